/*
 * Turns clicks on a view into a general ad click on the holder's Moloco native ad. While the
 * holder has no ad, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.moloco.sdk.publisher.NativeAd;

public final class NativeAdClickListener implements View.OnClickListener {
    public final NativeAdHolder owner;

    public NativeAdClickListener(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NativeAd nativeAd = this.owner.nativeAd;
        if (nativeAd != null) {
            nativeAd.handleGeneralAdClick();
        }
    }
}
