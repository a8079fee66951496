package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.meta.ads.internal.BaseCEAdxInterstitial;

/**
 * Load result of BaseCEAdxInterstitial: a loaded ad is kept by the adapter and its show events are
 * passed on to the mediation callback.
 */
public final class AdManagerInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final BaseCEAdxInterstitial adapter;
    public final Context context;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public AdManagerInterstitialLoadCallback(BaseCEAdxInterstitial adapter, Context context,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.adapter = adapter;
        this.context = context;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        AdLogger.getInstance().log(adapter.getTag() + ":onAdLoaded");
        BaseCEAdxInterstitial.access$002(adapter, interstitialAd);
        BaseCEAdxInterstitial.access$102(adapter, loadCallback.onSuccess(adapter));
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                MediationInterstitialAdCallback c = BaseCEAdxInterstitial.access$100(adapter);
                if (c != null) c.reportAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                MediationInterstitialAdCallback c = BaseCEAdxInterstitial.access$100(adapter);
                if (c != null) c.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                MediationInterstitialAdCallback c = BaseCEAdxInterstitial.access$100(adapter);
                if (c != null) c.onAdFailedToShow(error);
            }

            @Override
            public void onAdImpression() {
                MediationInterstitialAdCallback c = BaseCEAdxInterstitial.access$100(adapter);
                if (c != null) c.reportAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                MediationInterstitialAdCallback c = BaseCEAdxInterstitial.access$100(adapter);
                if (c != null) c.onAdOpened();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.getInstance().log(adapter.getTag() + ":onAdFailedToLoad " + error.getCode());
        loadCallback.onFailure(error);
    }
}
