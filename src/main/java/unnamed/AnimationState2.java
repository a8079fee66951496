package unnamed;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.view.FrameLayoutCompat;

/**
 * State of the combo dialog's closing animation, in which the flame flies back to the combo badge of the
 * main screen: the views taking part, the animators and whether it is running.
 */
public final class AnimationState2 {
    public View rootView;
    public MainActivity activity;
    public NestedScrollView scrollView;
    public LottieAnimationView disappearLottie;
    public View waveProgress;
    public View comboDaysIcon;
    public TextView comboDaysText;
    public TextView comboDaysBackText;
    public View background;
    public FrameLayoutCompat dialogContent;
    public View mainComboProgress;
    public AnimatedNumberView mainComboNumber;
    public FinishListener comboInfo;
    public Function0<?> endCallback;
    /** x of the main screen's combo badge, where the flame flies to. */
    public float targetX;
    public boolean running;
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

    public boolean getPlaying() {
        return running;
    }

    public void setPlaying(boolean playing) {
        running = playing;
    }

    public float getTargetX() {
        return targetX;
    }

    public void setTargetX(float x) {
        targetX = x;
    }

    /** Width of the flame as drawn in the dialog header. */
    public int iconSize() {
        View anchor = comboDaysIcon != null ? comboDaysIcon : rootView;
        if (anchor != null) {
            return anchor.getResources().getDimensionPixelSize(R.dimen.cm_dp_150);
        }
        return activity == null ? 0 : activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_150);
    }

    public float getScale() {
        return iconSize();
    }

    /** Resumes animators that were paused while the screen was away. */
    public void start() {
        if (animators != null) {
            for (Animator animator : animators) {
                if (animator.isPaused()) {
                    animator.resume();
                } else if (!animator.isStarted()) {
                    animator.start();
                }
            }
        }
    }

    /** The animation is over: the main screen's badge shows again and the dialog is told. */
    public void finish() {
        running = false;
        animators = null;
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
        if (mainComboNumber != null) {
            mainComboNumber.setVisibility(View.VISIBLE);
            if (comboInfo != null) {
                mainComboNumber.setNumber(comboInfo.days, true);
            }
        }
        Function0<?> callback = endCallback;
        endCallback = null;
        if (callback != null) {
            callback.invoke();
        }
    }

    /** Stops the animation where it is and puts the views back. */
    public void cancel() {
        ArrayList<Animator> list = animators;
        animators = null;
        if (list != null) {
            for (Animator animator : list) {
                animator.cancel();
            }
        }
        if (disappearLottie != null) {
            disappearLottie.cancelAnimation();
            disappearLottie.setVisibility(View.GONE);
        }
        if (waveProgress != null) {
            waveProgress.setVisibility(View.VISIBLE);
        }
        if (comboDaysIcon != null) {
            comboDaysIcon.setVisibility(View.VISIBLE);
        }
        if (dialogContent != null) {
            dialogContent.setTouchable(true);
        }
        if (mainComboNumber != null) {
            mainComboNumber.setVisibility(View.VISIBLE);
        }
        if (running && activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
        running = false;
    }
}
