package unnamed;

import android.app.Activity;

import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;

/** When the settings page opens: starts reading this device's permission guides (for the "fix counting" row). */
public final class DeviceChecker {

    private DeviceChecker() {
    }

    public static void check(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            PermissionDialogHelper.getInstance(activity.getApplicationContext());
        }
    }
}
