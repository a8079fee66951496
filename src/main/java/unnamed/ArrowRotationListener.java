package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/** Turns a card's gauge arrow to the animated angle. */
public final class ArrowRotationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView arrow;
    public final int targetAngle;

    public ArrowRotationListener(ImageView arrow, int targetAngle) {
        this.arrow = arrow;
        this.targetAngle = targetAngle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        arrow.setRotation(value instanceof Number ? ((Number) value).floatValue() : targetAngle);
    }
}
