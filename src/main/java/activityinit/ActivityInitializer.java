package activityinit;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Sets up a screen that takes text input: the page shrinks above the keyboard instead of hiding under it. */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void attach(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
