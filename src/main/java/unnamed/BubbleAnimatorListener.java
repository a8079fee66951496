package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a step of the food demo's animation (kind 1: the result cards are in; kind 2: the result's entrance): the
 * screen that drives the demo goes on, while it is still shown.
 */
public final class BubbleAnimatorListener extends AnimatorListenerAdapter {
    public final BubbleLayoutAnimator animator;
    public final int kind;
    private boolean cancelled;

    public BubbleAnimatorListener(BubbleLayoutAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && animator.scanController != null && (Boolean) animator.layoutSupplier.invoke()) {
            animator.scanController.onAnimationFinished(kind);
        }
    }
}
