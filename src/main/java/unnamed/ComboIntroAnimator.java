package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat;
import stepcounter.pedometer.stepstracker.view.WaveAnimationView;

/**
 * The combo dialog's flame header: the fire (goal reached) or the water level (steps so far) and the
 * streak number, and the intro that counts the streak up once a day when the dialog opens from the
 * home card.
 */
public final class ComboIntroAnimator {
    public MainActivity activity;
    public FinishListener comboInfo;
    public MainComboDialog dialog;
    public FrameLayoutCompat dialogContent;
    public NestedScrollView scrollView;
    public ConstraintLayout contentLayout;
    public View waveProgress;
    public LottieAnimationView fireShape;
    public WaveAnimationView waveView;
    public LottieAnimationView fireMars;
    public View comboDaysIcon;
    public TextView comboDaysText;
    public TextView comboDaysBackText;
    public AnimatedNumberView comboDaysNumber;
    public TextView comboDaysLabel;
    public TextView weekDesc;
    public View middleSpace;
    public View monthLayout;
    public RecyclerView monthList;
    public View longestStreakLayout;
    public View cachedView;
    public Runnable finishCallback;

    public boolean animating;
    public boolean interrupted;
    public boolean fireLoaded;
    public ArrayList<Animator> animators;

    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onPause(LifecycleOwner owner) {
            if (animators != null) {
                for (Animator animator : animators) {
                    if (animator.isStarted()) {
                        animator.pause();
                    }
                }
            }
        }

        @Override
        public void onResume(LifecycleOwner owner) {
            if (animators != null) {
                for (Animator animator : animators) {
                    if (animator.isPaused()) {
                        animator.resume();
                    }
                }
            }
        }
    };

    /** Size of the flame icon: the header's square. */
    public int iconSize() {
        View anchor = comboDaysIcon;
        if (anchor != null) {
            return anchor.getResources().getDimensionPixelSize(R.dimen.cm_dp_150);
        }
        if (activity != null) {
            return activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_150);
        }
        return 0;
    }

    /** The flame burns: goal reached today. */
    public void showFire() {
        if (waveView != null) {
            waveView.stopWave();
        }
        if (waveProgress != null) {
            waveProgress.setVisibility(View.INVISIBLE);
        }
        if (fireShape != null) {
            fireShape.setVisibility(View.VISIBLE);
            fireShape.setRepeatCount(-1);
            if (!fireShape.isAnimating()) {
                fireShape.playAnimation();
            }
        }
        if (comboDaysIcon != null) {
            comboDaysIcon.setVisibility(View.VISIBLE);
        }
    }

    /** The flame's outline fills with water up to today's share of the goal. */
    public void showWave() {
        if (fireShape != null) {
            fireShape.pauseAnimation();
            fireShape.setProgress(0f);
        }
        if (waveProgress != null) {
            waveProgress.setVisibility(View.VISIBLE);
        }
        if (comboDaysIcon != null) {
            comboDaysIcon.setVisibility(View.VISIBLE);
        }
    }

    /** The header as it stands after the intro. */
    public void showFinalState(boolean animated) {
        if (dialogContent != null) {
            dialogContent.setVisibility(View.VISIBLE);
            dialogContent.setTouchable(true);
        }
        if (scrollView != null) {
            ViewGroup.LayoutParams params = scrollView.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.setLayoutParams(params);
            }
        }
        if (comboDaysIcon != null) {
            comboDaysIcon.setVisibility(View.VISIBLE);
            comboDaysIcon.setScaleX(1f);
            comboDaysIcon.setScaleY(1f);
        }
        if (comboDaysText != null) {
            comboDaysText.setVisibility(View.VISIBLE);
            comboDaysText.setAlpha(1f);
        }
        if (comboDaysNumber != null) {
            comboDaysNumber.setVisibility(View.GONE);
        }
        if (contentLayout != null && comboDaysLabel != null) {
            ConstraintSet set = new ConstraintSet();
            set.clone(contentLayout);
            set.connect(R.id.tv_combo_days_label, ConstraintSet.TOP, R.id.tv_combo_days, ConstraintSet.BOTTOM);
            set.applyTo(contentLayout);
            comboDaysLabel.setAlpha(1f);
        }
        if (weekDesc != null) {
            weekDesc.setAlpha(1f);
        }
        if (monthLayout != null) {
            monthLayout.setAlpha(1f);
        }
        if (longestStreakLayout != null) {
            longestStreakLayout.setAlpha(1f);
        }
    }

    /** Starts the intro animators (number count-up, then the rest fades in); {@code onEnd} runs after. */
    public void play(Runnable onEnd) {
        ArrayList<Animator> list = new ArrayList<>();
        if (comboDaysIcon != null) {
            comboDaysIcon.setVisibility(View.VISIBLE);
            ValueAnimator pop = ValueAnimator.ofFloat(0.6f, 1f);
            pop.setDuration(500L);
            pop.addUpdateListener(a -> {
                float value = (Float) a.getAnimatedValue();
                if (comboDaysIcon != null) {
                    comboDaysIcon.setScaleX(value);
                    comboDaysIcon.setScaleY(value);
                }
            });
            pop.start();
            list.add(pop);
        }
        if (comboDaysNumber != null && comboInfo != null) {
            comboDaysNumber.setNumber(comboInfo.days, true);
        }
        ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
        fade.setStartDelay(800L);
        fade.setDuration(400L);
        fade.addUpdateListener(a -> {
            float value = (Float) a.getAnimatedValue();
            if (comboDaysLabel != null) {
                comboDaysLabel.setAlpha(value);
            }
            if (weekDesc != null) {
                weekDesc.setAlpha(value);
            }
            if (monthLayout != null) {
                monthLayout.setAlpha(value);
            }
        });
        fade.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!interrupted) {
                    onEnd.run();
                }
            }
        });
        fade.start();
        list.add(fade);
        animators = list;
    }

    /** Stops a running intro and shows the final state at once. */
    public void cancel() {
        if (!animating) {
            return;
        }
        interrupted = true;
        ArrayList<Animator> running = animators;
        animators = null;
        if (running != null) {
            for (Animator animator : running) {
                animator.cancel();
            }
        }
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
        animating = false;
        showFinalState(false);
    }
}
