/*
 * Future wrapper whose cancel calls the delegate's a() first, then forwards the request and its
 * result to the inherited a.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbib;
import com.google.android.gms.internal.ads.zzcgo;

public final class WrappedFuture extends zzcgo {
    public final zzbib delegate;

    public WrappedFuture(zzbib delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.delegate.a();
        return a.cancel(mayInterruptIfRunning);
    }
}
