/*
 * Deferred action that, when invoked, flushes the stored id from the queue of the sortable's owner
 * and returns Unit.
 */
package unnamed;

public final class FlushAction extends LambdaBase implements Supplier2 {
    public final Sortable sortable;
    public final long id;

    public FlushAction(Sortable sortable, long id) {
        super(0);
        this.sortable = sortable;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        this.sortable.owner.queue.flush(this.id);
        return Unit.INSTANCE;
    }
}
