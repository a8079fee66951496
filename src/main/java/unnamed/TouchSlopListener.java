package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Marks a touch that moved further than the touch slop as a drag, so that the click that follows is not a tap. */
public final class TouchSlopListener implements View.OnTouchListener {
    public final float[] downY;
    public final boolean[] consumed;
    public final float touchSlop;

    public TouchSlopListener(float[] downY, boolean[] consumed, float touchSlop) {
        this.downY = downY;
        this.consumed = consumed;
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY[0] = event.getY();
                consumed[0] = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY[0]) > touchSlop) {
                    consumed[0] = true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
