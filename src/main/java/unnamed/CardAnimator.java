package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import stepcounter.pedometer.stepstracker.model.StepState;

/**
 * Shows the step card's tracking stage: its stage view fades in while a stage is active and fades out when the
 * counter is idle again. A change of stage while the view is hidden or shown only updates the model.
 */
public final class CardAnimator {
    private static final long FADE_DURATION = 300L;

    /** The step card's stage view (absent from layouts that have none). */
    public final View targetView;
    public ValueAnimator animator;
    /** Counts the started animations; an ending animation that is no longer the latest changes nothing. */
    public int generation;
    /** The holder was recycled: nothing animates until the next bind. */
    public boolean stopped;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public CardAnimator(View targetView) {
        this.targetView = targetView;
    }

    /** The card now shows {@code state}; {@code lastActive} is the last active stage the list showed. */
    public void bind(StepStateHolder model, StepState state, StepState lastActive) {
        StepState shown = model.displayed;
        model.current = state == null ? StepState.DEFAULT : state;
        stopped = false;
        View view = targetView;
        if (view == null) {
            return;
        }
        boolean show = model.current.isActive();
        if (shown == model.current && (animator == null || !animator.isRunning())) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            view.setAlpha(show ? 1f : 0f);
            return;
        }
        cancelPending();
        if (animator != null) {
            animator.cancel();
        }
        final int current = ++generation;
        view.setVisibility(View.VISIBLE);
        ValueAnimator fade = ValueAnimator.ofFloat(view.getAlpha(), show ? 1f : 0f);
        fade.setDuration(FADE_DURATION);
        fade.addUpdateListener(a -> view.setAlpha((Float) a.getAnimatedValue()));
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (current == generation && !stopped && !show) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator = fade;
        if (lastActive != null && lastActive.isActive() && show) {
            // one active stage follows another: let the last one stay a moment before the new one shows
            pending = fade::start;
            handler.postDelayed(pending, FADE_DURATION);
        } else {
            fade.start();
        }
    }

    public void cancelPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** Puts the view back to its resting look. */
    public static void resetView(View view) {
        view.animate().cancel();
        view.setAlpha(1f);
        view.setTranslationY(0f);
    }

    /** Ready for the next bind. */
    public void reset() {
        stopped = false;
    }
}
