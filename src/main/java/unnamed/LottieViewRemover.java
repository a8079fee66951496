/*
 * Animator listener that, when an animation ends, detaches a Lottie view from its parent if both
 * are still reachable. Both are held through weak references, so the listener itself never keeps
 * either view alive.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;

public final class LottieViewRemover extends IndexedAnimatorListener {
    public final WeakReference parentRef;
    public final WeakReference viewRef;

    public LottieViewRemover(WeakReference parentRef, WeakReference viewRef) {
        super(1);
        this.parentRef = parentRef;
        this.viewRef = viewRef;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Throws NullPointerException for a null animator before any view is touched.
        animator.getClass();
        WeakReference parentReference = this.parentRef;
        if (parentReference.get() != null) {
            WeakReference viewReference = this.viewRef;
            if (viewReference.get() != null) {
                ViewGroup viewGroup = (ViewGroup) parentReference.get();
                LottieAnimationView lottieAnimationView = (LottieAnimationView) viewReference.get();
                // Removing only when the view is still a child avoids acting on a parent the view
                // has already left.
                if (viewGroup.indexOfChild(lottieAnimationView) != -1) {
                    viewGroup.removeView(lottieAnimationView);
                }
            }
        }
    }
}
