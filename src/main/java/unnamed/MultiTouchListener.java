/*
 * Watches raw touches on one view and starts handing them to a TouchForwarder's recyclerView once
 * the finger has moved beyond touchSlop. On DOWN it records the raw screen position and clears
 * isDragging. On MOVE, while not yet dragging, it checks the slop; once the slop is passed it
 * replays a DOWN at the recorded point and forwards the move. Later moves are forwarded directly.
 * UP or CANCEL forwards only when a drag is active, stamps downTimeMillis and resets the flag. The
 * listener returns true for every event, so the view it is attached to consumes the whole gesture.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchListener implements View.OnTouchListener {
    /**
     * The switch in onTouch has only a default branch, so every value of mode takes the same path.
     */
    public final int mode;
    /**
     * Cast to TouchForwarder on each touch; any other object causes a ClassCastException.
     */
    public final Object target;

    public MultiTouchListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                TouchForwarder forwarder = (TouchForwarder) this.target;
                int touchSlop = forwarder.touchSlop;
                int actionMasked = motionEvent.getActionMasked();
                // Masked action codes follow MotionEvent: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL. Any
                // other action, such as a secondary pointer, is consumed without effect.
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            if (!forwarder.isDragging) {
                                float dx = motionEvent.getRawX() - forwarder.downX;
                                float dy = motionEvent.getRawY() - forwarder.downY;
                                float abs = Math.abs(dx);
                                float slop = touchSlop;
                                // The comparison is strict. With touchSlop 8, moves of dx 8 and dy
                                // 5 stay below the slop, but dy 9 starts the drag.
                                if (!(abs > slop) && !(Math.abs(dy) > slop)) {
                                    return true;
                                }
                                forwarder.isDragging = true;
                                // Replay the down event at the original touch point before forwarding the move.
                                float downX = forwarder.downX;
                                float downY = forwarder.downY;
                                View targetView = forwarder.recyclerView;
                                int[] location = forwarder.locationOnScreen;
                                // The stored points are raw screen coordinates. Subtracting the
                                // view's screen location gives view-local coordinates. For
                                // example, raw (300, 500) on a view at (0, 200) becomes (300,
                                // 300).
                                targetView.getLocationOnScreen(location);
                                // The synthetic DOWN keeps the gesture's original down time so the
                                // receiving view treats it and the forwarded moves as one gesture.
                                MotionEvent downEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                                        0, downX - location[0], downY - location[1], motionEvent.getMetaState());
                                targetView.dispatchTouchEvent(downEvent);
                                downEvent.recycle();
                                forwarder.forwardTouchEvent(motionEvent);
                                return true;
                            }
                            forwarder.forwardTouchEvent(motionEvent);
                            return true;
                        }
                        // Only CANCEL falls through with UP to the shared end-of-gesture handling
                        // below.
                        if (actionMasked != 3) {
                            return true;
                        }
                    }
                    if (forwarder.isDragging) {
                        forwarder.forwardTouchEvent(motionEvent);
                        // The drag end time is recorded only when a drag was actually forwarded.
                        forwarder.downTimeMillis = SystemClock.uptimeMillis();
                    }
                    forwarder.isDragging = false;
                } else {
                    // Raw coordinates are used so the start point stays valid even if the view
                    // moves during the gesture.
                    forwarder.downX = motionEvent.getRawX();
                    forwarder.downY = motionEvent.getRawY();
                    forwarder.isDragging = false;
                }
                return true;
            }
        }
    }
}
