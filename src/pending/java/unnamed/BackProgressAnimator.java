/*
 * Scales a side container and its children as a back gesture goes on: the constructor reads three
 * maximum distances in pixels from dimension resources, and updateBackProgress turns interpolated
 * progress into scale factors. Gravity picks the edge the container scales from horizontally, the
 * container also shrinks vertically, and each child gets its own pivot and scale derived from the
 * container's.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import stepcounter.pedometer.stepstracker.R;

public final class BackProgressAnimator extends r94 {

    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public BackProgressAnimator(View v) {
        super(v);
        Resources resources = v.getResources();
        maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void updateBackProgress(int gravity, float masterAnimProgress, boolean isTwoPane) {
        float interpolatedProgress =
                this.a.getInterpolation(masterAnimProgress);
        WeakHashMap viewMap = tc7.a;
        View view = this.b;

        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection());
        // START and END are resolved against layout direction first, so shrink is true when the
        // resolved side is left.
        boolean shrink = (absoluteGravity & Gravity.LEFT) == Gravity.LEFT;
        // True when isTwoPane equals shrink; it selects the grow ratio and the child X scale
        // below.
        boolean hideView = isTwoPane == shrink;

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Before layout the size is zero, and the ratios below would divide by it.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        // Turns pixel distances into scale fractions, e.g. 24 over a 240-wide view is 0.1.
        float shrinkDistanceRatio = maxScaleXShrinkDistance / (float) viewWidth;
        float growDistanceRatio = maxScaleXGrowDistance / (float) viewWidth;
        float scaleYDistanceRatio = maxScaleYDistance / (float) viewHeight;

        view.setPivotX(shrink ? 0 : viewWidth);

        float scaleX = bh.a(
                0,
                hideView ? growDistanceRatio : -shrinkDistanceRatio,
                interpolatedProgress);
        // E.g. a computed change of -0.1 gives an X scale of 0.9.
        float distToScaleX = 1f + scaleX;
        view.setScaleX(distToScaleX);

        float distToScaleY =
                1f - bh.a(0, scaleYDistanceRatio,
                        interpolatedProgress);
        view.setScaleY(distToScaleY);

        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);

            float pivotX;
            // Pivot children at the edge the container scales from
            if (shrink) {
                // Example: child left 40, width 100 in a 300-wide container gives 260, the
                // container's right edge in the child's coordinates; the other branch gives -40,
                // its left edge.
                pivotX = viewWidth - child.getRight() + child.getWidth();
            } else {
                pivotX = -child.getLeft();
            }
            child.setPivotX(pivotX);
            // Puts each child's Y pivot at the container's top edge.
            child.setPivotY(-child.getTop());

            float childScaleX = hideView ? 1f - scaleX : 1;
            // Guarded against zero; e.g. container scales 0.9 by 0.95 with childScaleX 1 give a
            // child Y scale of about 0.947.
            float childScaleY = distToScaleY == 0 ? 1 : distToScaleX / distToScaleY * childScaleX;
            child.setScaleX(childScaleX);
            child.setScaleY(childScaleY);
        }
    }
}
