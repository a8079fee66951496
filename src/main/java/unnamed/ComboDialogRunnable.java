/*
 * Runs one of three updates on a MainComboDialog, chosen by action: 0 fades in the floating bar, 1
 * refreshes the content and the sticky header, and any other value only refreshes the content.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;

public final class ComboDialogRunnable implements Runnable {
    public final int action;
    public final MainComboDialog dialog;

    public ComboDialogRunnable(MainComboDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MainComboDialog comboDialog = dialog;
                View document = comboDialog.floatingBar;
                if (document != null) {
                    // Animates from 0 to 1 over 300 ms. The bar's height is read when the
                    // animation starts and given to ViewFadeUpdater, and the animator is kept on
                    // the dialog as fadeAnimator. Nothing happens when the dialog has no floating
                    // bar.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(300L);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    int height = document.getHeight();
                    animator.addUpdateListener(new ViewFadeUpdater(height, document, comboDialog));
                    animator.addListener(new FadeAnimatorListener(0, document, comboDialog));
                    animator.start();
                    comboDialog.fadeAnimator = animator;
                }
                return;
            case 1:
                MainComboDialog comboDialog2 = dialog;
                comboDialog2.refreshContent(false);
                comboDialog2.updateStickyHeader();
                return;
            default:
                dialog.refreshContent(false);
                return;
        }
    }
}
