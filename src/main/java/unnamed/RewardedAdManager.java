/*
 * Holds a rewarded ad. destroy passes null to the ad's c method, drops the reference and marks the
 * manager not loaded, even when no ad is held.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class RewardedAdManager extends ClickLimitedAd {

    public RewardedAd rewardedAd;

    public final void destroy() {
        RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.c(null);
            this.rewardedAd = null;
        }
        loaded = false;
    }
}
