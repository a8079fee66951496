/*
 * Runnable that branches on kind; only kind 18 does work, and every other kind returns without
 * acting.
 */
package unnamed;

public final class DispatchRunnable6 implements Runnable {
    final public int kind;
    public final Object first;
    public final Object second;

    private void invokeCallbackAndRemove() {
        RecyclerGuideController recyclerGuideController = (RecyclerGuideController) this.first;
        // The post is dropped from pendingPosts before the isAdded check, so it is removed even
        // when the callback is skipped.
        recyclerGuideController.pendingPosts.remove(this);
        if (recyclerGuideController.fragment.isAdded()) {
            ((Supplier2) this.second).invoke();
        }
    }

    public final void run() {
        switch (this.kind) {
            case 18:
                invokeCallbackAndRemove();
                return;
        }
    }

    public DispatchRunnable6(int n, Object o, Object p) {
        this.kind = n;
        this.first = o;
        this.second = p;
    }

    /**
     * Here the first object becomes second and the second becomes first, the reverse of the other
     * constructor.
     */
    public DispatchRunnable6(Object o, Object p, boolean b, int n) {
        this.kind = n;
        this.second = o;
        this.first = p;
    }
}
