/*
 * Drives two Lottie views around another animation. When that animation starts, loadingView gets
 * the plan_loading animation on an endless loop, unless the view's tag already equals that
 * resource id. When it ends, finishView is stopped, loaded with plan_load_finish and played once.
 * It plays at double speed if fastFinish is set and at normal speed otherwise. Kind 0 and every
 * other kind behave the same, and cancel or repeat events change nothing. Each step checks its
 * view for null, so a missing view turns that part into a no-op.
 */
package unnamed;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import stepcounter.pedometer.stepstracker.R;

public final class LottieAnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final LottieAnimationView finishView;
    /**
     * Chooses the finish playback speed: true gives 2.0 and false gives 1.0.
     */
    public final boolean fastFinish;
    public final LottieAnimationView loadingView;

    public LottieAnimationListener(LottieAnimationView finishView, boolean fastFinish, LottieAnimationView loadingView, int kind) {
        this.kind = kind;
        this.finishView = finishView;
        this.fastFinish = fastFinish;
        this.loadingView = loadingView;
    }

    private final void noOpCancel(Animator animator) {
    }

    private final void noOpEnd(Animator animator) {
    }

    private final void noOpRepeat(Animator animator) {
    }

    private final void noOpStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        float f = 1.0f;
        boolean z = this.fastFinish;
        LottieAnimationView h = this.finishView;
        switch (this.kind) {
            case 0:
                if (h != null) {
                    // Stops any running playback on finishView before its animation is replaced.
                    h.cancelAnimation();
                }
                if (h != null) {
                    StringResolver.loadAnimation(h, R.raw.plan_load_finish);
                }
                if (h != null) {
                    h.setSpeed(z ? 2.0f : f);
                }
                if (h != null) {
                    // A repeat count of 0 plays the finish animation once, unlike the loop started
                    // in onAnimationStart.
                    h.setRepeatCount(0);
                }
                if (h != null) {
                    h.playAnimation();
                }
                return;
            default:
                if (h != null) {
                    h.cancelAnimation();
                }
                if (h != null) {
                    StringResolver.loadAnimation(h, R.raw.plan_load_finish);
                }
                if (h != null) {
                    h.setSpeed(z ? 2.0f : f);
                }
                if (h != null) {
                    h.setRepeatCount(0);
                }
                if (h != null) {
                    h.playAnimation();
                }
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        LottieAnimationView lottieAnimationView = this.loadingView;
        switch (this.kind) {
            case 0:
                // The branch runs when the view's tag differs from the plan_loading resource id.
                // It also runs when the view is null, and then every inner step is skipped. When
                // the tag matches, the view is left as it is and nothing is reloaded.
                if (lottieAnimationView != null ? !ObjectEquality.areEqual(lottieAnimationView.getTag(), Integer.valueOf(R.raw.plan_loading)) : true) {
                    if (lottieAnimationView != null) {
                        StringResolver.loadAnimation(lottieAnimationView, R.raw.plan_loading);
                    }
                    if (lottieAnimationView != null) {
                        // In Lottie, -1 means repeat without end, so the loading animation loops
                        // until it is replaced or cancelled.
                        lottieAnimationView.setRepeatCount(-1);
                    }
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setSpeed(1.0f);
                    }
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
                return;
            default:
                if (lottieAnimationView != null ? !ObjectEquality.areEqual(lottieAnimationView.getTag(), Integer.valueOf(R.raw.plan_loading)) : true) {
                    if (lottieAnimationView != null) {
                        StringResolver.loadAnimation(lottieAnimationView, R.raw.plan_loading);
                    }
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setRepeatCount(-1);
                    }
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setSpeed(1.0f);
                    }
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                }
                return;
        }
    }
}
