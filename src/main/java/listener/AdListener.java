package listener;

import android.content.Context;

/**
 * Events of an ad the app's ad managers report; each does nothing unless overridden. It is also a
 * Google Mobile Ads listener, so one listener can follow an ad view of the SDK too (the SDK's
 * impression and click events are the same as the app's).
 */
public abstract class AdListener extends com.google.android.gms.ads.AdListener {
    public void onAdLoaded(Context context) {
    }

    public void onAdLoadFailed(String errorMessage) {
    }

    /** The ad was shown (true) or could not be shown (false). */
    public void onAdShowResult(boolean shown) {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }
}
