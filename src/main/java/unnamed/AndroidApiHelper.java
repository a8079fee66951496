/*
 * Static wrappers that each forward to one Android platform call: toggling a system-bar appearance
 * bit on a WindowInsetsController, reading SDK extension versions, fetching historical process
 * exit records from ActivityManager, and setting insets on a view or a WindowInsets.Builder.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class AndroidApiHelper {

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The second argument is a mask, so only bit 16 changes; passing 16 as the value turns
        // that bit on and leaves every other appearance bit as it was.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static int getDevelopmentExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getAndroid11ExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // A null package selects the caller's own package, pid 0 matches any process, and a
        // maximum of 0 returns every stored record.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }


    public static List getProcessExitReasonsForPackage(ActivityManager activityManager, String str) {
        // Limits the query to the given package and caps it at ten records; the next method also
        // narrows it to one pid.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 10);
    }

    public static List getProcessExitReasonsForPackageAndPid(ActivityManager activityManager, String str, int i) {
        return activityManager.getHistoricalProcessExitReasons(str, i, 10);
    }

    public static void clearWindowInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void clearLightSystemBars(WindowInsetsController windowInsetsController) {
        // Mask 16 with value 0 clears the same bit that setLightStatusBars turns on.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static int getAndroid12ExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
