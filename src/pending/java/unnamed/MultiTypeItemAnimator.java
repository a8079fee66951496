/*
 * Drives one of four item-view animation kinds on behalf of a base animator, chosen by an int
 * fixed at construction. Every override switches on that int and casts the pending record to the
 * matching info type, so a record of another type throws ClassCastException. animateMoveImpl
 * queues a move record, and runPending turns a record into a running view animation timed by a
 * duration from the CustomItemAnimator. matches ends a record early: it first returns the view to
 * rest through animateChange and then releases its holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.i;

import java.util.ArrayList;

public final class MultiTypeItemAnimator extends BaseItemAnimator {
    /**
     * 0 handles AddAnimationInfo, 1 ChangeAnimationInfo, 2 MoveAnimationInfo and every other value
     * RemoveAnimationInfo, judging by the casts in each switch.
     */
    public final int animationType;

    public MultiTypeItemAnimator(CustomItemAnimator baseItemAnimator, int animationType) {
        super(baseItemAnimator);
        this.animationType = animationType;
    }

    @Override
    public final void animateAdd(AnimationInfo pendingAnimation, i holder) {
        // All four branches end the same way, with flushCallbacks followed by c(holder) on the
        // CustomItemAnimator. Case 1 reaches those calls through animateChangeImpl; the others
        // reach them directly after a cast that checks the record type.
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).c(holder);
                return;
            case 1:
                animateChangeImpl((ChangeAnimationInfo) pendingAnimation, holder);
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).c(holder);
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).c(holder);
                return;
        }
    }

    public boolean animateMoveImpl(i holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start point includes the view's current translation, so a view caught mid-animation
        // moves from where it is drawn. For fromX 100 and translationX -20.6, the sum 79.4
        // truncates to startX 79.
        int startX = (int) (((float) fromX) + holder.itemView.getTranslationX());
        int startY = (int) (((float) fromY) + holder.itemView.getTranslationY());
        // The start point is captured before prepareAnimation runs, so any change it makes to the
        // view's translation does not move the start.
        prepareAnimation(holder);
        int deltaX = toX - startX;
        int deltaY = toY - startY;
        MoveAnimationInfo pendingMoveAnimation = new MoveAnimationInfo(holder, startX, startY, toX, toY);
        // With no distance to travel the move is finished at once: callbacks are flushed,
        // c(holder) is called and the holder released, and false tells the caller nothing was
        // queued.
        if (deltaX == 0 && deltaY == 0) {
            flushCallbacks();
            ((CustomItemAnimator) this.context).c(holder);
            pendingMoveAnimation.release(pendingMoveAnimation.holder);
            return false;
        }
        // Offsetting the view by minus the delta keeps it drawn at its start point. Continuing the
        // example with toX 150, deltaX is 71 and translationX becomes -71 until runPending
        // animates it back to 0.
        if (deltaX != 0) {
            view.setTranslationX((float) (-deltaX));
        }
        if (deltaY != 0) {
            view.setTranslationY((float) (-deltaY));
        }
        ((ArrayList) this.pendingRemovals).add(pendingMoveAnimation);
        return true;
    }

    @Override
    public final boolean matches(AnimationInfo pendingAnimation, i holder) {
        boolean z = false;
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                if (animation.holder != null && (holder == null || animation.holder == holder)) {
                    animateChange(animation, animation.holder);
                    i holder2 = animation.holder;
                    flushCallbacks();
                    ((CustomItemAnimator) this.context).c(holder2);
                    animation.release(animation.holder);
                    z = true;
                }
                return z;
            case 1:
                ChangeAnimationInfo change = (ChangeAnimationInfo) pendingAnimation;
                // The old and new holders of a change are handled independently, each under the
                // same null-or-same-holder rule as the other cases.
                if (!(change.oldHolder == null || (holder != null && change.oldHolder != holder))) {
                    animateChange(change, change.oldHolder);
                    animateChangeImpl(change, change.oldHolder);
                    change.release(change.oldHolder);
                }
                if (!(change.newHolder == null || (holder != null && change.newHolder != holder))) {
                    animateChange(change, change.newHolder);
                    animateChangeImpl(change, change.newHolder);
                    change.release(change.newHolder);
                }
                // The result is read after the release calls, so it is true only if oldHolder and
                // newHolder both read null at that point.
                if (change.oldHolder == null && change.newHolder == null) {
                    z = true;
                }
                return z;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                if (animationMove.holder != null && (holder == null || animationMove.holder == holder)) {
                    animateChange(animationMove, animationMove.holder);
                    i holder3 = animationMove.holder;
                    flushCallbacks();
                    ((CustomItemAnimator) this.context).c(holder3);
                    animationMove.release(animationMove.holder);
                    z = true;
                }
                return z;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                if (animationMoveFadeIn.holder != null && (holder == null || animationMoveFadeIn.holder == holder)) {
                    animateChange(animationMoveFadeIn, animationMoveFadeIn.holder);
                    i holder4 = animationMoveFadeIn.holder;
                    flushCallbacks();
                    ((CustomItemAnimator) this.context).c(holder4);
                    animationMoveFadeIn.release(animationMoveFadeIn.holder);
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final void animateMove(AnimationInfo pendingAnimation, i holder) {
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                holder.itemView.setAlpha(1.0f);
                return;
            case 1:
                ChangeAnimationInfo animationChangeMove = (ChangeAnimationInfo) pendingAnimation;
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                View view = holder.itemView;
                // For each axis that moved, the view's animation is told to head for 0 and the
                // translation is then set to 0 directly, so the view is at rest on that axis at
                // once.
                int deltaX = animationMove.toX - animationMove.fromX;
                int deltaY = animationMove.toY - animationMove.fromY;
                if (deltaX != 0) {
                    ViewCache.animate(view).translationX(0.0f);
                }
                if (deltaY != 0) {
                    ViewCache.animate(view).translationY(0.0f);
                }
                if (deltaX != 0) {
                    view.setTranslationX(0.0f);
                }
                if (deltaY != 0) {
                    view.setTranslationY(0.0f);
                    return;
                }
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                return;
        }
    }

    @Override
    public final void animateChange(AnimationInfo pendingAnimation, i holder) {
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                holder.itemView.setAlpha(1.0f);
                return;
            case 1:
                ChangeAnimationInfo animationChangeMove = (ChangeAnimationInfo) pendingAnimation;
                final View view = holder.itemView;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                View view2 = holder.itemView;
                view2.setTranslationY(0.0f);
                view2.setTranslationX(0.0f);
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                holder.itemView.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public final void animateRemove(AnimationInfo pendingAnimation, i holder) {
        // Each branch only flushes callbacks. The cast and getClass call have no effect beyond
        // throwing if context is null or is not a CustomItemAnimator.
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).getClass();
                return;
            case 1:
                ChangeAnimationInfo animationChangeMove = (ChangeAnimationInfo) pendingAnimation;
                i holder2 = animationChangeMove.oldHolder;
                flushCallbacks();
                ((CustomItemAnimator) this.context).getClass();
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).getClass();
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                flushCallbacks();
                ((CustomItemAnimator) this.context).getClass();
                return;
        }
    }

    @Override
    public final void animateAppear(AnimationInfo pendingAnimation, i holder) {
        // Add and move records leave the view untouched here; change and remove restore the same
        // properties as animateChange.
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                return;
            case 1:
                ChangeAnimationInfo animationChangeMove = (ChangeAnimationInfo) pendingAnimation;
                View view = holder.itemView;
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                holder.itemView.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public final void runPending(AnimationInfo pendingAnimation) {
        switch (this.animationType) {
            case 0:
                AddAnimationInfo animation = (AddAnimationInfo) pendingAnimation;
                // Add fades the item to full alpha over the CustomItemAnimator's c duration. The
                // animation is registered with its record and holder through addPendingAnimation.
                ViewAnimation view = ViewCache.animate(animation.holder.itemView);
                view.alpha(1.0f);
                view.setDuration(((CustomItemAnimator) this.context).c);
                addPendingAnimation(animation, animation.holder, view);
                return;
            case 1:
                ChangeAnimationInfo animationChangeMove = (ChangeAnimationInfo) pendingAnimation;
                // The old view slides by the change distance while fading out over duration f; for
                // fromX 10 and toX 60 it moves 50 to the right.
                if (animationChangeMove.oldHolder != null) {
                    ViewAnimation previousAnimation = ViewCache.animate(animationChangeMove.oldHolder.itemView);
                    previousAnimation.setDuration(((CustomItemAnimator) this.context).f);
                    previousAnimation.translationX((float) (animationChangeMove.toX - animationChangeMove.fromX));
                    previousAnimation.translationY((float) (animationChangeMove.toY - animationChangeMove.fromY));
                    previousAnimation.alpha(0.0f);
                    addPendingAnimation(animationChangeMove, animationChangeMove.oldHolder, previousAnimation);
                }
                if (animationChangeMove.newHolder != null) {
                    // The new view slides from its current offset back to 0 and fades in over the
                    // same duration f, so both views run for the same time.
                    ViewAnimation nextAnimation = ViewCache.animate(animationChangeMove.newHolder.itemView);
                    nextAnimation.translationX(0.0f);
                    nextAnimation.translationY(0.0f);
                    nextAnimation.setDuration(((CustomItemAnimator) this.context).f);
                    nextAnimation.alpha(1.0f);
                    addPendingAnimation(animationChangeMove, animationChangeMove.newHolder, nextAnimation);
                    return;
                }
                return;
            case 2:
                MoveAnimationInfo animationMove = (MoveAnimationInfo) pendingAnimation;
                View view2 = animationMove.holder.itemView;
                int deltaX = animationMove.toX - animationMove.fromX;
                int deltaY = animationMove.toY - animationMove.fromY;
                // Only the axes that moved get a translation target. The duration e is then set on
                // the object returned by a further ViewCache.animate call for the same view.
                if (deltaX != 0) {
                    ViewCache.animate(view2).translationX(0.0f);
                }
                if (deltaY != 0) {
                    ViewCache.animate(view2).translationY(0.0f);
                }
                ViewAnimation animation2 = ViewCache.animate(view2);
                animation2.setDuration(((CustomItemAnimator) this.context).e);
                addPendingAnimation(animationMove, animationMove.holder, animation2);
                return;
            default:
                RemoveAnimationInfo animationMoveFadeIn = (RemoveAnimationInfo) pendingAnimation;
                // Remove fades the view to alpha 0 over duration d.
                ViewAnimation animation3 = ViewCache.animate(animationMoveFadeIn.holder.itemView);
                animation3.setDuration(((CustomItemAnimator) this.context).d);
                animation3.alpha(0.0f);
                addPendingAnimation(animationMoveFadeIn, animationMoveFadeIn.holder, animation3);
                return;
        }
    }

    /**
     * Shared end step for a change on one holder: it flushes callbacks, then calls c with the
     * given holder, which is not necessarily the record's old one.
     */
    public void animateChangeImpl(ChangeAnimationInfo changeInfo, i holder) {
        flushCallbacks();
        i oldHolder = changeInfo.oldHolder;
        ((CustomItemAnimator) this.context).c(holder);
    }
}
