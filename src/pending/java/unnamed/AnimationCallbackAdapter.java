package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;
import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper;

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

    AnimationCallbackAdapter(Transition2 transition, ArrayMap2 runningAnimators) {
        super();
        this.kind = 5;
        this.second = transition;
        this.first = runningAnimators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                View view = (View) second;
                animation.getClass();
                AutoTrackingTip t = (AutoTrackingTip) first;
                t.isHiding = false;
                if (!t.destroyed && t.tipView == view) {
                    view.setVisibility(View.GONE);
                    view.setTranslationY(0);
                }
                break;
            }

            case 1: {
                animation.getClass();
                ((TextView) first).setEnabled(true);
                ((SwitchTask3) second).invoke();
                break;
            }

            case 2: {
                animation.getClass();
                FoodScanLoadingFragment fragment = (FoodScanLoadingFragment) first;
                fragment.currentAnimatorSet = null;
                if (fragment.isAdded()) {
                    Supplier2 onComplete = (Supplier2) second;
                    if (!fragment.hasPendingUpdate) {
                        onComplete.invoke();
                    } else {
                        fragment.pendingCallback = onComplete;
                    }
                }
                break;
            }

            case 4: {
                View view = (View) second;
                super.onAnimationEnd(animation);
                long currentTime = System.currentTimeMillis();
                ConfirmPresenter presenter = (ConfirmPresenter) first;
                if (Math.abs(currentTime - presenter.shownAtMs) < 50) {
                    view.setAlpha(1.0F);
                    view.postDelayed(new DispatchRunnable10(this, 23), 2000L);
                } else {
                    presenter.close(true);
                }
                break;
            }

            case 5: {
                ((ArrayMap2)this.first).remove(animation);
                ((Transition2)this.second).currentAnimators.remove(animation);
                break;
            }

            case 6: {
                ((OverlayController)this.first).bindView((View)this.second);
                break;
            }

            case 7: {
                View view = (View) second;
                animation.getClass();
                WidgetFloatingEntryHelper helper = (WidgetFloatingEntryHelper) first;
                helper.isHiding = false;
                if (!helper.destroyed && helper.entryView == view) {
                    view.setVisibility(View.GONE);
                    view.setTranslationY(0);
                }
                break;
            }

            case 8: {
                InsetsAnimationController c = (InsetsAnimationController) first;
                c.animation.setFraction(1.0F);
                WindowInsetsAnimationHelper.dispatchPrepare((View)this.second, c);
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
            case 1: {
                animation.getClass();
                ((TextView) first).setEnabled(true);
                break;
            }

            case 2: {
                animation.getClass();
                ((FoodScanLoadingFragment) first).currentAnimatorSet = null;
                break;
            }

            case 6: {
                ((OverlayController) first).reset();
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

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 5: {
                ((Transition2)this.second).currentAnimators.add(animation);
                break;
            }

            case 6: {
                ((OverlayController)this.first).release();
                break;
            }

            default: {
                super.onAnimationStart(animation);
            }

        }
    }
}
