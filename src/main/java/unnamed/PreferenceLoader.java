package unnamed;

/** Makes sure the stored settings are read; the settings store reads itself on first use. */
public final class PreferenceLoader {
    private PreferenceLoader() {
    }

    public static void ensureLoaded() {
    }
}
