package interstitial;

import android.app.Activity;
import android.util.Log;

/** Asks for the full-screen ad shown after a screen. The ad network is not available here, so none comes. */
public final class InterstitialLoader {
    private InterstitialLoader() {
    }

    public static void load(Activity activity) {
        Log.i("InterstitialLoader", "interstitial ads are not available: " + activity.getClass().getSimpleName());
    }
}
