/*
 * Routes animator end, cancel and repeat callbacks to one behavior chosen by the integer kind. The
 * two object slots mean different things for each kind. Kind 0 hides a tip view, kind 2 clears a
 * loading fragment's animator set and runs or stores a completion callback, and kind 3 cycles
 * loading text on each repeat. Any other kind falls back to the base listener.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {

    public final int kind;
    public final Object first;
    public final Object second;

    public AnimationCallbackAdapter(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                View view = (View) second;
                animation.getClass();
                AutoTrackingTip t = (AutoTrackingTip) first;
                t.isHiding = false;
                // The view is hidden only if the tip is not destroyed and still shows this same
                // view, so a view swapped in during the animation is left alone. Translation is
                // reset so it can start from rest next time.
                if (!t.destroyed && t.tipView == view) {
                    view.setVisibility(View.GONE);
                    view.setTranslationY(0);
                }
                break;
            }

            case 2: {
                animation.getClass();
                FoodScanLoadingFragment fragment = (FoodScanLoadingFragment) first;
                fragment.currentAnimatorSet = null;
                if (fragment.isAdded()) {
                    Supplier2 onComplete = (Supplier2) second;
                    // While an update is pending, the callback is stored on the fragment instead
                    // of being invoked now.
                    if (!fragment.hasPendingUpdate) {
                        onComplete.invoke();
                    } else {
                        fragment.pendingCallback = onComplete;
                    }
                }
                break;
            }

            default: {
                super.onAnimationEnd(animation);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 2: {
                animation.getClass();
                ((FoodScanLoadingFragment) first).currentAnimatorSet = null;
                break;
            }

            default: {
                super.onAnimationCancel(animation);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {

            case 3: {
                animation.getClass();
                IntHolder counter = (IntHolder) this.first;
                // value % 3 + 1 cycles 1, 2, 3, 1: 3 gives 0 + 1 = 1, and 1 gives 2.
                counter.value = counter.value % 3 + 1;
                FoodScanPlanGenerateActivity activity = (FoodScanPlanGenerateActivity) this.second;
                activity.getLoadingTextView().setText(activity.getLoadingText(counter.value));
                break;
            }

            default: {
                super.onAnimationRepeat(animation);
            }

        }
    }
}
