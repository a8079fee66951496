/*
 * Continuation that resumes a suspended call on zzgdh by storing the incoming result and calling
 * generator.c again with itself.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgdh;

public final class CoroutineStateMachine extends ContinuationBase {
    public int label;
    public Object resultValue;
    public DeferredHandle continuation;
    public Object result;
    public final zzgdh generator;

    public CoroutineStateMachine(zzgdh generator, ContinuationBase flowContinuation) {
        super(flowContinuation);
        this.generator = generator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the low bits of label
        // unchanged, so label is negative after any resume.
        this.label |= Integer.MIN_VALUE;
        return this.generator.c(this);
    }
}
