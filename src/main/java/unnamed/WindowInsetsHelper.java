/*
 * Static one-call wrappers over window-inset and system-bar framework APIs, each passing its
 * arguments straight to the platform. WindowInsetsController, WindowInsets.Builder.setInsets,
 * WindowInsetsAnimation and Context.createWindowContext arrived in API level 30, so callers must
 * reach these methods only on such devices.
 */
package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void clearAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static void setTransientBehavior(WindowInsetsController windowInsetsController) {
        // Behavior 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: hidden bars reappear briefly after
        // a swipe.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // The second argument is a mask, so only bit 16, APPEARANCE_LIGHT_NAVIGATION_BARS,
        // changes; the first argument turns it on here and off in the clear variant.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Same pattern with bit 8, APPEARANCE_LIGHT_STATUS_BARS, which gives dark status-bar
        // icons.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static Context createWindowContext(Context context) {
        return context.createWindowContext(1001, null);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }
}
