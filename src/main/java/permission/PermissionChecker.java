package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import stepcounter.pedometer.stepstracker.MyApp;
import unnamed.NotifyPermission;

/**
 * What reminders need: notifications allowed, and (Android 12 on) exact alarms; plus the log and
 * low-memory helpers of the screens that ask. The checks themselves are those of NotifyPermission and
 * unnamed.PermissionChecker; log is platform.PermissionChecker's.
 */
public final class PermissionChecker extends platform.PermissionChecker {

    private static final String TAG = "PermissionChecker";

    private PermissionChecker() {
    }

    /** Reminders can ring on time (the reminder screen offers the exact-alarm dialog when not). */
    public static boolean isNotificationEnabled(Context context) {
        return isGranted(context);
    }

    /** Android 13 on: the notification permission is granted (always true before). */
    public static boolean hasPostNotificationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotificationGranted(Context context) {
        return hasPostNotificationPermission(context) && NotifyPermission.isGranted(context);
    }

    /** Exact alarms need the user's permission from Android 12 on. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** The app may set exact alarms (reminders ring on time). */
    public static boolean isGranted(Context context) {
        return unnamed.PermissionChecker.canUseExactAlarm(context);
    }

    public static boolean canScheduleExactAlarms() {
        Context context = MyApp.appContext;
        return context == null || isGranted(context);
    }

    /** A reminder can ring on time. */
    public static boolean canNotify(Context context) {
        return isGranted(context);
    }

    /** Reminders need the exact-alarm permission asked for. */
    public static boolean needsReminderPermission(Context context) {
        return isSupported() && !isGranted(context);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /** An event for analytics, which sends nothing here. */
    public static void logEvent(String name, String value) {
    }

    public static void reportError(Throwable error) {
        Log.e(TAG, "error", error);
    }

    /** Frees the image cache when the system runs low on memory. */
    public static void onLowMemory() {
        Context context = MyApp.appContext;
        if (context != null) {
            Glide.get(context).clearMemory();
        }
    }

    public static void handleLowMemory() {
        onLowMemory();
    }
}
