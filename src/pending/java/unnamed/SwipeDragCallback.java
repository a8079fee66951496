/*
 * Drag-helper callback for a SwipeDismissBehavior. When a view is taken it records the pointer and
 * the view's left edge. It keeps motion horizontal and within one view width on the allowed side,
 * and fades the view as it travels. On release it either settles back or slides a full width away,
 * posting a follow-up runnable while the settle runs. The behavior's d picks the allowed sides,
 * its e and f set the fade thresholds as fractions of width, and right-to-left layout swaps start
 * and end.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDragCallback extends MottoExploreHelper {
    /**
     * -1 means no pointer holds the view; it is reset on release.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; clamping, fading and settle targets are all measured from it.
     */
    public int originalLeft;

    public SwipeDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override // unnamed.MottoExploreHelper
    public final void onViewPositionChanged(View view, int i, int i2) {
        // Alpha stays 1 up to width*e of travel, reaches 0 from width*f and falls linearly in
        // between. Example: width 200, e 0.1 and f 0.6 give thresholds 20 and 120, so 70 px of
        // travel gives 1 - 50/100 = 0.5.
        int width = view.getWidth();
        float f = this.behavior.e;
        float f2 = width * f;
        float width2 = view.getWidth() * this.behavior.f;
        float abs = Math.abs(i - this.originalLeft);
        if (abs <= f2) {
            view.setAlpha(1.0f);
        } else if (abs >= width2) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((abs - f2) / (width2 - f2))), 1.0f));
        }
    }

    @Override // unnamed.MottoExploreHelper
    public final void onViewDragStateChanged(int i) {
    }

    @Override // unnamed.MottoExploreHelper
    public final void onFlingVelocity(View view, float f, float f2) {
        boolean z;
        int i;
        this.activePointerId = -1;
        int width = view.getWidth();
        boolean settleBack;
        // With velocity, the view dismisses when d is 2, or when d is 0 and the fling points
        // toward the end side, or when d is 1 and it points toward the start side; layout
        // direction 1 is right-to-left. Without velocity it dismisses after at least half the
        // width: for width 300, 149 px settles back and 150 px dismisses.
        if (f != 0.0f) {
            WeakHashMap viewCache = ViewCache.viewMap;
            boolean z2 = view.getLayoutDirection() == 1;
            int i2 = this.behavior.d;
            settleBack = !(i2 == 2 || (i2 == 0 && (z2 ? f < 0.0f : f > 0.0f)) || (i2 == 1 && (z2 ? f > 0.0f : f < 0.0f)));
        } else {
            int left = view.getLeft();
            int i3 = this.originalLeft;
            int i4 = left - i3;
            int round = Math.round(((float) view.getWidth()) * 0.5f);
            settleBack = Math.abs(i4) < round;
        }
        if (settleBack) {
            // Not flung or dragged far enough: return to the original position
            i = this.originalLeft;
            z = false;
        } else {
            z = true;
            if (f < 0.0f) {
                i = this.originalLeft - width;
            } else if (view.getLeft() < this.originalLeft) {
                i = this.originalLeft - width;
            } else {
                i = this.originalLeft + width;
            }
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // The runnable is posted on animation only when a.o accepts the target left and the
        // current top.
        if (swipeDismissBehavior.a.o(i, view.getTop())) {
            DispatchRunnable6LibraryParts dispatchRunnable6 = new DispatchRunnable6LibraryParts(swipeDismissBehavior, view, z);
            WeakHashMap viewCache2 = ViewCache.viewMap;
            view.postOnAnimation(dispatchRunnable6);
        }
    }

    @Override // unnamed.MottoExploreHelper
    public final boolean tryCaptureView(int i, View view) {
        int i2 = this.activePointerId;
        // Capture is allowed when no pointer is active or the same pointer returns, and the
        // behavior's w() agrees.
        if ((i2 == -1 || i2 == i) && this.behavior.w()) {
            return true;
        }
        return false;
    }

    @Override // unnamed.MottoExploreHelper
    public final int clampViewPositionVertical(int i, View view) {
        // Keeping the current top pins vertical movement.
        return view.getTop();
    }

    /**
     * d 0 allows travel only toward the end (right in left-to-right layout), d 1 only toward the
     * start, and other values both ways, each up to one width. Example: left-to-right, d 0,
     * originalLeft 0, width 300: -50 clamps to 0 and 400 clamps to 300.
     */
    @Override // unnamed.MottoExploreHelper
    public final int clampViewPositionHorizontal(int i, View view) {
        int i2;
        int i3;
        WeakHashMap viewCache = ViewCache.viewMap;
        boolean z = view.getLayoutDirection() == 1;
        int i4 = this.behavior.d;
        if (i4 == 0) {
            if (z) {
                i2 = this.originalLeft - view.getWidth();
                i3 = this.originalLeft;
            } else {
                i2 = this.originalLeft;
                i3 = view.getWidth() + i2;
            }
        } else if (i4 != 1) {
            i2 = this.originalLeft - view.getWidth();
            i3 = this.originalLeft + view.getWidth();
        } else if (z) {
            i2 = this.originalLeft;
            i3 = view.getWidth() + i2;
        } else {
            i2 = this.originalLeft - view.getWidth();
            i3 = this.originalLeft;
        }
        return Math.min(Math.max(i2, i), i3);
    }

    @Override // unnamed.MottoExploreHelper
    public final int getViewDragRange(View view) {
        return view.getWidth();
    }

    /**
     * Records the pointer and start left, then asks the parent not to intercept touches;
     * behavior.c is true only while that request runs.
     */
    @Override // unnamed.MottoExploreHelper
    public final void onStateChanged(int i, View view) {
        this.activePointerId = i;
        this.originalLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }
}
