package unnamed;

import android.view.View;
import android.view.Window;

/** Android 10+: as before, and the system no longer forces its own contrast scrim over the bars. */
public class StatusBarStyler29 extends WindowAttributesHandler {
    @Override
    public void applyWindowStyle(BarColors statusColors, BarColors navColors, Window window, View decorView, boolean isStatusDark, boolean isNavDark) {
        super.applyWindowStyle(statusColors, navColors, window, decorView, isStatusDark, isNavDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
