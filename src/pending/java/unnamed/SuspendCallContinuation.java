/*
 * Continuation state for a suspending call. Its fields keep locals across suspension.
 * invokeSuspend stores the resumed result, sets the sign bit of stateBits, then re-enters
 * SuspendCalls.execute with this continuation.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {
    public CallSession session;
    public CallScope scope;
    public CallConfig config;
    public String tag;
    public ListenerHolder2 firstHolder;
    public ListenerHolder2 secondHolder;
    public ListenerHolder2 lastHolder;
    public SuspendBody body;
    public Object result;
    public int stateBits;

    public SuspendCallContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit; the lower bits of stateBits are left
        // unchanged.
        this.stateBits |= Integer.MIN_VALUE;
        return SuspendCalls.execute(null, null, null, null, this);
    }
}
