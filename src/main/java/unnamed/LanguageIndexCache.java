package unnamed;

/** The saved language index, cached; Integer.MAX_VALUE while it has not been read yet. */
public final class LanguageIndexCache {
    public static int index = Integer.MAX_VALUE;

    private LanguageIndexCache() {
    }
}
