/*
 * Plays the intro animation for the step counter. It starts six animators at once and stores them
 * on the shared animation state so that other code can reach them later. All timings share one
 * clock: the 2050 ms lottie track is the backbone, the steps label pulses during its first 350 ms,
 * the hint fades in from 1200 ms to 1350 ms, and a final 250 ms animator runs from 1350 ms to 1600
 * ms to hand off to the finish listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat;

public final class PedometerIntroAnimator implements Supplier2 {
    public final BaseAdActivity activity;
    public final FrameLayoutCompat container;
    public final ProgressSource progressSource;
    public final FinishListener onFinish;
    public final View anchorView;
    public final AnimationState2 state;
    public final LottieAnimationView lottieView;
    public final TextView stepsLabel;
    public final View hintView;

    public PedometerIntroAnimator(MainActivity mainActivity, LottieAnimationView lottieView, AnimationState2 state, View anchorView, ProgressSource progressSource, FrameLayoutCompat container, TextView stepsLabel, View hintView, FinishListener switchMode) {
        this.activity = mainActivity;
        this.lottieView = lottieView;
        this.state = state;
        this.anchorView = anchorView;
        this.progressSource = progressSource;
        this.container = container;
        this.stepsLabel = stepsLabel;
        this.hintView = hintView;
        this.onFinish = switchMode;
    }

    @Override
    public final Object invoke() {
        ArrayList list = new ArrayList();
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        // Spans the whole sequence; its end listener gets the lottie view, state, activity and
        // progress source.
        animator.setDuration(2050L);
        LottieAnimationView lottieView = this.lottieView;
        AnimationState2 state = this.state;
        BaseActivity activity = this.activity;
        animator.addListener(new AnimatorEndListener2(lottieView, state, activity, progressSource, 2));
        animator.start();
        list.add(animator);
        // Negative, so the container offset moves by minus the cm_dp_10 size over 700 ms.
        int offset = -activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_10);
        ValueAnimator animator2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator2.setDuration(700L);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.addUpdateListener(new OffsetUpdater(this.container, offset, 1));
        animator2.start();
        list.add(animator2);
        float scaleX = lottieView.getScaleX();
        // This ratio maps state.getScale() onto the cm_dp_52 dimension. Example: with a scale of
        // 400 and a dimension of 156, targetScale is 0.39 and shrink is 0.61.
        float targetScale = activity.getResources().getDimension(R.dimen.cm_dp_52) / state.getScale();
        float translationY = lottieView.getTranslationY();
        float dpMargin = activity.getResources().getDimension(R.dimen.cm_dp_16);
        float scaledHeight = state.getScale() * targetScale * 0.508f;
        View anchorView = this.anchorView;
        float heightAdjusted = scaledHeight - anchorView.getHeight() * 0.111f;
        float baseSize = state.getScale();
        float shrink = 1.0f - targetScale;
        float translationX = lottieView.getTranslationX();
        float widthAdjusted = state.getScale() * targetScale * 0.358f - anchorView.getWidth() * 0.194f;
        // This is half of state.getScale() * (1 - targetScale). With 400 and 0.39 it is 400 * 0.61
        // / 2 = 122, which is subtracted from the right-anchored target x.
        float halfShrink = state.getScale() * shrink / 2.0f;
        float targetX = state.containerWidth - widthAdjusted - halfShrink;
        ValueAnimator animator4 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator4.setDuration(2050L);
        animator4.setInterpolator(new AccelerateDecelerateInterpolator());
        float peakScale = 1.2666667f * scaleX;
        // These fractions of 2050 ms match 0, 350, 700, 1350, 1600 and 2050 ms. Over them the
        // scale rises to 1.2667 times its start, holds, drops to targetScale, overshoots by a
        // third, then settles on targetScale.
        float[] fractions = {0.0f, 0.17073171f, 0.34146342f, 0.6585366f, 0.7804878f, 1.0f};
        float[] scales = {scaleX, peakScale, peakScale, targetScale, 1.3333333f * targetScale, targetScale};
        animator4.addUpdateListener(new ScaleTranslateListener(fractions, scales, lottieView, translationX, targetX, translationY,
                dpMargin - heightAdjusted - baseSize * shrink * 0.72f));
        animator4.start();
        list.add(animator4);
        // Animates from 1 to 1.2 rather than 0 to 1, so the listener receives scale values
        // directly.
        ValueAnimator animator6 = ValueAnimator.ofFloat(new float[]{1.0f, 1.2f});
        animator6.setDuration(350L);
        animator6.setInterpolator(new AccelerateDecelerateInterpolator());
        animator6.addUpdateListener(new ScaleListener(this.stepsLabel, 3));
        animator6.start();
        list.add(animator6);
        ValueAnimator animator8 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator8.setDuration(150L);
        animator8.setInterpolator(new AccelerateDecelerateInterpolator());
        animator8.addUpdateListener(new AlphaUpdateListener(this.hintView, 1));
        // With the delay, the fade ends at 1350 ms, which is exactly when the last animator
        // starts.
        animator8.setStartDelay(1200L);
        animator8.start();
        list.add(animator8);
        ValueAnimator animator10 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator10.setDuration(250L);
        animator10.addListener(new DelayedListener(1, state, this.onFinish));
        animator10.setStartDelay(1350L);
        animator10.start();
        list.add(animator10);
        // The state keeps all six animators; the list was filled in start order.
        state.animators = list;
        return UnitValue.INSTANCE;
    }
}
