package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
