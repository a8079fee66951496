/*
 * Draws the window edge to edge behind the system bars, sets each bar's background from a light or
 * dark colour pair, and sets the icon appearance to contrast with that colour.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class StatusBarStyler extends AdsInitializer2 {
    @Override
    public void applyWindowStyle(BarColors statusColors, BarColors navColors, Window window, View decorView, boolean isStatusDark, boolean isNavDark) {
        // Any null argument throws NullPointerException before the window is changed.
        statusColors.getClass();
        navColors.getClass();
        window.getClass();
        decorView.getClass();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(isStatusDark ? statusColors.darkColor : statusColors.lightColor);
        window.setNavigationBarColor(isNavDark ? navColors.darkColor : navColors.lightColor);
        // androidx's insets controller picks the implementation for the running Android version.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        // A dark bar gets light icons: isStatusDark true switches the light-status-bar appearance
        // off.
        controller.setAppearanceLightStatusBars(!isStatusDark);
        controller.setAppearanceLightNavigationBars(!isNavDark);
    }
}
