package ads;

import android.content.Context;

/** Events of a full-screen ad that a screen waits on; each does nothing unless the screen overrides it. */
public abstract class AdListener2 {
    /** The ad was shown (true) or could not be shown (false). */
    public void onConsentChanged(boolean shown) {
    }

    /** The user closed the shown ad. */
    public void onAdClosed() {
    }

    /** No ad came; msg says why. */
    public void onAdFailed(String msg) {
    }

    /** An ad is loaded and can be shown now. */
    public void onAdRequested(Context context) {
    }
}
