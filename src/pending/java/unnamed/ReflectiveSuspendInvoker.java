/*
 * Adapts a TriFunction into a SuspendFunction: call passes the stored delegate, the scope and the
 * continuation to the function, in that order, and returns its result.
 */
package unnamed;

public final class ReflectiveSuspendInvoker implements SuspendFunction {
    public final TriFunction method;
    public final SuspendFunction delegate;

    public ReflectiveSuspendInvoker(TriFunction method, SuspendFunction suspendFunction) {
        // getClass() rejects a null method at construction with NullPointerException rather than
        // at call time.
        method.getClass();
        this.method = method;
        this.delegate = suspendFunction;
    }

    @Override // unnamed.SuspendFunction
    public final Object call(CallScope scope, ContinuationBase continuationBase) {
        return this.method.invoke(this.delegate, scope, continuationBase);
    }
}
