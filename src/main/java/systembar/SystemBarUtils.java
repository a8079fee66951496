package systembar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** System bar looks of the app's dark full screens. */
public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    /** A transparent status bar with light icons (the window background shows through), over a dark navigation bar. */
    public static void applyForegroundSystemBars(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.BLACK);
    }
}
