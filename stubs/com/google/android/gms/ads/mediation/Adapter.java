// Stand-in for the Google Mobile Ads mediation API (play-services-ads), which no registry serves.
// The SDK that would drive these adapters never runs here, so they are only compiled against it.
package com.google.android.gms.ads.mediation;

public abstract class Adapter {
    public abstract com.google.android.gms.ads.VersionInfo getSDKVersionInfo();
    public abstract com.google.android.gms.ads.VersionInfo getVersionInfo();
    public abstract void initialize(android.content.Context context, InitializationCompleteCallback callback,
            java.util.List<MediationConfiguration> configurations);

    public void loadBannerAd(MediationBannerAdConfiguration configuration,
            MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(notSupported("banner"));
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(notSupported("interstitial"));
    }

    public void loadNativeAd(MediationNativeAdConfiguration configuration,
            MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        callback.onFailure(notSupported("native"));
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration configuration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(notSupported("rewarded"));
    }

    private com.google.android.gms.ads.AdError notSupported(String format) {
        return new com.google.android.gms.ads.AdError(7, getClass().getSimpleName() + " does not support " + format + " ads.",
                "com.google.android.gms.ads");
    }
}
