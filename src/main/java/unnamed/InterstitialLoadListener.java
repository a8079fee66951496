package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.meta.ads.internal.BaseCEAdInterstitial;

/**
 * Load result of BaseCEAdInterstitial: a loaded ad is kept by the adapter and its show events are
 * passed on to the mediation callback.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final BaseCEAdInterstitial adapter;
    public final Context context;
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;

    public InterstitialLoadListener(BaseCEAdInterstitial adapter, Context context,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.adapter = adapter;
        this.context = context;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdLogger.getInstance().log(adapter.getTag() + ":onAdLoaded");
        BaseCEAdInterstitial.access$002(adapter, interstitialAd);
        BaseCEAdInterstitial.access$102(adapter, loadCallback.onSuccess(adapter));
        interstitialAd.setFullScreenContentCallback(new ShowEvents(adapter));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.getInstance().log(adapter.getTag() + ":onAdFailedToLoad " + error.getCode());
        loadCallback.onFailure(error);
    }

    /** Passes the shown ad's events to the adapter's current show callback. */
    static final class ShowEvents extends FullScreenContentCallback {
        private final BaseCEAdInterstitial adapter;

        ShowEvents(BaseCEAdInterstitial adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAdClicked() {
            MediationInterstitialAdCallback c = BaseCEAdInterstitial.access$100(adapter);
            if (c != null) c.reportAdClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            MediationInterstitialAdCallback c = BaseCEAdInterstitial.access$100(adapter);
            if (c != null) c.onAdClosed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            MediationInterstitialAdCallback c = BaseCEAdInterstitial.access$100(adapter);
            if (c != null) c.onAdFailedToShow(error);
        }

        @Override
        public void onAdImpression() {
            MediationInterstitialAdCallback c = BaseCEAdInterstitial.access$100(adapter);
            if (c != null) c.reportAdImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            MediationInterstitialAdCallback c = BaseCEAdInterstitial.access$100(adapter);
            if (c != null) c.onAdOpened();
        }
    }
}
