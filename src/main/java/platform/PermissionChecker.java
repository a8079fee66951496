package platform;

import android.content.Context;
import android.os.Build;
import android.util.Log;

// Platform checks of the step service: activity-recognition permission, notification style, dark mode
// (the permission and dark-mode checks are those of unnamed.PermissionChecker).
public class PermissionChecker {

    protected PermissionChecker() {
    }

    public static void log(String tag, String message) {
        Log.i(tag == null || tag.isEmpty() ? "PermissionChecker" : tag, message);
    }

    public static boolean hasActivityPermission(Context context) {
        return unnamed.PermissionChecker.hasPermission(context);
    }

    // Android 12 and later draw custom notifications in the new, smaller frame
    public static boolean isNewStyle() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isDarkMode(Context context) {
        return unnamed.PermissionChecker.isDarkMode(context);
    }
}
