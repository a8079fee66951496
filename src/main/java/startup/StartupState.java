package startup;

/** Whether the app's start-up work is still running. */
public final class StartupState {
    private static final StartupState INSTANCE = new StartupState();
    public boolean active;

    public static StartupState getInstance() {
        return INSTANCE;
    }
}
