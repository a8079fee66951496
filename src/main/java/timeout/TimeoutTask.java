package timeout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Runs its action once a shown ad has stayed up for the full display time, unless cancelled first. */
public final class TimeoutTask {
    /** How long a shown ad counts as fully seen. */
    private static final long DISPLAY_MILLIS = 5000L;

    private final Runnable action;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TimeoutTask(Runnable action) {
        this.action = action;
    }

    public void start(Activity activity) {
        handler.postDelayed(action, DISPLAY_MILLIS);
    }

    public void cancel() {
        handler.removeCallbacks(action);
    }
}
