/*
 * Animator update listener that passes the animation's current fraction to
 * transition.applyFraction on every frame, always with the same origin and destination views. The
 * listener keeps no state of its own, so each frame depends only on the fraction reported at that
 * moment.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CrossfadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CrossfadeTransition transition;

    public final View origin;

    public final View destination;

    public CrossfadeUpdateListener(CrossfadeTransition transition, View origin, View destination) {
        this.transition = transition;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.transition.applyFraction(this.origin, this.destination, valueAnimator.getAnimatedFraction());
    }
}
