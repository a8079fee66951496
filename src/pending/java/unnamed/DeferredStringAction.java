/*
 * Delays a call to the registry's delegate until invoke runs, then passes the stored key to it
 * only when shouldNotify was true. Either way, invoke returns Unit.INSTANCE.
 */
package unnamed;

public final class DeferredStringAction extends LambdaBase implements Supplier2 {
    public final boolean shouldNotify;
    public final SavedStateRegistry owner;
    public final String key;

    public DeferredStringAction(boolean shouldNotify, SavedStateRegistry owner, String key) {
        super(0);
        this.shouldNotify = shouldNotify;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        if (this.shouldNotify) {
            this.owner.delegate.accept(this.key);
        }
        return Unit.INSTANCE;
    }
}
