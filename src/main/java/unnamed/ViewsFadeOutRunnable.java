/*
 * Runs one step of a view transition. When animatedViews is not empty, each of its views slides up
 * by slideDistance and fades to transparent over 250 ms, and when the last view's animation ends,
 * a DispatchRunnable2 is run with the list and a FadeOutCallback. That callback is built from
 * remainingViews, the holder and the same distance. When animatedViews is empty, nothing fades and
 * each view in remainingViews goes straight to MultiRoleHolder.slideInView.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;

import java.util.Iterator;
import java.util.List;

public final class ViewsFadeOutRunnable implements Runnable {
    public final List animatedViews;
    public final List remainingViews;
    public final MultiRoleHolder holder;
    public final float slideDistance;

    public ViewsFadeOutRunnable(List animatedViews, List remainingViews, MultiRoleHolder holder, float slideDistance) {
        this.animatedViews = animatedViews;
        this.remainingViews = remainingViews;
        this.holder = holder;
        this.slideDistance = slideDistance;
    }

    @Override
    public final void run() {
        List animatedViews = this.animatedViews;
        boolean empty = animatedViews.isEmpty();
        List remainingViews = this.remainingViews;
        MultiRoleHolder holder = this.holder;
        float slideDistance = this.slideDistance;

        if (!empty) {
            FadeOutCallback callback = new FadeOutCallback(remainingViews, holder, slideDistance);

            holder.getClass();
            int lastIndex = animatedViews.size() - 1;

            int index = 0;
            for (Object obj : animatedViews) {
                // index counts up from 0, so this overflow guard would trip only after more than
                // Integer.MAX_VALUE elements.
                if (index < 0) {
                    CollectionUtils3.throwIndexOverflow();
                    throw null;
                }
                View view = (View) obj;
                // Cancelling first makes the new animation start from the view's current values
                // instead of running alongside one still in progress.
                view.animate().cancel();
                ViewPropertyAnimator animator = view.animate()
                        .translationY(-slideDistance)
                        .alpha(0f)
                        .setInterpolator(new AccelerateInterpolator())
                        .setDuration(250L);

                boolean isLast = (index == lastIndex);
                // Only the last view gets the end action, so it runs once; all the animations
                // start together with the same duration and interpolator.
                if (isLast) {
                    Runnable postAction = new DispatchRunnable2(11, animatedViews, callback);
                    animator.withEndAction(postAction);
                }
                animator.start();
                ++index;
            }
            // Returning here means remainingViews are not slid in directly when there was
            // something to fade.
            return;
        }

        Iterator iter = remainingViews.iterator();
        while (iter.hasNext()) {
            View view = (View) iter.next();
            holder.getClass();
            MultiRoleHolder.slideInView(view, slideDistance);
        }
    }
}
