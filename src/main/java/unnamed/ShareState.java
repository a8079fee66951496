package unnamed;

/** Whether the user shared the app in this session (so the settings page can thank or not ask again). */
public final class ShareState {
    public static boolean shared;

    private ShareState() {
    }
}
