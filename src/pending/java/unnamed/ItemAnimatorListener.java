/*
 * Listener for one RecyclerView item move animation. On cancel it resets the translation on each
 * axis that moved. On end it detaches itself, reports the holder finished, removes the holder from
 * the owner's move list and asks the owner to signal once all animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator animator;
    public final int deltaX;
    public final int deltaY;
    public final ItemAnimatorImpl owner;
    public final RecyclerView.ViewHolder viewHolder;
    public final View view;

    public ItemAnimatorListener(ItemAnimatorImpl itemAnimatorImpl, RecyclerView.ViewHolder holder, int i, View view2, int i2, ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = itemAnimatorImpl;
        this.viewHolder = holder;
        this.deltaX = i;
        this.view = view2;
        this.deltaY = i2;
        this.animator = viewPropertyAnimator;
    }

    /**
     * Only axes with a non-zero delta were translated, so only those are reset; the animator still
     * calls onAnimationEnd after a cancel.
     */
    public final void onAnimationCancel(Animator animator2) {
        int i = this.deltaX;
        View view2 = this.view;
        if (i != 0) {
            view2.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            view2.setTranslationY(0.0f);
        }
    }

    public final void onAnimationEnd(Animator animator2) {
        // Detaches first, because the view's ViewPropertyAnimator is reused and would otherwise
        // call back here on later animations.
        this.animator.setListener(null);
        ItemAnimatorImpl itemAnimatorImpl = this.owner;
        RecyclerView.ViewHolder holder = this.viewHolder;
        itemAnimatorImpl.dispatchAnimationFinished(holder);
        // The holder is removed before dispatchFinishedWhenDone, so that check no longer counts
        // it.
        itemAnimatorImpl.moveAnimations.remove(holder);
        itemAnimatorImpl.dispatchFinishedWhenDone();
    }

    public final void onAnimationStart(Animator animator2) {
    }
}
