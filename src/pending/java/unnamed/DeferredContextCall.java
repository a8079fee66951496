/*
 * Callable that delays a call on the owner's field b with the stored context until call() runs;
 * mode 0 selects g and any other mode selects e.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbd;

import java.util.concurrent.Callable;

public final class DeferredContextCall implements Callable {

    public final int mode;
    public final zzbbd owner;
    public final Context context;

    public DeferredContextCall(zzbbd owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object call() {
        int localMode = this.mode;
        Context localContext = this.context;
        zzbbd host = this.owner;
        // owner.b is read only when call runs, so the value it has at that moment is used, not its
        // value at construction.
        switch (localMode) {
            case 0:
                return host.b.g(localContext);
            default:
                return host.b.e(localContext);
        }
    }
}
