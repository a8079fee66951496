/*
 * Drives a slide-and-fade from a ValueAnimator. Each update moves the target on the y axis by
 * progress × offset and fades both the target and the owning dialog's sticky shadow to 1 −
 * progress. The mode picks the behaviour: the three-argument constructor always sets mode 1, the
 * four-argument one accepts any mode, and modes other than 0 and 1 do nothing. The animator's
 * animated value must be a Float.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

public final class ViewFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int offset;
    /**
     * Typed as KeyEvent.Callback, but cast to View in modes 0 and 1, so it must be a View whenever
     * one of those modes is used.
     */
    public final KeyEvent.Callback target;
    public final int mode;
    /**
     * Cast to MainComboDialog in modes 0 and 1, and only its stickyShadow is read.
     */
    public final Object owner;

    public ViewFadeUpdater(int offset, View target, MainComboDialog owner) {
        this.mode = 1;
        this.offset = offset;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int mode = this.mode;
        Object owner = this.owner;
        int offset = this.offset;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                View view0 = (View) target;
                MainComboDialog dialog0 = (MainComboDialog) owner;
                MultiHandler defaultDispatcherHolder0 = MainComboDialog.multiHandler;
                float progress0 = (Float) animator.getAnimatedValue();
                // With offset 200 and progress 0.25, the view moves 50 on the y axis and its alpha
                // becomes 0.75.
                view0.setTranslationY((float) offset * progress0);
                float fadeValue0 = 1.0f - progress0;
                view0.setAlpha(fadeValue0);
                View stickyShadow0 = dialog0.stickyShadow;
                // The shadow view may be null, in which case only the target fades.
                if (stickyShadow0 != null) {
                    stickyShadow0.setAlpha(fadeValue0);
                }
                return;

            case 1:
                View view1 = (View) target;
                MainComboDialog dialog1 = (MainComboDialog) owner;
                MultiHandler defaultDispatcherHolder1 = MainComboDialog.multiHandler;
                float progress1 = (Float) animator.getAnimatedValue();
                view1.setTranslationY((float) offset * progress1);
                float fadeValue1 = 1.0f - progress1;
                view1.setAlpha(fadeValue1);
                View stickyShadow1 = dialog1.stickyShadow;
                if (stickyShadow1 != null) {
                    stickyShadow1.setAlpha(fadeValue1);
                }
                return;

            default:
                // the multi unlock screen's fade-in (GetMultiAchievementUiActivity animates it itself)
                return;
        }
    }

    public ViewFadeUpdater(KeyEvent.Callback target, int offset, Object owner, int mode) {
        this.mode = mode;
        this.target = target;
        this.offset = offset;
        this.owner = owner;
    }
}
