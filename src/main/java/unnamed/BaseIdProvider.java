package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.zzbzd;

import stepcounter.pedometer.stepstracker.utils.AdCache;

/**
 * A native ad place that holds one loaded ad (AdIdProvider: the language screen's ad). The subclass names its place
 * (getKey) and its ad unit (queryId); AppHelper2 starts the load, LifecycleTask and AdLoadedListener report it.
 */
public abstract class BaseIdProvider {
    public Object lock;
    public int state;
    /** The ad view on show, if any. */
    public Object current;
    public zzbzd loadedAd;
    public boolean loading;
    /** Told of the place's ad events (an AdEventListener or the subclass's LifecycleTask). */
    public Object callback;
    /** 0: right to left, 1: left to right. */
    public int layoutDirection = 1;

    public abstract String getKey();

    public abstract String queryId(Context context);

    public boolean isLoaded() {
        return loadedAd != null;
    }

    public boolean isReady() {
        return isLoaded() && !loading;
    }

    /** Whether the place holds an ad (loaded or on show). */
    public boolean isEnabled() {
        return loadedAd != null || current != null;
    }

    public boolean hasCachedAd(Context context) {
        return AdCache.cache.get(getKey()) instanceof zzbzd;
    }

    /** Takes the ad that was loaded ahead for this place and reports it as loaded. */
    public void showCachedAd(Context context) {
        Object ad = AdCache.cache.remove(getKey());
        if (ad instanceof zzbzd) {
            loadedAd = (zzbzd) ad;
            loading = false;
            if (callback instanceof AdEventListener) {
                ((AdEventListener) callback).onAdLoaded(context);
            }
        }
    }

    public void startLoad(Context context, AdLoader.Builder builder) {
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /** Drops the held ad. */
    public void release(Context context) {
        synchronized (lock != null ? lock : this) {
            if (loadedAd != null) {
                loadedAd.h();
            }
            loadedAd = null;
            current = null;
            loading = false;
        }
    }

    /** The profile changed: the held ad is dropped, so that the next show loads one for the new settings. */
    public void refresh(Context context) {
        release(context);
    }
}
