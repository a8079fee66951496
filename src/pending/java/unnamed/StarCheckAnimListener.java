/*
 * When one of a star view's animations ends, clears the view's animator field that mode selects.
 * For modes other than 0 and 1, it may also reset the rate dialog through the view's listener:
 * every star is unchecked and the listener's own star is shaken.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;

public final class StarCheckAnimListener extends AnimatorListenerAdapter {

    public final int mode;
    public final StarCheckView view;

    public StarCheckAnimListener(StarCheckView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                view.h = null;
                break;
            case 1:
                super.onAnimationEnd(animator);
                view.j = null;
                break;
            default:
                super.onAnimationEnd(animator);
                // The shake runs only if the view has a listener, that callback is enabled and its
                // rate dialog has not been dismissed.
                OnStarCheckListener listener = view.k;
                if (listener != null) {
                    StarShakeCallback callback = (StarShakeCallback) listener;
                    RateDialogConfig rateDialogConfig = (RateDialogConfig) callback.owner;
                    if (callback.enabled && !rateDialogConfig.dismissed) {
                        ArrayList arrayList = (ArrayList) rateDialogConfig.starViews;
                        if (arrayList != null) {
                            for (Object o : arrayList) {
                                StarCheckView starCheckView = (StarCheckView) o;
                                if (starCheckView != null) {
                                    starCheckView.setCheck(false);
                                }
                            }
                        }
                        // The star rotates to 20, -20, 20 and -20 degrees and back to 0 over 2000
                        // ms. The animator is stored on the dialog config, and an
                        // AnimatorCallbackListener of kind 9 is attached before it starts.
                        float[] v = {20.0f, -20.0f, 20.0f, -20.0f, 0.0f};
                        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat((StarCheckView) callback.starView, "rotation", v);
                        rateDialogConfig.shakeAnimator = shakeAnimator;
                        shakeAnimator.setDuration(2000L);
                        ((ObjectAnimator) rateDialogConfig.shakeAnimator).addListener(new AnimatorCallbackListener(callback, 9));
                        ((ObjectAnimator) rateDialogConfig.shakeAnimator).start();
                    }
                }
                view.i = null;
                break;
        }
    }
}
