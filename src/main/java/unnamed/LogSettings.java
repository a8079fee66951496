package unnamed;

/** Whether the debug log lines of the remote settings, mottos and feedback are written (the app's debug switch). */
public final class LogSettings {
    public static boolean loggingEnabled;
    public static boolean traceEnabled;
    public static boolean enabled;

    private LogSettings() {
    }
}
