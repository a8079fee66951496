/*
 * Animator update listener that sets a ConstraintLayout's height to the animator's current Integer
 * value on every frame. Both variant branches do the same work, so the stored variant makes no
 * difference to the result. The listener is meant for an int animator whose values are pixel
 * heights.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int variant;
    public final ConstraintLayout layout;

    public HeightAnimatorListener(ConstraintLayout layout, int variant) {
        this.variant = variant;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Both branches do identical work, so any variant value, such as 0 or 5, gives the same
        // resize.
        switch (this.variant) {
            case 0:
                ConfigAdapter configAdapter = FoodScanPlanGenerateActivity.Companion;
                animation.getClass();
                ConstraintLayout view = this.layout;
                // getLayoutParams is null before the view has params, which would make the height
                // assignment throw NullPointerException.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The value must be an Integer, as an int animator such as ValueAnimator.ofInt
                // produces. A Float throws ClassCastException at the cast, and null fails the
                // getClass check.
                Object animatedValue = animation.getAnimatedValue();
                animatedValue.getClass();
                layoutParams.height = (Integer) animatedValue;
                // Setting the params back requests a new layout pass so the height change appears.
                // Changing the field alone does not request one.
                view.setLayoutParams(layoutParams);
                break;
            default:
                ConfigAdapter configAdapter2 = FoodScanPlanGenerateActivity.Companion;
                animation.getClass();
                ConstraintLayout view2 = this.layout;
                ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                Object animatedValue2 = animation.getAnimatedValue();
                animatedValue2.getClass();
                layoutParams2.height = (Integer) animatedValue2;
                view2.setLayoutParams(layoutParams2);
                break;
        }
    }
}
