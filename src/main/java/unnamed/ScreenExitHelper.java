package unnamed;

import android.app.Activity;

import app.openad.AppOpenAdManager;

/** What a screen does right before it finishes itself. */
public final class ScreenExitHelper {

    private ScreenExitHelper() {
    }

    /** Shows the app-open ad loaded for the screen, if one is ready, over the screen that is closing. */
    public static void beforeFinish(Activity activity) {
        AppOpenAdManager.show(activity);
    }
}
