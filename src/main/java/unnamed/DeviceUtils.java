package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.Method;
import java.util.Locale;

/** Facts about the phone: its maker, its screen, its text size and what its launcher allows. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    private static boolean isMaker(String maker) {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer != null && manufacturer.toLowerCase(Locale.ROOT).contains(maker);
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    /** MIUI 12 or later, read from the system property its builds set (e.g. "V12"). */
    public static boolean isMiui12() {
        if (!isMaker("xiaomi")) {
            return false;
        }
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            String version = (String) get.invoke(null, "ro.miui.ui.version.name");
            if (version != null && version.startsWith("V")) {
                return Integer.parseInt(version.substring(1).replaceAll("\\D.*", "")) >= 12;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * A device whose step data the SDK-29 test leaves out (FeatureGate.isSdk29Variant). The tree names no such
     * device, so none is left out.
     */
    public static boolean isUnsupportedDevice() {
        return false;
    }

    /** A launcher that can't pin widgets (before Android 8 none could). */
    public static boolean isRestrictedDevice(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 26) {
            return true;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        return manager == null || !manager.isRequestPinAppWidgetSupported();
    }

    /** The widgets entry is hidden where the launcher can't take them. */
    public static boolean shouldHideWidgets(Context context) {
        return isRestrictedDevice(context);
    }

    private static Configuration configuration(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getConfiguration();
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isTablet(Context context) {
        return configuration(context).smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        int size = configuration(context).screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A short screen, where tall pages need their spacing cut. */
    public static boolean isSmallScreen(Context context) {
        return configuration(context).screenHeightDp < 640;
    }

    /** A narrow phone, where big titles need a smaller size. */
    public static boolean isSmallDevice(Context context) {
        return configuration(context).screenWidthDp < 360;
    }

    /** The user has set a large text size. */
    public static boolean isLargeText(Context context) {
        return configuration(context).fontScale > 1.15f;
    }

    public static boolean isRtl(Context context) {
        return configuration(context).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static int screenWidth(Context context) {
        DisplayMetrics metrics = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Whether this device needs the compatible step notification layout: -1 not checked yet, 1 yes, 0 no. */
    public static int compatLayoutState = -1;
}
