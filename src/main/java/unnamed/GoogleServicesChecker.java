package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether Google Play services are on the device (the Google account row and backups need them). */
public final class GoogleServicesChecker {

    private GoogleServicesChecker() {
    }

    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
