package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Locale;

/** Device and vendor checks that change how the app lays out screens or counts steps. */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    private static String manufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
    }

    /** Models whose launchers break pinned shortcuts. */
    public static boolean isQuirkyModel() {
        String m = manufacturer();
        return m.contains("vivo") || m.contains("oppo");
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Short screens whose layouts are known to need the compact form (height at most 640dp). */
    public static boolean isKnownScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density <= 640f;
    }

    /** Count with the step sensor in session mode when it was chosen before. */
    public static boolean useSessionMode(Context context, SharedPreferences prefs) {
        return prefs != null && prefs.getBoolean("use_session_mode", false);
    }

    /** Count with the app's own accelerometer algorithm when it was chosen before. */
    public static boolean useAlgorithm(Context context, SharedPreferences prefs) {
        return prefs != null && prefs.getBoolean("use_algorithm", false);
    }

    public static boolean isMiui(Context context) {
        return "xiaomi".equals(manufacturer()) || !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean useHwLayout() {
        String m = manufacturer();
        return m.contains("huawei") || m.contains("honor");
    }

    /** Vendors whose list views need a nudge after scrolling stops. */
    public static boolean isVendorList() {
        String m = manufacturer();
        return m.contains("samsung") || m.contains("xiaomi");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
