/*
 * Google Mobile Ads rewarded-interstitial load callback that forwards results to a zzeem loader.
 * On success, k6 receives the ad together with the ad unit id given at construction. On failure,
 * the LoadAdError is first converted by zzeem.o6 and the result is passed to l6.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzeem;

import java.util.Objects;

public final class RewardedAdLoadCallback2 extends RewardedInterstitialAdLoadCallback {

    public final String adUnitId;

    public final zzeem loader;

    public RewardedAdLoadCallback2(zzeem loader, String adUnitId) {
        this.adUnitId = adUnitId;
        // A null loader fails here at construction, not later inside an ad callback. The ad unit
        // id is not checked.
        Objects.requireNonNull(loader);
        this.loader = loader;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        this.loader.k6(rewardedInterstitialAd, this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.loader.l6(zzeem.o6(loadAdError));
    }
}
