/*
 * Runnable that calls one of two static EventDispatcher methods on the dispatcher it was built
 * with. A kind of 0 selects runPrimary, and any other value runs runSecondary.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher target;

    public DispatchRunnable(EventDispatcher eventDispatcher, int kind) {
        this.kind = kind;
        this.target = eventDispatcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        EventDispatcher eventDispatcher = this.target;
        switch (kind) {
            case 0:
                EventDispatcher.runPrimary(eventDispatcher);
                return;
            default:
                EventDispatcher.runSecondary(eventDispatcher);
                return;
        }
    }
}
