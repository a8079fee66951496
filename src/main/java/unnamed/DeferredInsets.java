package unnamed;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/** The settings page's snack bar: the container it shows in and the task that hides it again. */
public class DeferredInsets {
    public final WeakReference<ViewGroup> containerRef;
    public final SnackHideTask hideTask;

    public DeferredInsets(ViewGroup container) {
        this.containerRef = new WeakReference<>(container);
        this.hideTask = new SnackHideTask(this);
    }

    /** Empties the container and stops a pending hide. */
    public void dismiss() {
        ViewGroup container = containerRef.get();
        if (container != null) {
            container.removeCallbacks(hideTask);
            container.removeAllViews();
        }
    }
}
