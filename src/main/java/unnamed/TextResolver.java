package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class TextResolver {

    private TextResolver() {
    }

    public static String resolve(String value, String key) {
        return value;
    }
}
