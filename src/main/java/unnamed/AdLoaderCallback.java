package unnamed;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbzd;

/**
 * A load callback whose kind tells whom it serves. Kind 0: the native ad of a NativeAdLoader came
 * in; the loader keeps it and its listener hears that an ad is ready.
 */
public final class AdLoaderCallback implements NativeAd.OnNativeAdLoadedListener {
    public final int kind;
    public final Object owner;
    public final Object context;

    public AdLoaderCallback(NativeAdLoader loader, Context context) {
        this.kind = 0;
        this.owner = loader;
        this.context = context;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if (kind != 0) {
            return;
        }
        NativeAdLoader loader = (NativeAdLoader) owner;
        loader.dirty = false;
        loader.nativeAd = (zzbzd) nativeAd;
        AdEventListener events = (AdEventListener) loader.elements;
        if (events != null) {
            events.onAdLoaded((Context) context);
        }
    }
}
