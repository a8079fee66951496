package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class r86 {

    private r86() {
    }

    public static String i(String value, String key) {
        return value;
    }
}
