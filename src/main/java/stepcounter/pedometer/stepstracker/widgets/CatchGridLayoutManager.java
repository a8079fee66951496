/*
 * A GridLayoutManager whose constructors pass their arguments straight to the parent and whose
 * layout pass catches IndexOutOfBoundsException, printing its stack trace instead of letting it
 * propagate and end the app.
 */
package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchGridLayoutManager extends GridLayoutManager {
    public CatchGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CatchGridLayoutManager(Context context, int spanCount, int orientation,
                                  boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * This four-argument form is the one RecyclerView uses when a layout file names the layout
     * manager.
     */
    public CatchGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Swallow index errors raised while laying out inconsistent adapter data
        try {
            // If this throws partway through, whatever it laid out before the exception is left as
            // it was.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
