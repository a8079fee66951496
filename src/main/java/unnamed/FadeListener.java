package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/** Once the flame's outline has loaded, the combo header shows the water level at today's progress. */
public final class FadeListener implements LottieOnCompositionLoadedListener {
    public final ComboIntroAnimator animator;
    public final float progress;

    public FadeListener(ComboIntroAnimator animator, float progress) {
        this.animator = animator;
        this.progress = progress;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        animator.fireLoaded = true;
        if (animator.fireShape != null) {
            animator.fireShape.removeLottieOnCompositionLoadedListener(this);
        }
        if (animator.waveProgress != null) {
            animator.waveProgress.setVisibility(View.VISIBLE);
        }
        animator.showWave();
        if (animator.waveView != null) {
            animator.waveView.startWave();
            animator.waveView.setProgress(progress, true);
        }
    }
}
