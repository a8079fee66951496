/*
 * Routes ValueAnimator updates to one of eight branches chosen by type, each casting target to the
 * class that type expects. A mismatched pair fails with ClassCastException on the first update.
 * type and target are fixed at construction, so one listener drives one target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.StarCheckView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.view.RippleView2;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public AnimationUpdateDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ka4 shapeDrawable = ((BottomSheetBehavior) obj).i;
                if (shapeDrawable != null) {
                    MaterialShapeState shapeState = shapeDrawable.a;
                    // Skips the write and the invalidation when the progress is unchanged, so
                    // repeated equal values do not redraw.
                    if (shapeState.progress == floatValue) {
                        return;
                    }
                    shapeState.progress = floatValue;
                    shapeDrawable.e = true;
                    shapeDrawable.invalidateSelf();
                    return;
                }
                return;
            case 1:
                ((CollapsingToolbarLayout) obj).setScrimAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
            case 2:
                // Scales the animated float by 255 and truncates, so 0.5f gives 127; both layers
                // get the same alpha.
                int alpha = (int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f);
                AnimationController animationController = (AnimationController) obj;
                animationController.firstLayer.setAlpha(alpha);
                animationController.secondLayer.setAlpha(alpha);
                animationController.hostView.invalidate();
                return;
            case 3:
                TaskController taskController = (TaskController) obj;
                // Ignores the animator's own value and forwards the source's current value, but
                // only when a receiver is set.
                ValueReceiver receiver = taskController.receiver;
                if (receiver != null) {
                    receiver.update(taskController.source.currentValue());
                }
                return;
            case 4:
                // The view is held through a WeakReference, so updates after it is collected do
                // nothing. The named animated value becomes the alpha of a fixed gray of
                // 180,180,180.
                View view = (RippleView2) ((WeakReference) obj).get();
                if (view != null) {
                    view.setBackgroundColor(Color.argb(((Integer) valueAnimator.getAnimatedValue(StringResolver.decode("", ""))).intValue(), 180, 180, 180));
                    return;
                }
                return;
            case 5:
                ((StarCheckView) obj).invalidate();
                return;
            case 6:
                valueAnimator.getClass();
                View view2 = (View) obj;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                Object animatedValue = valueAnimator.getAnimatedValue();
                animatedValue.getClass();
                // The animated Integer becomes the layout height, and setLayoutParams is called
                // again so that the view picks up the change.
                layoutParams.height = ((Integer) animatedValue).intValue();
                view2.setLayoutParams(layoutParams);
                return;
            // Every type other than 0 through 6 lands here and scrolls the TabLayout horizontally
            // to the animated x.
            default:
                ((TabLayout) obj).scrollTo(((Integer) valueAnimator.getAnimatedValue()).intValue(), 0);
                return;
        }
    }
}
