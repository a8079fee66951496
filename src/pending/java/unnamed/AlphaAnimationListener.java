/*
 * Animator update listener that applies a float animated value to a FadeController. Modes 0 and
 * any unlisted value write the value as alpha to each of the controller's primary, secondary and
 * tertiary views that is not null. Modes 1 and 2 instead pass the value to controller.update. The
 * animator must produce Float values, as ValueAnimator.ofFloat does; any other value type fails
 * the cast on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimationListener
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final FadeController target;

    public AlphaAnimationListener(FadeController fadeController, int n) {
        this.mode = n;
        this.target = fadeController;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                float f = (Float)valueAnimator.getAnimatedValue();
                // The views are re-read from the controller on every frame, so a view set to null
                // during the animation is simply skipped.
                View view = this.target.primaryView;
                if (view != null) {
                    view.setAlpha(f);
                }
                if ((view = this.target.secondaryView) != null) {
                    view.setAlpha(f);
                }
                if ((view = this.target.tertiaryView) != null) {
                    view.setAlpha(f);
                }
                return;
            }
            case 1: {
                FadeController controller = this.target;
                Float f = (Float)valueAnimator.getAnimatedValue();
                // Modes 1 and 2 behave identically here; both hand the boxed value on unchanged.
                controller.update(f);
                return;
            }
            case 2: {
                FadeController controller = this.target;
                Float f = (Float)valueAnimator.getAnimatedValue();
                controller.update(f);
                return;
            }
            default: {
                float f = (Float)valueAnimator.getAnimatedValue();
                View view = this.target.primaryView;
                if (view != null) {
                    view.setAlpha(f);
                }
                if ((view = this.target.secondaryView) != null) {
                    view.setAlpha(f);
                }
                if ((view = this.target.tertiaryView) != null) {
                    view.setAlpha(f);
                }
                return;
            }
        }
    }
}
