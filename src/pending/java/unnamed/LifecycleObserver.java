/*
 * Lifecycle observer bound to one activity whose behaviour depends on kind. Kind 0 acts only on
 * ON_STOP and does nothing when the window or its decor view is absent. Every other kind forwards
 * each event unchanged to AppCompatActivity.dispatchLifecycle.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class LifecycleObserver implements LifecycleObserverBase {
    public final int kind;
    public final AppCompatActivity activity;

    public LifecycleObserver(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
    }

    // kind 0 cancels pending input events on stop; other kinds forward to the activity
    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleEvent lifecycleEvent2;
        int i = this.kind;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0:
                lifecycleEvent2 = LifecycleEvent.ON_STOP;
                if (lifecycleEvent == lifecycleEvent2) {
                    Window window = appCompatActivity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating the decor view, so an
                        // activity that never built its view hierarchy is left untouched.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            break;
                        }
                    }
                }
                break;
            default:
                // Passes the owner and event through unchanged, for every event.
                AppCompatActivity.dispatchLifecycle(appCompatActivity, lifecycleOwner, lifecycleEvent);
                break;
        }
    }
}
