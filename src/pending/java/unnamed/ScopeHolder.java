/*
 * Gives callers a way to flush the event queue of the EventScope it was built with.
 */
package unnamed;

public final class ScopeHolder {
    public final EventScope owner;

    public ScopeHolder(EventScope owner) {
        this.owner = owner;
    }

    public final void flushPendingEvents() {
        this.owner.queue.flush();
    }
}
