package unnamed;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Receives the result of loading a Lottie animation for one view. Mode 0 casts the result to a
 * composition and sets it on the view. Any other mode treats the result as a throwable: it sets
 * the view's g as the image resource when g is non-zero, then forwards the throwable to the
 * listener in f, or to the static v when f is null.
 */
public final class AnimationResultHandler implements ResultListener {
    public final int mode;
    public final LottieAnimationView view;

    public AnimationResultHandler(LottieAnimationView lottieAnimationView, int i) {
        this.mode = i;
        this.view = lottieAnimationView;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.mode) {
            case 0:
                this.view.setComposition((AnimationComposition) obj);
                return;
            default:
                Throwable th = (Throwable) obj;
                LottieAnimationView lottieAnimationView = this.view;
                int i = lottieAnimationView.g;
                // 0 is never a valid Android resource id, so a zero value leaves the current image
                // unchanged.
                if (i != 0) {
                    lottieAnimationView.setImageResource(i);
                }
                ResultListener resultListener = lottieAnimationView.f;
                // With no listener of its own on the view, the error still reaches the static
                // listener instead of being dropped.
                if (resultListener == null) {
                    resultListener = LottieAnimationView.v;
                }
                resultListener.onResult(th);
                return;
        }
    }
}
