package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Animates the translationY of the layout's d. It calls e() first, then stores the resulting
 * animator, with listener x attached, in w. Mode 0 moves d back to translation 0; any other mode
 * moves it up by its full height.
 */
public final class OverlayAnimationRunnable implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public OverlayAnimationRunnable(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.mode = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.e();
                // setListener returns the same ViewPropertyAnimator, so w holds the animator that
                // was just started.
                actionBarOverlayLayout.w = actionBarOverlayLayout.d.animate().translationY(0.0f).setListener(actionBarOverlayLayout.x);
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout2 = this.layout;
                actionBarOverlayLayout2.e();
                // Negated height: a height of 56 px gives translationY -56.
                actionBarOverlayLayout2.w = actionBarOverlayLayout2.d.animate().translationY(-actionBarOverlayLayout2.d.getHeight()).setListener(actionBarOverlayLayout2.x);
                return;
        }
    }
}
