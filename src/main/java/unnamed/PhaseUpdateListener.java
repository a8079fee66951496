package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView;

/** Hands each frame of an animation to its target; [kind] says which target and how. */
public final class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public PhaseUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        switch (kind) {
            case 0: {
                // the rolling number: its phase from 0 to 1
                AnimatedNumberView view = (AnimatedNumberView) target;
                view.progress = ((Number) value).floatValue();
                view.invalidate();
                break;
            }
            case 4: {
                // the permission guide's pause ripple: 0 to 100
                PermissionDialogFragment4 dialog = (PermissionDialogFragment4) target;
                if (dialog.pauseRippleView != null) {
                    dialog.pauseRippleView.setProgress(((Number) value).floatValue() / 100.0f);
                }
                break;
            }
            case 12: {
                // the week goal card growing to its height
                View view = (WeekGoalView) target;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = ((Number) value).intValue();
                    view.setLayoutParams(params);
                }
                break;
            }
            default:
                ((UpdateCallback) target).onResult(value);
                break;
        }
    }
}
