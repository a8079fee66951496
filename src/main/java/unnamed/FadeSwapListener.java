package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The cross-fade of the speed question ended: the views faded in are now the shown ones, and the player of the
 * ones faded out stops.
 */
public final class FadeSwapListener extends AnimatorListenerAdapter {
    public final boolean animate;
    public final GoalSpeedConfigFragment owner;

    public FadeSwapListener(boolean animate, GoalSpeedConfigFragment owner) {
        this.animate = animate;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.setUseFirstPlayer(!owner.getUseFirstPlayer());
        if (owner.getUseFirstPlayer()) {
            owner.releasePlayerB();
            owner.setLevelB(0);
        } else {
            owner.releasePlayerA();
            owner.setLevelA(0);
        }
        owner.animatorSet = null;
    }
}
