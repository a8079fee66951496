package app.heartrate.zone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import stepcounter.pedometer.stepstracker.MyApp;
import unnamed.StepUtils;

/** The camera permission (heart-rate measuring, feedback photos) and the app's settings page. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether the app may use the camera. */
    public static boolean hasPermission() {
        Context context = MyApp.appContext;
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the system page of this app, where a permission the system no longer asks for can be given. */
    public static void openAppSettings(Context context) {
        StepUtils.startActivitySafe(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
