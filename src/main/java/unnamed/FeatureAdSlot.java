package unnamed;

import android.app.Activity;
import android.content.Context;

import listener.AdListener;
import manager.AdManagerBase;
import stepcounter.pedometer.stepstracker.R;

/**
 * A full-screen ad place of one feature screen (AdManager: the four placements by feature). It loads one
 * interstitial when asked, shows it over a screen (noting the time, AdTimeStore) and drops it on release. Users who
 * removed ads get none. The ad stand-in never loads one, so these places stay empty here.
 */
public abstract class FeatureAdSlot extends AdManagerBase {
    public boolean loading;

    protected FeatureAdSlot() {
        setListener(new AdListener() {
            @Override
            public void onAdLoaded(Context context) {
                loading = false;
            }

            @Override
            public void onAdLoadFailed(String errorMessage) {
                loading = false;
            }
        });
    }

    @Override
    protected String getAdUnitId(Context context) {
        return context.getString(R.string.ad_unit_interstitial);
    }

    @Override
    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public boolean canShow(Context context) {
        return !StepUtils.isRemoveAds(context);
    }

    public void load(Activity activity) {
        loading = true;
        requestAd(activity, true);
    }

    public void show(Activity activity) {
        AdTimeStore.saveShowTime(activity, System.currentTimeMillis());
        showAd(activity);
    }

    public void release() {
        loading = false;
        cancelPending();
    }
}
