package unnamed;

/**
 * Values read once per run and kept: the prompt factory, and a setting and a code read from the stored
 * settings (MultiRoleFactory reads and fills them).
 */
public final class SettingsCache {
    public static final MultiRoleFactory factory = new MultiRoleFactory(0);
    public static String cachedValue;
    public static String cachedCode;
}
