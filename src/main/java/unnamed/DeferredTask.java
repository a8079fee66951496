package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object source;
    public final Object target;
    public boolean flag;

    public DeferredTask(Object target, Object source, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 21: {
                // The feedback page's photo row starts listening to scrolls (the page removes the listener on destroy).
                FeedbackActivityBase activity = (FeedbackActivityBase) this.target;
                RecyclerView recyclerView = activity.photoRecyclerView;
                if (recyclerView != null) {
                    recyclerView.addOnScrollListener(activity.photoScrollListener);
                }
                return;
            }
        }
    }

    /** A step of kind for the target alone (21: the feedback page's photo row starts listening to scrolls). */
    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = null;
        this.flag = false;
    }
}
