/*
 * Base for continuations whose coroutine context must be empty: the constructor rejects any other
 * context and getContext always reports EmptyContext.
 */
package unnamed;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation2 continuation) {
        super(continuation);
        // A null continuation passes this check.
        if (continuation != null && continuation.getContext() != EmptyContext.INSTANCE) {
            SwitchDispatcher.throwIllegalArgument("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
