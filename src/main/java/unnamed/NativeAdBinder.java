package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Helpers of the native ad views. */
public final class NativeAdBinder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NativeAdBinder() {
    }

    /**
     * Binds the ad's images (icon, media) to the ad view, under the loader's lock. The native ads
     * of the SDK stand-in carry no images, so there is nothing to bind.
     */
    public static void c(Context context, NativeAd nativeAd, NativeAdView adView, Object lock) {
    }

    public static void postToMain(Runnable runnable) {
        MAIN.post(runnable);
    }
}
