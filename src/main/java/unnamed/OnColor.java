package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update listener of the food demo's animations. Kind 5: the guide tip grows out of its icon (the icon and the
 * tip from a tenth of their size to full size, the icon a little ahead).
 */
public final class OnColor implements ValueAnimator.AnimatorUpdateListener {
    public final BubbleLayoutAnimator animator;
    public final int kind;

    public OnColor(BubbleLayoutAnimator animator, int kind) {
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        View icon = animator.resultImage;
        View tip = animator.buttonLayout;
        if (icon != null) {
            float iconScale = 0.11f + 0.89f * Math.min(1f, fraction * 1.5f);
            icon.setScaleX(iconScale);
            icon.setScaleY(iconScale);
        }
        if (tip != null) {
            float tipScale = 0.1f + 0.9f * fraction;
            tip.setScaleX(tipScale);
            tip.setScaleY(tipScale);
            tip.setAlpha(fraction);
        }
    }
}
