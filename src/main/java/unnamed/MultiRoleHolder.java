package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.List;

/**
 * Animation helper of the permission guide's step layout: grows the step container to the height
 * of the next step, slides step views in, and pulses the icon of the step in progress.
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

    /** The height the container needs at its current width (the given views are laid out, if invisible). */
    public static int measureHeight(View container, List views) {
        int width = container.getWidth();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return container.getMeasuredHeight();
    }

    /** Animates the view's height from one value to another, then runs endAction. */
    public void animateHeight(final View view, int from, int to, final Runnable endAction) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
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
