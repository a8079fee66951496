package unnamed;

/**
 * Which ad-id modules may still be used in this run: each starts on and is switched off once its feature is
 * found off or its stored switch says so (LocaleStrings).
 */
public final class ModuleState {
    public static boolean abEnabled = true;
    public static boolean standardEnabled = true;
    public static boolean legacyEnabled = true;
    public static boolean secondaryEnabled = true;
    public static boolean tertiaryEnabled = true;

    private ModuleState() {
    }
}
