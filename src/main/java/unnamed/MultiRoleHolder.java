package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Animation helper of the permission guide's step layout: slides step views in, and pulses the
 * icon of the step in progress.
 */
public final class MultiRoleHolder {
    private static final long DURATION = 250L;

    /** The step layout's root view (posts delayed work). */
    public final Object rootView;
    public final int kind;

    public MultiRoleHolder(View rootView) {
        this.rootView = rootView;
        this.kind = 0;
    }

    public MultiRoleHolder(int kind) {
        this.rootView = null;
        this.kind = kind;
    }

    public void postDelayed(Runnable action, long delayMillis) {
        if (rootView instanceof View) {
            ((View) rootView).postDelayed(action, delayMillis);
        }
    }

    /** Shows a view by sliding it up by distance while it fades in. */
    public static void slideInView(View view, float distance) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(distance);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setInterpolator(new DecelerateInterpolator())
                .setDuration(DURATION).start();
    }

    /** Pulses the icon (grows and shrinks it) until stopPulse. */
    public void startPulse(ImageView icon) {
        stopPulse(icon);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(icon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f));
        pulse.setDuration(600L);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        icon.setTag(pulse);
        pulse.start();
    }

    public void stopPulse(ImageView icon) {
        Object tag = icon.getTag();
        if (tag instanceof Animator) {
            ((Animator) tag).cancel();
            icon.setTag(null);
        }
        icon.setScaleX(1f);
        icon.setScaleY(1f);
    }
}
