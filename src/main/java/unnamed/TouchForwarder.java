/*
 * Replays a touch event on a RecyclerView after converting the event's raw screen position into
 * the list's local coordinates. One two-element array holding the list's screen location is reused
 * on every call.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchForwarder {
    public final RecyclerView recyclerView;
    public final int touchSlop;

    public float downX;
    public float downY;
    public long downTimeMillis;
    public boolean isDragging;
    public final int[] locationOnScreen;

    public TouchForwarder(RecyclerView recyclerView) {
        StringResolver.checkParameter("", "");
        recyclerView.getClass();
        this.recyclerView = recyclerView;
        // Set to twice the platform's scaled touch slop for this context.
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop() * 2;
        this.locationOnScreen = new int[2];
    }

    public final void forwardTouchEvent(MotionEvent motionEvent) {
        View recyclerView = this.recyclerView;
        int[] iArr = this.locationOnScreen;
        recyclerView.getLocationOnScreen(iArr);
        // A copy is moved and dispatched so the caller's event keeps its own coordinates, and the
        // copy is recycled right after. For example, raw (500, 900) with the list at (0, 200)
        // becomes (500, 700).
        MotionEvent copy = MotionEvent.obtain(motionEvent);
        // Translates raw screen coordinates into the list's own coordinates.
        copy.setLocation(
                motionEvent.getRawX() - iArr[0],
                motionEvent.getRawY() - iArr[1]
        );
        recyclerView.dispatchTouchEvent(copy);
        copy.recycle();
    }
}
