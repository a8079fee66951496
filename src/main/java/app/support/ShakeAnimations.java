package app.support;

import android.animation.ObjectAnimator;
import android.view.View;

/** A short sideways shake that draws the eye to a view (a warning the user overlooked). */
public final class ShakeAnimations {

    private ShakeAnimations() {
    }

    public static ObjectAnimator createShakeAnimator(View view) {
        float step = 8 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0f, -step, step, -step, step, -step / 2, step / 2, 0f);
        animator.setDuration(500L);
        return animator;
    }
}
