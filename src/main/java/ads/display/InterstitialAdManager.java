package ads.display;

import android.app.Activity;
import android.util.Log;

/**
 * The full-screen ad. No ad network is linked in: no ad is ever loaded, so show() reports that and
 * privacy consent counts as not given.
 */
public final class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    private long lastShownTime;

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAccepted() {
        return false;
    }

    /** Shows the ad when one is loaded; returns whether it was shown. */
    public boolean show(Activity activity) {
        Log.i("InterstitialAdManager", "no interstitial ad loaded");
        return false;
    }

    /** Notes that an ad was displayed over the given screen. */
    public void onAdDisplayed(Activity activity) {
        lastShownTime = System.currentTimeMillis();
    }
}
