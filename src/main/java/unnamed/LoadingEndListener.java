package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import stepcounter.pedometer.stepstracker.widgets.LottieViewBackgroundRun;

/**
 * End of the food demo's "analysing" pulse: the glow, the scan animation and the focus frame go away and the screen
 * that drives the demo is told the scan is done.
 */
public final class LoadingEndListener extends AnimatorListenerAdapter {
    public final View overlay;
    public final LottieViewBackgroundRun lottieView;
    public final View focusView;
    public final BubbleLayoutAnimator animator;
    public final int kind;

    public LoadingEndListener(View overlay, LottieViewBackgroundRun lottieView, View focusView, BubbleLayoutAnimator animator, int kind) {
        this.overlay = overlay;
        this.lottieView = lottieView;
        this.focusView = focusView;
        this.animator = animator;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.setAlpha(0f);
        lottieView.cancelAnimation();
        lottieView.setAlpha(0f);
        focusView.animate().alpha(0f).setDuration(200L).start();
        if (animator.scanController != null && (Boolean) animator.layoutSupplier.invoke()) {
            animator.scanController.onScanFinished();
        }
    }
}
