package setup;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** A light settings page: its bars take the page's colour and show dark icons. */
public final class ScreenSetup {

    private static final int PAGE_COLOR = Color.parseColor("#F2F2F7");

    private ScreenSetup() {
    }

    public static void apply(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(PAGE_COLOR);
        window.setNavigationBarColor(PAGE_COLOR);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }
}
