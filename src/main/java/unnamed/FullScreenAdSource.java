package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A full-screen ad place that loads one interstitial ad and shows it over a screen (SplashAdManager). The subclass names
 * the place (adName) and its ad unit (getAdId); the callback hears the load result (notifyResult), the impression, the
 * click and the dismissal, as AdEventListener names them.
 */
public abstract class FullScreenAdSource {
    public InterstitialAd loadedAd;
    public boolean loading;
    /** Told of the load result and of the ad's show. */
    public AdEventListener callback;
    /** A listener a screen sets while it waits for the ad; dropped on reset. */
    public AdEventListener adListener;

    public abstract String adName();

    public abstract String getAdId(Context context);

    public boolean isLoaded() {
        return loadedAd != null;
    }

    public boolean isAdReady() {
        return isLoaded() && !loading;
    }

    /** Whether an ad is ready to show. */
    public boolean isEnabled() {
        return isAdReady();
    }

    /** Starts loading an ad unless one is loaded or loading. */
    public void startLoad(Activity activity) {
        if (loading || loadedAd != null) {
            return;
        }
        loading = true;
        Context context = activity.getApplicationContext();
        InterstitialAd.load(context, getAdId(context), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (!loading) {
                    return;
                }
                loading = false;
                loadedAd = ad;
                if (callback != null) {
                    callback.notifyResult(true);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (!loading) {
                    return;
                }
                loading = false;
                if (callback != null) {
                    callback.onLoadFailed(adName() + ":" + error.getMessage());
                    callback.notifyResult(false);
                }
            }
        });
    }

    public void showAd(Activity activity) {
        InterstitialAd ad = loadedAd;
        if (ad == null) {
            if (callback != null) {
                callback.notifyResult(false);
            }
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                destroyAd();
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                destroyAd();
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }
        });
        ad.show(activity);
    }

    /** Drops the loaded ad and any load in progress. */
    public void destroyAd() {
        if (loadedAd != null) {
            loadedAd.setFullScreenContentCallback(null);
        }
        loadedAd = null;
        loading = false;
    }
}
