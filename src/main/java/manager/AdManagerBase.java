package manager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import listener.AdListener;

/**
 * A full-screen (interstitial) ad place: loads one ad from its unit, shows it over a screen and
 * tells its listener of every step.
 */
public abstract class AdManagerBase {
    private AdListener listener;
    private InterstitialAd interstitialAd;
    private boolean loading;

    protected abstract String getAdUnitId(Context context);

    public abstract String getLogTag();

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean hasAd() {
        return interstitialAd != null;
    }

    public boolean isReady() {
        return hasAd() && !loading;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /** Starts loading an ad unless one is loaded or loading; the listener hears how it went. */
    public void requestAd(Activity activity, boolean notifyListener) {
        if (loading || interstitialAd != null) {
            return;
        }
        loading = true;
        Context context = activity.getApplicationContext();
        InterstitialAd.load(context, getAdUnitId(context), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (!loading) {
                    return;
                }
                loading = false;
                interstitialAd = ad;
                if (notifyListener && listener != null) {
                    listener.onAdLoaded(context);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (!loading) {
                    return;
                }
                loading = false;
                if (notifyListener && listener != null) {
                    listener.onAdLoadFailed(error.getMessage());
                }
            }
        });
    }

    /** Forgets a load in progress: its result is dropped. */
    public void cancelPending() {
        loading = false;
    }

    public void showAd(Activity activity) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            if (listener != null) {
                listener.onAdShowResult(false);
            }
            return;
        }
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdShowResult(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                if (listener != null) {
                    listener.onAdShowResult(false);
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
        ad.show(activity);
    }
}
