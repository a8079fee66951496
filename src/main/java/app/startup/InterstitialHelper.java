package app.startup;

import android.app.Activity;

import ads.display.InterstitialAdManager;

/** Shows the main screen's full-screen ad when one is loaded (never, without an ad network). */
public final class InterstitialHelper {
    private static final InterstitialHelper INSTANCE = new InterstitialHelper();

    public static InterstitialHelper getInstance() {
        return INSTANCE;
    }

    public boolean show(Activity activity) {
        return InterstitialAdManager.getInstance().show(activity);
    }
}
