package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * The ad events of a native ad place. Built for a NativeAdLoader it reports a failed load (so the
 * place may load again), clicks and impressions to the loader and its listener; built plain it is a
 * listener a screen overrides.
 */
public class AdLoadListener extends AdListener {
    public final NativeAdLoader loader;
    public final Context context;

    public AdLoadListener() {
        this.loader = null;
        this.context = null;
    }

    public AdLoadListener(NativeAdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    private AdEventListener events() {
        return loader != null ? (AdEventListener) loader.elements : null;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (loader == null) {
            return;
        }
        loader.dirty = false;
        loader.onLoadFailed(context);
        AdEventListener events = events();
        if (events != null) {
            events.D(loader.getTag() + ":" + error.getMessage());
        }
    }

    @Override
    public void onAdClicked() {
        if (loader == null) {
            return;
        }
        loader.recordClick(context);
        AdEventListener events = events();
        if (events != null) {
            events.onAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        AdEventListener events = events();
        if (events != null) {
            events.onAdImpression();
        }
    }
}
