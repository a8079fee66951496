/*
 * Load callback for the ad mediation adapter, covering four ad formats selected by type: 0
 * app-open, 1 interstitial, 2 native, and any other value rewarded. Each format has its own
 * loader, held as owner. On error it logs and forwards the AdError to that loader's load callback.
 * On success it builds the matching request with the ad string and the mediation configuration,
 * then starts the SDK load for the placement with a listener that wraps this callback.
 */
package unnamed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

public final class PangleAdLoader implements AdCallback {
    /**
     * Must agree with the runtime types of owner and configuration, because both are cast
     * according to it in every branch.
     */
    public final int type;
    public final Object owner;
    public final String placementId;
    public final String adString;
    public final MediationAdConfiguration configuration;

    /**
     * The argument order is owner, ad string, configuration, placement id and then type, so the
     * second and fourth strings are easy to swap by mistake.
     */
    public PangleAdLoader(Object obj, String str, MediationAdConfiguration mediationAdConfiguration, String str2, int i) {
        this.type = i;
        this.owner = obj;
        this.adString = str;
        this.configuration = mediationAdConfiguration;
        this.placementId = str2;
    }

    @Override
    public final void onError(AdError adError) {
        int i = this.type;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Every branch logs the same way, and only the loader type it forwards to differs.
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                AppOpenAdLoader appOpenLoader = (AppOpenAdLoader) obj;
                appOpenLoader.loadCallback.onFailure(adError);
                return;
            case 1:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) obj;
                interstitialLoader.loadCallback.onFailure(adError);
                return;
            case 2:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                NativeAdLoader nativeLoader = (NativeAdLoader) obj;
                nativeLoader.loadCallback.onFailure(adError);
                return;
            default:
                Log.w(PangleMediationAdapter.TAG, adError.toString());
                RewardedAdLoader rewardedLoader = (RewardedAdLoader) obj;
                rewardedLoader.loadCallback.onFailure(adError);
                return;
        }
    }

    @Override
    public final void onSuccess() {
        int i = this.type;
        // In this method str holds the placement id and str2 holds the ad string, the reverse of
        // the constructor's parameter names.
        String str = this.placementId;
        MediationAdConfiguration mediationAdConfiguration = this.configuration;
        String str2 = this.adString;
        Object obj = this.owner;
        switch (i) {
            case 0:
                AppOpenAdLoader appOpenLoader = (AppOpenAdLoader) obj;
                // getClass is called only to throw NullPointerException early when the factory,
                // and later the delegate, is null.
                appOpenLoader.factory.getClass();
                PAGAppOpenRequest appOpenRequest = new PAGAppOpenRequest();
                appOpenRequest.setAdString(str2);
                // The ad string is set on the request and also passed again together with the
                // format-specific configuration.
                SectionPayloadReader.applyConfiguration(appOpenRequest, str2, (MediationAppOpenAdConfiguration) mediationAdConfiguration);
                PangleSdkDelegate appOpenDelegate = appOpenLoader.sdkDelegate;
                AppOpenLoadListener appOpenListener = new AppOpenLoadListener(this);
                appOpenDelegate.getClass();
                // Loads by placement id. The listener keeps this callback, so the result can reach
                // the same loader.
                PAGAppOpenAd.loadAd(str, appOpenRequest, appOpenListener);
                return;
            case 1:
                InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) obj;
                interstitialLoader.factory.getClass();
                PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
                interstitialRequest.setAdString(str2);
                SectionPayloadReader.applyConfiguration(interstitialRequest, str2, (MediationInterstitialAdConfiguration) mediationAdConfiguration);
                PangleSdkDelegate interstitialDelegate = interstitialLoader.sdkDelegate;
                InterstitialLoadListener interstitialListener = new InterstitialLoadListener(this);
                interstitialDelegate.getClass();
                PAGInterstitialAd.loadAd(str, interstitialRequest, interstitialListener);
                return;
            case 2:
                NativeAdLoader nativeLoader = (NativeAdLoader) obj;
                nativeLoader.factory.getClass();
                PAGNativeRequest nativeRequest = new PAGNativeRequest();
                nativeRequest.setAdString(str2);
                SectionPayloadReader.applyConfiguration(nativeRequest, str2, (MediationNativeAdConfiguration) mediationAdConfiguration);
                PangleSdkDelegate nativeDelegate = nativeLoader.sdkDelegate;
                NativeLoadListener nativeListener = new NativeLoadListener(this);
                nativeDelegate.getClass();
                PAGNativeAd.loadAd(str, nativeRequest, nativeListener);
                return;
            default:
                RewardedAdLoader rewardedLoader = (RewardedAdLoader) obj;
                rewardedLoader.factory.getClass();
                PAGRewardedRequest rewardedRequest = new PAGRewardedRequest();
                rewardedRequest.setAdString(str2);
                SectionPayloadReader.applyConfiguration(rewardedRequest, str2, (MediationRewardedAdConfiguration) mediationAdConfiguration);
                PangleSdkDelegate rewardedDelegate = rewardedLoader.sdkDelegate;
                RewardedLoadListener rewardedListener = new RewardedLoadListener(this);
                rewardedDelegate.getClass();
                // Default branch: any type other than 0, 1 or 2 is treated as rewarded.
                PAGRewardedAd.loadAd(str, rewardedRequest, rewardedListener);
                return;
        }
    }
}
