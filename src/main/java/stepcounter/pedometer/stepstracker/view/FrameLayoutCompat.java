package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A FrameLayout that can be told to swallow touches while an animation plays over it. */
public class FrameLayoutCompat extends FrameLayout {
    private boolean touchable = true;

    public FrameLayoutCompat(Context context) {
        super(context);
    }

    public FrameLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public boolean isTouchable() {
        return touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!touchable) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
