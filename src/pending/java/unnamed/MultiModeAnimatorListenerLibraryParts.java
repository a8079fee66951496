package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.view.RippleView2;

/**
 * Modes R8 had merged into MultiModeAnimatorListener that nothing in the app makes, moved out unchanged: a layout's
 * height set as its animation starts (mode 2) and RippleView2's repeating ripple (mode 3; RippleView2 is not in the
 * tree). This stays out of the build.
 */
public final class MultiModeAnimatorListenerLibraryParts extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * The argument order is value, mode, then target, which differs from the field order.
     */
    public MultiModeAnimatorListenerLibraryParts(int i, int i2, Object obj) {
        super();
        this.mode = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i = this.mode;
        int i2 = this.value;
        Object obj = this.target;
        switch (i) {
            case 3:
                // Mode 3 holds the view weakly so a pending animation does not keep it alive, and
                // a cleared reference does nothing.
                WeakReference weakReference = (WeakReference) obj;
                RippleView2 rippleView2 = (RippleView2) weakReference.get();
                if (rippleView2 != null) {
                    RippleView2.animateAlpha(rippleView2, 64, 0);
                    rippleView2.setRadius(0.0f);
                    rippleView2.postInvalidate();
                    // The next ripple is scheduled one second out before the limit check, so
                    // reaching value cancels that post again.
                    rippleView2.postDelayed(rippleView2.rippleRunnable, 1000);
                    // Once rippleCount reaches value, the ripple stops, resets its count and
                    // detaches from its parent.
                    if (rippleView2.rippleCount >= i2) {
                        WeakRunnable weakRunnable = rippleView2.rippleRunnable;
                        if (weakRunnable != null) {
                            rippleView2.removeCallbacks(weakRunnable);
                            rippleView2.rippleRunnable = null;
                            rippleView2.rippleCount = 0;
                            ViewParent parent = rippleView2.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(rippleView2);
                            }
                        }
                    }
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 2:
                animator.getClass();
                ConstraintLayout constraintLayout = (ConstraintLayout) obj;
                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                // Mode 2: value is the new height in pixels, applied as the animation starts.
                layoutParams.height = this.value;
                constraintLayout.setLayoutParams(layoutParams);
                return;
            case 3:
                WeakReference weakReference = (WeakReference) obj;
                RippleView2 rippleView2 = (RippleView2) weakReference.get();
                if (rippleView2 != null) {
                    RippleView2.animateAlpha(rippleView2, 0, 64);
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
