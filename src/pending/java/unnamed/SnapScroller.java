/*
 * Smooth scroller that moves a RecyclerView so a found target view lands at its snap position.
 * Once the target is found, it asks the snap helper for the remaining x and y distance, times the
 * scroll by the larger one and updates the action only when that time is positive. Mode 0 reads
 * the view from an ItemSnapHelper owner and caps scroll times at 100; other modes skip the update
 * when the owner has no view.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SnapScroller extends BaseSmoothScroller {
    public final BaseSnapHelper owner;
    public final int mode;

    public SnapScroller(BaseSnapHelper owner, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
    }

    public final void onTargetFound(View targetView, ScrollState state, ScrollAction action) {
        switch (mode) {
            case 0: {
                ItemSnapHelper snapHelper = (ItemSnapHelper) this.owner;
                RecyclerView recyclerView = snapHelper.mRecyclerView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                // For dx = -300 and dy = 120 the time is based on 300; a time of 0 leaves the
                // action unchanged.
                int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, this.mDecelerateInterpolator);
                    return;
                }
                break;
            }
            default:
                RecyclerView ownerRecyclerView = this.owner.mRecyclerView;
                if (ownerRecyclerView != null) {
                    final int[] snapDistances = this.owner.calculateDistanceToFinalSnap(ownerRecyclerView.getLayoutManager(), targetView);
                    final int dx = snapDistances[0];
                    final int dy = snapDistances[1];
                    int time = this.calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    if (time > 0) {
                        action.update(dx, dy, time, this.mDecelerateInterpolator);
                        return;
                    }
                    break;
                }
        }
    }

    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        if (mode == 0) {
            // Both branches return 100 / densityDpi, e.g. 0.25 at 400 dpi.
            return 100.0F / (float)displayMetrics.densityDpi;
        }
        return (float)100.0F / (float)displayMetrics.densityDpi;
    }

    public int calculateTimeForScrolling(int dx) {
        // Mode 0 clamps the result to 100, so a base time of 180 becomes 100; other modes keep
        // 180.
        return mode != 0 ? super.calculateTimeForScrolling(dx) : Math.min(100, super.calculateTimeForScrolling(dx));
    }
}
