/*
 * Static entry point for flag and code lookups. Most of them delegate to one shared ConfigAdapter,
 * which the static initializer creates with the argument 0xE. The public cached fields hold
 * per-process values that other code fills and reads. isFlagSet is the exception: it reads an
 * integer setting through StepUtils on every call and counts only the value 1 as set. Loading the
 * class runs the resolver calls and creates the adapter before any of these methods can run.
 */
package unnamed;

import android.content.Context;

public abstract class FlagHelper {

    public static boolean isEnabled;
    public static boolean flagE;
    /** The today list shows its feature cards in the two-column (grid) layouts; off: the list layouts. */
    public static boolean useGridLayout;

    public static Boolean cachedFlagA;
    public static Boolean cachedFlagG;
    public static Boolean cachedFlagH;

    public static String cachedCode;
    /** The user code of ConfigAdapter.getUserCode, built once. */
    public static String cachedUserCode;
    public static String cachedName;

    /**
     * Assigned in the static block, so it is non-null whenever a static method below runs.
     */
    public static final ConfigAdapter helper;

    public static final boolean isEnabledFor(Context ctx) {
        return helper.isFlagEnabled(ctx);
    }

    public static final boolean isActive(Context ctx) {
        return helper.isStoredFlagSet(ctx);
    }

    public static final String getCode(Context ctx) {
        return helper.getCachedDeviceTag(ctx);
    }

    public static final String getToken(Context ctx) {
        return helper.getCachedString(ctx);
    }

    public static final boolean isFlagSet(Context ctx) {
        String string = StringResolver.resolve("", "");
        // Only a stored result of exactly 1 counts as set; 0, 2 or any negative value gives false.
        return 1 == StepUtils.intSetting(0, ctx, null, string);
    }

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");

        helper = new ConfigAdapter(0xE);
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
    }
}
