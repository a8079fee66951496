/*
 * Function whose zza picks one of two named signal requests by mode and passes it, a task and
 * host.g to zzhcy.i. Mode 0 casts its input to an ArrayList for a PublisherSignalTask. Any other
 * mode casts it to a Uri for a ClickSignalTask. Input of the wrong type fails the cast.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzhcg;
import com.google.android.gms.internal.ads.zzhcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class PublisherSignalFactory implements zzhcg {
    public final int mode;
    public final zzap host;

    public PublisherSignalFactory(zzap zzapVar, int i) {
        this.mode = i;
        this.host = zzapVar;
    }

    @Override
    public final ListenableFuture zza(Object obj) {
        switch (this.mode) {
            case 0:
                return zzhcy.i(this.host.q6("google.afma.nativeAds.getPublisherCustomRenderedImpressionSignals"), new PublisherSignalTask(0, this.host, (ArrayList) obj), this.host.g);
            default:
                return zzhcy.i(this.host.q6("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalTask((Uri) obj, 0), this.host.g);
        }
    }
}
