/*
 * Declares the three callbacks a RecyclerView touch handler supplies: deciding whether to
 * intercept a touch, handling the touch, and hearing that interception was disallowed.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerTouchListener {

    boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

    void onTouchEvent(RecyclerView rv, MotionEvent e);

    void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
