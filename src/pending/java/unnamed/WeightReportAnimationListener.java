/*
 * Animator update listener for the weight report screen with two modes. Mode 0 sets a margin of
 * the edit arrow to the animated float while the activity is in edit mode. Any other mode scrolls
 * the activity's ScrollView to the animated int while a scroll is requested.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;

public final class WeightReportAnimationListener
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final WeightReportDetailActivity activity;

    public WeightReportAnimationListener(WeightReportDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        WeightReportDetailActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    WeightReportCompanion companion = WeightReportDetailActivity.Companion;
                    // Edit mode is checked on every frame, so leaving edit mode mid-animation
                    // stops further margin changes.
                    boolean editMode = activity.isEditMode();
                    LazyValue rootLayout = activity.rootLayoutLazy;
                    if (editMode) {
                        // The animator must produce Float values here, or the cast throws
                        // ClassCastException.
                        float margin = (Float) animator.getAnimatedValue();
                        // A new editor copies the root layout's current constraints, changes one
                        // margin and applies them back, so the constraints are rebuilt on every
                        // frame.
                        ConstraintEditor editor = new ConstraintEditor();
                        editor.copyFrom((ConstraintLayout) rootLayout.getValue());
                        editor.setMargin(R.id.iv_edit_arrow_down, 3, (int) margin);
                        editor.applyTo((ConstraintLayout) rootLayout.getValue());
                    }
                    return;
                }
            default:
                {
                    WeightReportCompanion companion = WeightReportDetailActivity.Companion;
                    // While scrollRequested is false, each frame does nothing.
                    if (activity.scrollRequested) {
                        ScrollView scrollView = (ScrollView) activity.scrollViewLazy.getValue();
                        // x stays 0. The animated value must be an Integer, which is unboxed to
                        // give the y scroll position.
                        scrollView.scrollTo(0, (Integer) animator.getAnimatedValue());
                    }
                    return;
                }
        }
    }
}
