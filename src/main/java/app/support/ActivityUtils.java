package app.support;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window set-up of the full-screen celebration and report screens: content drawn under a transparent status
 * bar, whose icons are dark when {@code lightStatusBar} is true and light otherwise.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void configureWindow(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar);
    }

    public static void configureWindow(Activity activity) {
        configureWindow(activity, false);
    }

    public static void setStatusBar(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }

    public static void setStatusBarLight(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }

    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }

    public static void setTransparent(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }

    public static void applyStatusBar(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }

    public static void applyFlags(Activity activity, boolean lightStatusBar) {
        configureWindow(activity, lightStatusBar);
    }
}
