package unnamed;

/** The log of the crash reporter, by level (android.util.Log levels). */
public interface CrashLogger {
    boolean isLoggable(int level);

    void logDebug(String message);

    void logVerbose(String message);

    void logWarning(String message, Exception error);
}
