package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class Check {

    private Check() {
    }

    public static void check(String first, String second) {
    }
}
