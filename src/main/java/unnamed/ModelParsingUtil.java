package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class ModelParsingUtil {

    private ModelParsingUtil() {
    }

    public static String decode(String value, String key) {
        return value;
    }
}
