package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class ParamTrace {

    private ParamTrace() {
    }

    public static void record(String first, String second) {
    }
}
