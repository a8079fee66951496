/*
 * Singleton supplier whose result is always EmptyContext.INSTANCE.
 */
package unnamed;

public final class DefaultDispatcherProvider implements ResultSupplier {
    public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();

    @Override
    public final CoroutineContext getResult() {
        return EmptyContext.INSTANCE;
    }
}
