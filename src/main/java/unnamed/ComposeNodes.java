package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import stepcounter.pedometer.stepstracker.widgets.BtnLightView;
import stepcounter.pedometer.stepstracker.widgets.PlayContinueBtnAnimObserver;

/** Drawable lookups that also read vector drawables. */
public final class ComposeNodes {

    private ComposeNodes() {
    }

    public static Drawable getDrawable(int resId, Context context) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable loadDrawable(int resId, Context context) {
        return getDrawable(resId, context);
    }

    public static Drawable resolveDrawable(int resId, Context context) {
        return getDrawable(resId, context);
    }

    /** Sweeps the light over the buy button once {@code view} is laid out; the observer ends both when the screen goes. */
    public static void attachLightButton(androidx.lifecycle.LifecycleOwner owner, BtnLightView button, android.view.View view) {
        owner.getLifecycle().addObserver(new PlayContinueBtnAnimObserver(button, view));
        view.post(() -> BtnLightView.Companion.startLightAnimation(button));
    }

    /** A short sideways shake of {@code view} (an input that was refused). */
    public static ObjectAnimator shakeAnimator(android.view.View view) {
        if (view == null) {
            return null;
        }
        float d = 8f * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, android.view.View.TRANSLATION_X, 0f, -d, d, -d, d, -d / 2, d / 2, 0f);
        animator.setDuration(400L);
        return animator;
    }
}
