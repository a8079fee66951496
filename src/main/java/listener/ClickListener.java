package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second tap within half a second. Screens override the one hook
 * they use (onViewClick, onSafeClick, onSingleClick or onClick0); onClick itself may be overridden
 * to take every tap.
 */
public abstract class ClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;

    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        onPreClick(v);
        lastClick = now;
        onViewClick(v);
        onSafeClick(v);
        onSingleClick(v);
        onClick0(v);
    }

    /** Runs for a tap before the others, once the double-tap check passed. */
    public void onPreClick(View v) {
    }

    public void onViewClick(View v) {
    }

    public void onSafeClick(View v) {
    }

    public void onSingleClick(View v) {
    }

    public void onClick0(View v) {
    }
}
