package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within {@link #MIN_CLICK_INTERVAL} ms of the last one
 * (double taps, taps during a transition). Subclasses handle the click in one of the hooks below,
 * whichever name their screen uses; all of them see only the first click.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    public static final long MIN_CLICK_INTERVAL = 500L;

    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        onPreClick(view);
        lastClickTime = now;
        onSingleClick(view);
    }

    /** Runs for a tap before the hooks below, once the double-tap check passed. */
    public void onPreClick(View view) {
    }

    public void onSingleClick(View view) {
        onNoDoubleClick(view);
    }

    public void onNoDoubleClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
        onSafeClick(view);
    }

    public void onSafeClick(View view) {
        onClick0(view);
    }

    public void onClick0(View view) {
        handleClick(view);
    }

    public void handleClick(View view) {
    }
}
