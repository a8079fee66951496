package unnamed;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.meta.ads.internal.BaseCEAdBanner;
import com.meta.ads.internal.BaseCEAdxBanner;

/**
 * Banner events. Built with an adapter it follows the ad view of a banner custom event: kind 1
 * serves BaseCEAdBanner, kind 2 BaseCEAdxBanner; the first load reports the adapter to the
 * mediation callback, later events go to the banner callback it returned. Built with the
 * BannerAdManager it hands the app's banner events to the manager (LifecycleTask of the same kind).
 */
public final class BannerAdListener extends AdEventListener {
    public final Object adapter;
    public final Context context;
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    public final int kind;
    private final AdEventListener managerEvents;

    public BannerAdListener(BannerAdManager manager, int kind) {
        this.adapter = null;
        this.context = null;
        this.loadCallback = null;
        this.kind = kind;
        this.managerEvents = new LifecycleTask(manager, kind);
    }

    public BannerAdListener(Object adapter, Context context,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.loadCallback = loadCallback;
        this.kind = kind;
        this.managerEvents = null;
    }

    @Override
    public void onAdLoaded(Context context) {
        if (managerEvents != null) {
            managerEvents.onAdLoaded(context);
        }
    }

    @Override
    public void onAdLoadFailed(String errorMessage) {
        if (managerEvents != null) {
            managerEvents.onAdLoadFailed(errorMessage);
        }
    }

    @Override
    public void onAdShowResult(boolean shown) {
        if (managerEvents != null) {
            managerEvents.onAdShowResult(shown);
        }
    }

    @Override
    public void onAdDismissed() {
        if (managerEvents != null) {
            managerEvents.onAdDismissed();
        }
    }

    private String tag() {
        return ((com.meta.ads.internal.BaseCEAdapter) adapter).getTag();
    }

    private MediationBannerAdCallback bannerCallback() {
        return kind == 1 ? BaseCEAdBanner.access$000((BaseCEAdBanner) adapter) : BaseCEAdxBanner.access$000((BaseCEAdxBanner) adapter);
    }

    @Override
    public void onAdLoaded() {
        AdLogger.getInstance().log(tag() + ":onAdLoaded");
        MediationBannerAdCallback callback = loadCallback.onSuccess((MediationBannerAd) adapter);
        if (kind == 1) {
            BaseCEAdBanner.access$002((BaseCEAdBanner) adapter, callback);
        } else {
            BaseCEAdxBanner.access$002((BaseCEAdxBanner) adapter, callback);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.getInstance().log(tag() + ":onAdFailedToLoad " + error.getCode());
        loadCallback.onFailure(error);
    }

    @Override
    public void onAdClicked() {
        if (managerEvents != null) {
            managerEvents.onAdClicked();
            return;
        }
        MediationBannerAdCallback c = bannerCallback();
        if (c != null) {
            c.reportAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        if (managerEvents != null) {
            managerEvents.onAdImpression();
            return;
        }
        MediationBannerAdCallback c = bannerCallback();
        if (c != null) {
            c.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        MediationBannerAdCallback c = bannerCallback();
        if (c != null) {
            c.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        MediationBannerAdCallback c = bannerCallback();
        if (c != null) {
            c.onAdClosed();
        }
    }
}
