package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarStyler extends AdsInitializer2 {
    @Override
    public void applyWindowStyle(BarColors statusColors, BarColors navColors, Window window, View decorView, boolean isStatusDark, boolean isNavDark) {
        statusColors.getClass();
        navColors.getClass();
        window.getClass();
        decorView.getClass();
        ModifierOps.setFitsSystemWindows(window, false);
        window.setStatusBarColor(isStatusDark ? statusColors.darkColor : statusColors.lightColor);
        window.setNavigationBarColor(isNavDark ? navColors.darkColor : navColors.lightColor);
        CompositeBridge bridge = new CompositeBridge(decorView);
        int api = Build.VERSION.SDK_INT;
        AppUtils controller;
        if (api >= 35) {
            controller = new InsetsControllerApi35(window, bridge);
        } else if (api >= 30) {
            controller = new InsetsControllerApi30(window, bridge);
        } else if (api >= 26) {
            controller = new TransparentStatusBarDelegate(window, bridge);
        } else {
            controller = new InsetsControllerLegacy(window, bridge);
        }
        controller.setEnabled(!isStatusDark);
        controller.onVisibilityChanged(!isNavDark);
    }
}
