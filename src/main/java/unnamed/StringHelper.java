package unnamed;

/**
 * Resolves the app's hidden strings. The hidden texts are not decoded here: each string method hands back its
 * first argument unchanged.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String combine(String first, String second) {
        return first + second;
    }
}
