/*
 * Holds resume state for zzgdh.e: invokeSuspend stores the result, marks label and calls
 * zzgdh.e(owner, null, this).
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

public final class SuspendContinuation5 extends ContinuationBase {
    public Object result;
    public int label;
    public final zzgdh owner;
    public String url;
    public PendingResult pending;
    public long startTime;

    public SuspendContinuation5(zzgdh state, ContinuationBase ctx) {
        super(ctx);
        this.owner = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits: label 2 becomes
        // 0x80000002.
        this.label = this.label | Integer.MIN_VALUE;
        return zzgdh.e(this.owner, null, this);
    }
}
