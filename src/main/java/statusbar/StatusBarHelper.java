package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/** The status bar of a screen: it shows the screen's own background, with dark icons on a light screen. */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    public static void configure(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }

    /** The app's light screens (the debug screen). */
    public static void applyStatusBarStyle(Activity activity) {
        configure(activity, true);
    }
}
