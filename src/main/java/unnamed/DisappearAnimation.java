package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat;

/**
 * The combo dialog's closing animation: the dialog fades out while the flame shrinks and flies to the
 * main screen's combo badge; at the end the badge counts up to the streak and the dialog closes.
 */
public final class DisappearAnimation implements Runnable {
    public final MainActivity activity;
    public final LottieAnimationView lottie;
    public final AnimationState2 state;
    public final View progressView;
    public final Function0<?> endCallback;
    public final FrameLayoutCompat content;
    public final View numberView;
    public final View background;
    public final FinishListener comboInfo;

    public DisappearAnimation(MainActivity activity, LottieAnimationView lottie, AnimationState2 state, View progressView,
            Function0<?> endCallback, FrameLayoutCompat content, View numberView, View background, FinishListener comboInfo) {
        this.activity = activity;
        this.lottie = lottie;
        this.state = state;
        this.progressView = progressView;
        this.endCallback = endCallback;
        this.content = content;
        this.numberView = numberView;
        this.background = background;
        this.comboInfo = comboInfo;
    }

    @Override
    public void run() {
        state.endCallback = endCallback;
        ArrayList<Animator> list = new ArrayList<>();
        lottie.playAnimation();

        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0f);
        fade.setDuration(350L);
        fade.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            content.setAlpha(value);
            numberView.setAlpha(value);
            background.setAlpha(value);
        });
        fade.start();
        list.add(fade);

        float startX = lottie.getTranslationX();
        float startY = lottie.getTranslationY();
        int[] target = new int[2];
        progressView.getLocationInWindow(target);
        float endX = state.targetX - lottie.getWidth() / 2f + progressView.getWidth() / 2f;
        float endY = target[1] - lottie.getHeight() / 2f + progressView.getHeight() / 2f;
        float startScale = lottie.getScaleX();
        float endScale = lottie.getWidth() == 0 ? startScale
                : startScale * progressView.getWidth() / (float) lottie.getWidth();
        ValueAnimator fly = ValueAnimator.ofFloat(0f, 1f);
        fly.setStartDelay(300L);
        fly.setDuration(700L);
        fly.setInterpolator(new AccelerateDecelerateInterpolator());
        fly.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            lottie.setTranslationX(startX + (endX - startX) * f);
            lottie.setTranslationY(startY + (endY - startY) * f);
            float scale = startScale + (endScale - startScale) * f;
            lottie.setScaleX(scale);
            lottie.setScaleY(scale);
        });
        fly.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                lottie.setVisibility(View.GONE);
                state.finish();
            }
        });
        fly.start();
        list.add(fly);
        state.animators = list;
    }
}
