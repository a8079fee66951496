package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.meta.ads.internal.BaseCEAdNative;
import com.meta.ads.internal.BaseCEAdxNative;

/**
 * Native ad events of a native custom event: kind 0 serves BaseCEAdNative, kind 1 BaseCEAdxNative.
 * Clicks, impressions, opens and closes go to the adapter's native callback once it has one.
 */
public final class NativeAdListener extends AdListener {
    public final Object adapter;
    public final Context context;
    public final int kind;
    /** The SDK's own mediation listener when the SDK builds this listener; null for custom events. */
    public Object mediationListener;

    public NativeAdListener(Object adapter, Context context, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.kind = kind;
    }

    private MediationNativeAdCallback nativeCallback() {
        return kind == 0 ? BaseCEAdNative.access$000((BaseCEAdNative) adapter) : BaseCEAdxNative.access$000((BaseCEAdxNative) adapter);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdLogger.getInstance().log(((com.meta.ads.internal.BaseCEAdapter) adapter).getTag() + ":onAdFailedToLoad " + error.getCode());
    }

    @Override
    public void onAdClicked() {
        MediationNativeAdCallback c = nativeCallback();
        if (c != null) {
            c.reportAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        MediationNativeAdCallback c = nativeCallback();
        if (c != null) {
            c.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        MediationNativeAdCallback c = nativeCallback();
        if (c != null) {
            c.onAdOpened();
        }
    }

    @Override
    public void onAdClosed() {
        MediationNativeAdCallback c = nativeCallback();
        if (c != null) {
            c.onAdClosed();
        }
    }
}
