/*
 * Screen queries for an activity or context: height-to-width ratio, whether the navigation bar is
 * hidden, and display width in pixels. Each method reads the current system state, and none keeps
 * anything between calls.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.util.LinkedHashMap;

public abstract class ScreenUtils {

    public static final LinkedHashMap registry;

    static {
        StringResolver.decode("", "");
        registry = new LinkedHashMap<>();
    }

    /**
     * Takes the ratio from the display's real size, which includes system bars. The resource
     * display metrics are the fallback.
     */
    public static final float getScreenAspectRatio(BaseAdActivity activity) {

        Object object = activity.getSystemService(StringResolver.decode("", ""));
        WindowManager manager = null;
        if (object instanceof WindowManager) {
            manager = (WindowManager) object;
        }
        float f = 0.0F;
        if (manager != null) {
            try {
                Display display = manager.getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                // Height divided by width, for example 2400 by 1080 gives about 2.22.
                f = (float)size.y / (float) size.x;
                try {
                    boolean b = StepUtils.widgetsFeatureFlag;
                } catch (Throwable ignored) {
                }
            } catch (Throwable error) {
                // Any failure while reading the display resets the ratio to 0, which sends the
                // code to the fallback below.
                f = 0.0F;
            }
        }

        // The fallback runs when no WindowManager was found or the real-size read failed.
        if (f == 0.0F) {
            f = (float)activity.getResources().getDisplayMetrics().heightPixels
                    * 1.0F
                    / (float)activity.getResources().getDisplayMetrics().widthPixels
                    * 1.0F;
        }
        return f;
    }

    /** Whether the screen's navigation bar is hidden (immersive mode, or no bar shown at all). */
    public static boolean isNavigationBarHidden(android.app.Activity activity) {
        android.view.Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        android.view.View decor = window.getDecorView();
        // Checks the legacy system UI flag first. When it is set, the bar counts as hidden without
        // consulting insets.
        if ((decor.getSystemUiVisibility() & android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0) {
            return true;
        }
        androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(decor);
        // A view not yet attached has no root insets, and in that case the bar is reported as
        // shown.
        return insets != null && !insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.navigationBars());
    }

    /** The display's width in pixels. */
    public static int getDisplayWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
