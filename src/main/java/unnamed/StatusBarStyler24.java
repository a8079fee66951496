package unnamed;

import android.view.View;
import android.view.Window;

/** Before Android 8: the bars take the theme's scrim colour; their icons keep the system's colour. */
public class StatusBarStyler24 extends AdsInitializer2 {
    @Override
    public void applyWindowStyle(BarColors statusColors, BarColors navColors, Window window, View decorView, boolean isStatusDark, boolean isNavDark) {
        window.setStatusBarColor(isStatusDark ? statusColors.darkColor : statusColors.lightColor);
        window.setNavigationBarColor(isNavDark ? navColors.darkColor : navColors.lightColor);
    }
}
