package platform;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

// Platform checks of the step service: activity-recognition permission, notification style, dark mode.
public class PermissionChecker {

    protected PermissionChecker() {
    }

    public static void log(String tag, String message) {
        Log.i(tag == null || tag.isEmpty() ? "PermissionChecker" : tag, message);
    }

    public static boolean hasActivityPermission(Context context) {
        return Build.VERSION.SDK_INT < 29
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION)
                == PackageManager.PERMISSION_GRANTED;
    }

    // Android 12 and later draw custom notifications in the new, smaller frame
    public static boolean isNewStyle() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
