/*
 * Measures how long the activity in foregroundActivity spends between onStart and onStop, summed
 * over repeated start/stop cycles. While it is started, timeoutTask is posted on the main-thread
 * handler for whatever is left of a 30-second budget. On each stop the interval is added, and
 * expire is called once the total reaches 30 seconds. expire runs onTimeout at most once and then
 * tears down. Destroying the tracked activity tears down without running onTimeout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class InactivityTracker implements Application.ActivityLifecycleCallbacks {
    public final DispatchTask3 onTimeout;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Total started time in milliseconds from completed intervals; the current interval is added
     * only in onActivityStopped.
     */
    public long accumulatedMs = 0;
    public long startedAtMs = 0;
    /**
     * Held weakly so the tracker does not keep the activity alive; when it is cleared or null,
     * every callback ignores its events.
     */
    public WeakReference foregroundActivity;
    public boolean expired = false;
    public final DispatchTask3 timeoutTask = new DispatchTask3(this, 9);
    static {
        StringDecoder.decode("", "");
    }

    public InactivityTracker(DispatchTask3 task) {
        this.onTimeout = task;
    }

    public final void stopTracking() {
        // A null token removes every pending message and callback, including a posted timeoutTask.
        handler.removeCallbacksAndMessages(null);
        WeakReference weakReference = foregroundActivity;
        Activity activity = weakReference != null ? (Activity) weakReference.get() : null;
        if (activity != null && activity.getApplication() != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        // Once this is cleared, later lifecycle events fail the identity check and are ignored.
        foregroundActivity = null;
        boolean z = DebugFlags.widgetsFeatureFlag;
    }

    public final void expire() {
        // This guard keeps onTimeout from running twice when both the posted task and a stop reach
        // the limit.
        if (expired) return;
        expired = true;
        DispatchTask3 task = onTimeout;
        if (task != null) {
            task.run();
        }
        // onTimeout runs before teardown, so it still sees the tracked activity.
        stopTracking();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        WeakReference weakReference = foregroundActivity;
        if (weakReference == null || weakReference.get() != activity) return;
        if (expired) return;
        // elapsedRealtime is monotonic, so wall-clock changes do not distort the interval.
        startedAtMs = SystemClock.elapsedRealtime();
        // Example: with 12000 ms already counted, the task is posted for 18000 ms; with 30000 ms
        // or more, the tracker expires at once.
        long remainingTime = 30000L - accumulatedMs;
        if (remainingTime > 0) {
            // Removing the task before posting it again means a repeated start leaves only one
            // post.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, remainingTime);
        } else {
            expire();
        }
        boolean z = DebugFlags.widgetsFeatureFlag;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        WeakReference weakReference = foregroundActivity;
        if (weakReference == null || weakReference.get() != activity) return;
        // Time stops counting while the activity is stopped, so the pending timeout is cancelled
        // before the interval is added.
        handler.removeCallbacks(timeoutTask);
        if (!expired) {
            long elapsed = SystemClock.elapsedRealtime() - startedAtMs;
            if (elapsed > 0) {
                accumulatedMs += elapsed;
            }
            boolean z = DebugFlags.widgetsFeatureFlag;
            // Example: 25000 ms counted plus a 6000 ms interval gives 31000 ms, which reaches the
            // limit here, whether or not the posted task ran.
            if (accumulatedMs >= 30000L) {
                expire();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        WeakReference weakReference = foregroundActivity;
        if (weakReference == null || weakReference.get() != activity) return;
        boolean z = DebugFlags.widgetsFeatureFlag;
        stopTracking();
    }
}
