package utils;

import android.content.Context;

/** Launch-screen switches with their default values (no remote configuration service is linked in). */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    /** Skip loading the extra font. */
    public static boolean skipFontCheck(Context context) {
        return false;
    }

    /** Achievement videos are kept decrypted (when off, old decrypted copies are cleared once). */
    public static boolean isFlag75Enabled(Context context) {
        return false;
    }

    /** The privacy hint is switched off. */
    public static boolean isFlag80Enabled(Context context) {
        return false;
    }
}
