package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

/**
 * Configuration and thread helpers the app's files reach under this name: screen size class,
 * locales of a configuration, main-thread checks, the ad gate, and the HEVC codec string.
 */
public final class ConfigurationHelper {
    private static volatile Handler mainHandler;

    private ConfigurationHelper() {
    }

    /** No ads are loaded once the user has paid for ad removal (one-time or subscription). */
    public static boolean isAdDisabled(Context context) {
        return StepUtils.isAdFree(context);
    }

    /** Ad unit ids and channel values are withheld while ads are off for this user. */
    public static boolean isRestricted(Context context) {
        return StepUtils.isAdFree(context);
    }

    /** Screens of at least 600dp on their shortest side. */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        return isLargeScreen(context);
    }

    public static LocaleListCompat getLocales(Configuration configuration) {
        return ConfigurationCompat.getLocales(configuration);
    }

    public static void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        Handler handler = mainHandler;
        if (handler == null) {
            synchronized (ConfigurationHelper.class) {
                handler = mainHandler;
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                    mainHandler = handler;
                }
            }
        }
        handler.post(runnable);
    }

    /** RFC 6381 codec string of an HEVC stream, e.g. "hvc1.1.6.L93.B0". */
    public static String buildCodecString(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        StringBuilder builder = new StringBuilder("hvc1.");
        if (profileSpace >= 1 && profileSpace <= 3) {
            builder.append((char) ('A' + profileSpace - 1));
        }
        builder.append(profileIdc).append('.').append(Integer.toHexString(compatibilityFlags).toUpperCase(java.util.Locale.ROOT))
                .append('.').append(tierFlag ? 'H' : 'L').append(levelIdc);
        int trailingZeroIndex = constraintBytes.length;
        while (trailingZeroIndex > 0 && constraintBytes[trailingZeroIndex - 1] == 0) {
            trailingZeroIndex--;
        }
        for (int i = 0; i < trailingZeroIndex; i++) {
            builder.append('.').append(String.format("%02X", constraintBytes[i]));
        }
        return builder.toString();
    }
}
