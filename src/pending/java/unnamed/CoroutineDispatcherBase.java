/*
 * Base for coroutine dispatchers, stored in a coroutine context under the key
 * AdapterHub.VARIANT_1. get and minusKey accept that key directly and also a DelegatingWrapper key
 * whose delegate is this element's key; for the wrapper, its options function decides whether this
 * instance matches. Subclasses supply dispatch, yields go through CoroutineLauncher by default,
 * and limitedParallelism wraps this dispatcher in a LimitedDispatcher.
 */
package unnamed;

public abstract class CoroutineDispatcherBase extends AbstractContextElement implements ContinuationInterceptor {
    /**
     * Wrapper key with VARIANT_1 as its delegate and an ActionFactory(12) as the options function
     * that get and minusKey apply to this instance.
     */
    public static final DelegatingWrapper Key = new DelegatingWrapper(AdapterHub.VARIANT_1, new ActionFactory(12));

    public CoroutineDispatcherBase() {
        super(AdapterHub.VARIANT_1);
    }

    public abstract void dispatch(CoroutineContext context, Runnable block);

    public void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineLauncher.defaultDispatchYield(this, context, block);
    }

    @Override
    public final ContinuationInterceptor get(ContextKey key) {
        key.getClass();
        if (key instanceof DelegatingWrapper) {
            DelegatingWrapper multiKey = (DelegatingWrapper) key;
            ContextKey self = this.getKey();
            self.getClass();

            // The key matches when it is this element's own key or wraps that key as its delegate;
            // a match also needs options to return non-null, otherwise the result is null.
            boolean match = (self == multiKey) || (multiKey.delegate == self);
            if (match) {
                ContinuationInterceptor transformed = (ContinuationInterceptor) multiKey.options.invoke(this);
                if (transformed != null) {
                    return transformed;
                }
            }
            return null;
        } else {
            // A plain key finds this element only when it is VARIANT_1.
            return (AdapterHub.VARIANT_1 == key) ? this : null;
        }
    }

    public boolean isDispatchNeeded(CoroutineContext context) {
        // Only an Unconfined instance reports that no dispatch is needed; every other subclass
        // reports true unless it overrides this.
        return !(this instanceof Unconfined);
    }

    public CoroutineDispatcherBase limitedParallelism(int parallelism) {
        // The parallelism value is checked before this dispatcher is wrapped.
        ActivityHelper.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        CoroutineContext emptyCtx = EmptyCoroutineContext.INSTANCE;
        key.getClass();
        if (key instanceof DelegatingWrapper) {
            DelegatingWrapper multiKey = (DelegatingWrapper) key;
            ContextKey self = this.getKey();
            self.getClass();

            boolean match = (self == multiKey) || (multiKey.delegate == self);
            if (match) {
                ContinuationInterceptor transformed = (ContinuationInterceptor) multiKey.options.invoke(this);
                if (transformed != null) {
                    // When the key matches, removing it leaves the empty context, because this
                    // element is the whole context; otherwise the context is returned unchanged.
                    return emptyCtx;
                }
            }
            return this;
        } else {
            if (AdapterHub.VARIANT_1 == key) {
                return emptyCtx;
            }
            return this;
        }
    }

    /**
     * Prints the simple class name and an identity hash in hex, joined by @.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append('@');
        sb.append(CommonUtils2.identityHashHex(this));
        return sb.toString();
    }
}
