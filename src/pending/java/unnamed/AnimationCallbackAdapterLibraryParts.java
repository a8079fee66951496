package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.fragment.WidgetFloatingEntryHelper;

/**
 * Kinds R8 had merged into AnimationCallbackAdapter that nothing in the app makes, moved out unchanged: a transition's
 * running-animator bookkeeping (kind 5) and a window-insets animation's end (kind 8), and app listeners of other
 * versions of screens that no class in the tree creates (kind 1 a button re-enabled after an animation, 4 ConfirmPresenter's
 * auto-close, 6 an OverlayController, 7 a WidgetFloatingEntryHelper the tree does not have). Their classes are not all
 * in the tree, so this stays out of the build.
 */
public final class AnimationCallbackAdapterLibraryParts extends AnimatorListenerAdapter {

    public final int kind;
    public final Object first;
    public final Object second;

    public AnimationCallbackAdapterLibraryParts(int kind, Object first, Object second) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    AnimationCallbackAdapterLibraryParts(Transition2 transition, ArrayMap2 runningAnimators) {
        super();
        this.kind = 5;
        this.second = transition;
        this.first = runningAnimators;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 5: {
                ((ArrayMap2)this.first).remove(animation);
                ((Transition2)this.second).currentAnimators.remove(animation);
                break;
            }

            case 1: {
                animation.getClass();
                ((TextView) first).setEnabled(true);
                ((SwitchTask3) second).invoke();
                break;
            }

            case 4: {
                View view = (View) second;
                super.onAnimationEnd(animation);
                long currentTime = System.currentTimeMillis();
                ConfirmPresenter presenter = (ConfirmPresenter) first;
                if (Math.abs(currentTime - presenter.shownAtMs) < 50) {
                    view.setAlpha(1.0F);
                    view.postDelayed(new DispatchRunnable10LibraryParts(this, 23), 2000L);
                } else {
                    presenter.close(true);
                }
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

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 1: {
                animation.getClass();
                ((TextView) first).setEnabled(true);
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
}
