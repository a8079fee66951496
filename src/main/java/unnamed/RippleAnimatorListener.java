package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End listener of the permission guide's pause ripple: when one round ends it posts TaskRunnable kind 24, which
 * starts the next round after a short pause, or hides the ripple once the dialog dropped its animator.
 */
public final class RippleAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionDialogFragment4 fragment;

    public RippleAnimatorListener(PermissionDialogFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View rippleView = fragment.pauseRippleView;
        if (rippleView != null) {
            rippleView.post(new TaskRunnable(this, 24));
        }
    }
}
