package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class DebugLog {

    /** Whether debug logging is on (it is off in release builds). */
    public static boolean enabled;

    private DebugLog() {
    }

    public static void log(String first, String second) {
    }

    public static void warn(String message) {
    }
}
