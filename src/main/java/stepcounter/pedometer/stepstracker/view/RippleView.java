package stepcounter.pedometer.stepstracker.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Draws the eye to a row: its background flashes a light blue twice (the row a link led to). */
public class RippleView extends View {

    private static final int HIGHLIGHT = Color.parseColor("#661E88E5");

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void showRipple(View target) {
        final Drawable original = target.getBackground();
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.TRANSPARENT, HIGHLIGHT);
        animator.setDuration(300L);
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> target.setBackgroundColor((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                target.setBackground(original);
            }
        });
        animator.start();
    }
}
