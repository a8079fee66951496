/*
 * Animates a Lottie view from a ValueAnimator with piecewise-linear keyframes. fractions holds the
 * segment bounds and scales holds the scale at each bound, so both arrays need six entries,
 * because segment stops at 4 and next can reach 5. Scale is interpolated within every segment.
 * Translation moves only in segment 2 and stays at the end point afterwards.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public final class ScaleTranslateListener implements ValueAnimator.AnimatorUpdateListener {

    public final float[] fractions;

    public final float[] scales;

    public final LottieAnimationView animationView;

    public final float startX;

    public final float endX;

    public final float startY;

    public final float endY;

    public ScaleTranslateListener(float[] fractions, float[] scales, LottieAnimationView animationView, float startX, float endX, float startY, float endY) {
        this.fractions = fractions;
        this.scales = scales;
        this.animationView = animationView;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float fraction = (Float) com.bytedance.sdk.openadsdk.core.a.d(valueAnimator);
        // Find the keyframe segment the current fraction falls into
        int segment = 0;
        float[] fractions;
        // Stops at the first segment whose upper bound is at or above the fraction, capped at 4.
        // With fractions {0, .2, .4, .6, .8, 1} and a fraction of 0.5, it passes .2 and .4 and
        // stops at segment 2.
        while (true) {
            fractions = this.fractions;
            if (segment >= 4) {
                break;
            }
            int next = segment + 1;
            if (!(fraction > fractions[next])) {
                break;
            }
            segment = next;
        }
        float segmentStart = fractions[segment];
        int next = segment + 1;
        // In the example above, progress is (0.5 - 0.4) / (0.6 - 0.4) = 0.5. Outside the first and
        // last bounds, progress drops below 0 or rises above 1 and extrapolates the scale.
        float progress = (fraction - segmentStart) / (fractions[next] - segmentStart);
        float[] scales = this.scales;
        float scaleStart = scales[segment];
        float scale = (scales[next] - scaleStart) * progress + scaleStart;
        LottieAnimationView lottieAnimationView = this.animationView;
        lottieAnimationView.setScaleX(scale);
        lottieAnimationView.setScaleY(scale);
        float endX = this.endX;
        float endY = this.endY;
        // Segments 0 and 1 leave the translation untouched. Segment 2 moves it from start to end,
        // and later segments pin it at the end.
        if (segment == 2) {
            float startX = this.startX;
            lottieAnimationView.setTranslationX(startX - ((startX - endX) * progress));
            float startY = this.startY;
            lottieAnimationView.setTranslationY(startY - ((startY - endY) * progress));
        } else if (segment > 2) {
            lottieAnimationView.setTranslationX(endX);
            lottieAnimationView.setTranslationY(endY);
        }
    }
}
