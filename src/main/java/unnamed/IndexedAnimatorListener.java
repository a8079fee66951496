/*
 * Abstract AnimatorListener carrying an int id fixed at construction; cancel, repeat and start are
 * final here, so each subclass must supply onAnimationEnd, the one listener callback not
 * implemented.
 */
package unnamed;

import android.animation.Animator;

public abstract class IndexedAnimatorListener implements Animator.AnimatorListener {
    public final int id;

    public IndexedAnimatorListener(int id) {
        this.id = id;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.id) {
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.id) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.id) {
        }
    }
}
