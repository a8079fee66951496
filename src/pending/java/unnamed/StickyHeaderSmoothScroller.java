/*
 * Smooth scroller for a StickyHeaderLayoutManager that spreads one time budget linearly over a
 * given distance and scrolls only vertically. The constructor turns the distance into a duration
 * once. calculateTimeForScrolling scales that duration by the share of the distance asked for.
 * computeScrollVectorForPosition compares the target with the manager's first visible position to
 * choose the direction.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import stepcounter.pedometer.stepstracker.view.stickyheaders.StickyHeaderLayoutManager;

public final class StickyHeaderSmoothScroller extends LinearScroller {
    public final StickyHeaderLayoutManager layoutManager;
    public final float scrollDistance;
    public final float scrollDuration;

    public StickyHeaderSmoothScroller(StickyHeaderLayoutManager stickyHeaderLayoutManager, Context context, int i) {
        super(context);
        this.layoutManager = stickyHeaderLayoutManager;
        this.scrollDistance = (float) i;
        float calculateSpeedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
        // From 10000 upward the duration is a flat 1000; below that it is |i| times the per-pixel
        // speed, truncated to int. For example, i=500 with speed 0.5 gives 250.
        this.scrollDuration = i < 10000 ? (float) ((int) (((float) Math.abs(i)) * calculateSpeedPerPixel)) : 1000.0f;
    }

    @Override
    public final int calculateTimeForScrolling(int i) {
        // With scrollDistance 500 and duration 250, 100 pixels take (100/500)*250 = 50.
        return (int) ((((float) i) / this.scrollDistance) * this.scrollDuration);
    }

    @Override
    public final PointF computeScrollVectorForPosition(int i) {
        int i2;
        StickyHeaderLayoutManager stickyHeaderLayoutManager = this.layoutManager;
        // Refreshes firstVisiblePosition before it is read, so the direction uses the current
        // layout.
        stickyHeaderLayoutManager.updateFirstVisiblePosition();
        int i3 = stickyHeaderLayoutManager.firstVisiblePosition;
        // A later position gives y=+1, an earlier one -1 and the same one 0, while x stays 0.
        if (i > i3) {
            i2 = 1;
        } else {
            i2 = i < i3 ? -1 : 0;
        }
        return new PointF(0.0f, (float) i2);
    }
}
