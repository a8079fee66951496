package unnamed;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

/** Once the flame animation has loaded, the combo header shows the flame. */
public final class StepAnimListener implements LottieOnCompositionLoadedListener {
    public final ComboIntroAnimator animator;

    public StepAnimListener(ComboIntroAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        animator.fireLoaded = true;
        if (animator.fireShape != null) {
            animator.fireShape.removeLottieOnCompositionLoadedListener(this);
        }
        animator.showFire();
        if (animator.waveProgress != null) {
            animator.waveProgress.setVisibility(View.VISIBLE);
        }
    }
}
