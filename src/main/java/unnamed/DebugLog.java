package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String first, String second) {
    }
}
