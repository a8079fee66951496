package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import stepcounter.pedometer.stepstracker.R;

/**
 * One banner of the bottom banner place: an ad view loaded from its unit, whose events go to the
 * listener (an AdEventListener). status: 0 new, 1 loaded, 2 failed; message says why it failed.
 */
public final class BannerAd {
    public Object listener;
    public int status;
    public String message;
    /** The loaded banner view, null until an ad came. */
    public View view;
    public String adUnitId;
    public int unitIndex;
    private AdView adView;

    /** Picks the ad unit of the current unit index. */
    public void prepare(Activity activity) {
        String[] units = {activity.getString(R.string.ad_unit_banner)};
        adUnitId = unitIndex < units.length ? units[unitIndex] : "";
    }

    public void load(Activity activity) {
        Context context = activity.getApplicationContext();
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(adUnitId);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                status = 1;
                view = banner;
                if (listener instanceof AdEventListener) {
                    ((AdEventListener) listener).onAdLoaded(context);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                fail(error.getMessage());
            }

            @Override
            public void onAdClicked() {
                if (listener instanceof AdEventListener) {
                    ((AdEventListener) listener).onAdClicked();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener instanceof AdEventListener) {
                    ((AdEventListener) listener).onAdImpression();
                }
            }
        });
        adView = banner;
        banner.loadAd(new AdRequest.Builder().build());
    }

    /** The place has no second ad network in this build: the fallback load fails and the place stays empty. */
    public void loadFallback(Activity activity) {
        status = 2;
        message = "no fallback ad network";
    }

    private void fail(String reason) {
        status = 2;
        message = reason;
        if (listener instanceof AdEventListener) {
            ((AdEventListener) listener).onAdLoadFailed(reason);
        }
    }

    public void release(Activity activity) {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        view = null;
    }
}
