package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

/**
 * End of a fade-out: the combo dialog's sticky streak header (and its shadow) is hidden and reset. (ExerciseGuideTooltip,
 * the today list's tooltip of another version that nothing makes, used it too; that branch is out with it.)
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public final Object owner;

    public FadeAnimatorListener(int kind, View view, Object owner) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
    }

    public FadeAnimatorListener(Object owner, View view, int kind) {
        this.kind = kind;
        this.view = view;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (owner instanceof MainComboDialog) {
            MainComboDialog dialog = (MainComboDialog) owner;
            view.setVisibility(View.INVISIBLE);
            view.setAlpha(1f);
            view.setTranslationY(0f);
            View shadow = dialog.stickyShadow;
            if (shadow != null) {
                shadow.setVisibility(View.GONE);
                shadow.setAlpha(1f);
            }
            dialog.fadeAnimator = null;
        }
    }
}
