/*
 * Callable reference of arity three bound to AwaitingJob's onAwaitInternalProcessResFunc and
 * shared through the INSTANCE singleton. invoke passes a normal result straight back and turns a
 * FailedCompletion result into a thrown exception, so awaiting code either gets the value or sees
 * the original cause.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitProcessResFunction extends FunctionReferenceBase implements TriFunction {
    public static final AwaitProcessResFunction INSTANCE;

    static {
        INSTANCE = new AwaitProcessResFunction(3, 0, AwaitingJob.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    }

    public AwaitProcessResFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object target, Object argument, Object result) {
        try {
            AwaitingJob job = (AwaitingJob) target;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = AwaitingJob.stateUpdater;
            // getClass() on the cast target throws NullPointerException when target is null,
            // before result is looked at.
            job.getClass();
            if (result instanceof FailedCompletion) {
                // The stored cause is thrown as is, checked or not, through sneakyThrow, so
                // callers receive the original exception type rather than a wrapper.
                throw ((FailedCompletion) result).cause;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
