package display;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Window set-up of full-screen pages. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Lets the page draw over the status bar, as a full-screen welcome or ad page does. */
    public static void setupScreen(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
