package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The food demo's photo settles from its zoomed state to its place (scale and shift follow the animated fraction);
 * the markers on the meal follow it. The photo is shown on the first frame.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float targetScale;
    public final ScaleTransform startState;
    public final float targetTranslationY;
    public final View photo;
    public final FirstFrameState firstFrame;
    public final BubbleLayoutAnimator animator;

    public AnimationUpdateListener(float targetScale, ScaleTransform startState, float targetTranslationY, View photo,
            FirstFrameState firstFrame, BubbleLayoutAnimator animator) {
        this.targetScale = targetScale;
        this.startState = startState;
        this.targetTranslationY = targetTranslationY;
        this.photo = photo;
        this.firstFrame = firstFrame;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        float scale = startState.scale + (targetScale - startState.scale) * fraction;
        float translationY = startState.translationY + (targetTranslationY - startState.translationY) * fraction;
        photo.setScaleX(scale);
        photo.setScaleY(scale);
        photo.setTranslationY(translationY);
        animator.positionBubbles(scale, translationY);
        if (!firstFrame.element) {
            firstFrame.element = true;
            photo.setVisibility(View.VISIBLE);
        }
    }
}
