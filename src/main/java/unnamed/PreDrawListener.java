package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

/**
 * Waits for the first frame of a view that was just made visible, then runs its entrance (AutoTrackingTip.show, kind
 * 0: the tip slides up from below its own height; when it is in place it is no longer appearing).
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final Object owner;
    public final int kind;

    public PreDrawListener(View view, Object owner, int kind) {
        this.view = view;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        AutoTrackingTip tip = (AutoTrackingTip) owner;
        tip.removePreDrawListener(view);
        if (tip.destroyed || tip.tipView != view) {
            tip.isAppearing = false;
            return true;
        }
        view.setTranslationY(view.getHeight());
        view.animate()
                .translationY(0f)
                .setDuration(220L)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .withEndAction(() -> tip.isAppearing = false)
                .start();
        return true;
    }
}
