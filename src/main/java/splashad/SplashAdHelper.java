package splashad;

import android.app.Activity;
import android.content.Context;

/**
 * The splash (open) ad of the launch screen. No ad network is linked in, so the splash ad is never enabled:
 * nothing shows, no time has to be waited for, and the launch screen goes straight on.
 */
public class SplashAdHelper {
    /** What is known of a loaded ad. */
    public static final class AdInfo {
        public final String placement;

        AdInfo(String placement) {
            this.placement = placement;
        }
    }

    private boolean navigated;
    private boolean loading;

    public boolean isEnabled(Context context) {
        return false;
    }

    public boolean isShowing(Context context) {
        return false;
    }

    /** Shows the loaded ad; there is none. */
    public void show(Activity activity) {
    }

    /** Asks for the intent to open after the ad; with no ad there is nothing to ask. */
    public void requestIntent(Activity activity, SplashAdPage.IntentCallback callback) {
    }

    public AdInfo getAdInfo() {
        return null;
    }

    /** Milliseconds still to wait for the ad. */
    public long getRemainingTime() {
        return 0L;
    }

    public void stopTimer() {
    }

    public void stopLoading() {
        loading = false;
    }

    public void markNavigated() {
        navigated = true;
    }
}
