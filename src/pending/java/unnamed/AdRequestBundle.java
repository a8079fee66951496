/*
 * Groups a request with its completion listener and callbacks in three final fields that the
 * constructor sets once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzxq;

public final class AdRequestBundle {
    public final zzxq request;
    public final BatchCompletionListener options;
    public final RequestCallbacks callbacks;

    public AdRequestBundle(zzxq request, BatchCompletionListener options, RequestCallbacks callbacks) {
        this.request = request;
        this.options = options;
        this.callbacks = callbacks;
    }
}
