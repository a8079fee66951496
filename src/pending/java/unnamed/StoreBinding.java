/*
 * Holds an upstream slot and an execution context; its result is the context alone.
 */
package unnamed;

public final class StoreBinding implements ResultSupplier {
    public final ResultSlot upstream;
    public final ExecutionContext executor;

    public StoreBinding(ResultSlot provideDelegate, ExecutionContext coroutineContext) {
        // getClass() throws at once on a null context.
        coroutineContext.getClass();
        this.upstream = provideDelegate;
        this.executor = coroutineContext;
    }

    @Override
    public final ExecutionContext getResult() {
        return this.executor;
    }
}
