/*
 * Finishes a counter animation at once. flush sets every tracked view to its formatted end value,
 * clears the pending state, runs the completion callback, and drops any task queued on the
 * main-thread handler. The static handler and log tag are shared by every instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public final class CounterTextAnimator {
    public static final String logTag;
    public static final Handler mainHandler;
    public List items = EmptyListHolder.EMPTY;
    public boolean pending;
    public int count;
    public final kotlin.Lazy<Boolean> verboseLogging = kotlin.LazyKt.lazy(() -> Boolean.FALSE);
    public Runnable pendingTask;
    public Callback4 onComplete;

    static {
        logTag = StringResolver.resolve("", "");
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final boolean isVerbose() {
        return (Boolean) this.verboseLogging.getValue();
    }

    /**
     * The completion callback is read before the fields are reset and invoked after the reset, so
     * a callback that starts a new run finds a clean state that is not then wiped. The queued task
     * is cancelled even when nothing was pending. Views are written directly, so this must run on
     * the main thread.
     */
    public final void flush() {
        if (this.pending) {
            if (isVerbose()) {
                int i = this.count;
                StringBuilder intWith = new StringBuilder();
                CommonUtils3.appendIntWith(i, "", "", intWith);
                String str = logTag;
                Log.i(str, intWith.append(StringResolver.resolve("", "")).toString());
            }
            // Jump every counter straight to its final text.
            for (CounterItem counterItem : (List<CounterItem>) items) {
                counterItem.view.setText((CharSequence) counterItem.formatter.invoke(Double.valueOf(counterItem.end)));
            }
            Callback4 onComplete = this.onComplete;
            this.pending = false;
            this.count = 0;
            this.items = EmptyListHolder.EMPTY;
            this.onComplete = null;
            if (isVerbose()) {
                Log.i(logTag, StringResolver.resolve("", ""));
            }
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
        Runnable task = this.pendingTask;
        if (task != null) {
            mainHandler.removeCallbacks(task);
        }
        this.pendingTask = null;
    }
}
