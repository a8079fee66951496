package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/** Lets a scrolling input keep its own touch stream while the page around it scrolls too. */
public final class TouchInterceptor implements View.OnTouchListener {
    public final int kind;

    public TouchInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null && (v.canScrollVertically(1) || v.canScrollVertically(-1))) {
            int action = event.getActionMasked();
            parent.requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
