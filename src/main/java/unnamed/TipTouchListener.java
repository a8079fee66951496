package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the auto-tracking tip and its two buttons (kinds 0, 1, 2): AutoTrackingTip.onTouch hands drags on to the
 * list below and taps to the touched view, so every touch is consumed here.
 */
public final class TipTouchListener implements View.OnTouchListener {
    public final AutoTrackingTip tip;
    public final int kind;

    public TipTouchListener(AutoTrackingTip tip, int kind) {
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        tip.onTouch(event, view);
        return true;
    }
}
