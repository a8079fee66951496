package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

/**
 * Animator listener for several app animations; mode picks what target is and what value means, so each case casts
 * target to its own type.
 * Modes 2 and 3, which nothing in the tree makes, are in MultiModeAnimatorListenerLibraryParts.
 */
public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * The argument order is value, mode, then target, which differs from the field order.
     */
    public MultiModeAnimatorListener(int i, int i2, Object obj) {
        super();
        this.mode = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i = this.mode;
        int i2 = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Mode 0: value is a drawable resource id, and the icon is swapped then scaled
                // back to full size.
                RateDialog rateDialog = (RateDialog) obj;
                super.onAnimationEnd(animator);
                try {
                    rateDialog.iconView.setImageResource(i2);
                    rateDialog.iconView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(120);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                animator.getClass();
                FoodScanPlanGenerateActivity foodScanPlanGenerateActivity = (FoodScanPlanGenerateActivity) obj;
                // The flag is set before completeStep runs, so that call already sees the step as
                // done.
                foodScanPlanGenerateActivity.stepCompleted[i2] = true;
                foodScanPlanGenerateActivity.completeStep(i2);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }
}
