/*
 * Runs one of two jobs, picked by kind, which each constructor fixes. Kind 0 re-measures a view
 * for an expandable layout, then either finishes the resize or animates its height to the new
 * size. Any other kind builds a precache-progress event map and passes it to the target's q
 * method. The field names fit only the second job: for kind 0, bytesLoaded holds a layout version,
 * totalBytes a starting height, and cachedSrc the view to measure.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.gms.internal.ads.zzcjv;

import java.util.HashMap;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object src;
    public final int bytesLoaded;
    public final Object target;
    public final Object cachedSrc;
    public final int totalBytes;

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        final int totalBytes = this.totalBytes;
        final int bytesLoaded = this.bytesLoaded;
        final Object cachedSrc = this.cachedSrc;
        switch (kind) {
            case 0: {
                final View v = (View) cachedSrc;
                final ExpandableLayoutController controller = (ExpandableLayoutController) target;
                // Acts only if the controller's layoutVersion still equals the version captured at
                // construction; after a newer layout request this stale run does nothing.
                if (bytesLoaded == controller.layoutVersion) {
                    final View e = controller.contentView;
                    if (e != null) {
                        e.forceLayout();
                    }
                    v.forceLayout();
                    // 1073741824 is MeasureSpec.EXACTLY at the current width, and 0 is UNSPECIFIED
                    // height, so the result is the content's natural height.
                    v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    final int measuredHeight = v.getMeasuredHeight();
                    // When the starting height already matches the measured height, no animation
                    // is needed.
                    if (totalBytes == measuredHeight) {
                        ExpandableLayoutController.finishResize(v);
                    } else {
                        // Cancels any running height animation so two animators never drive the
                        // same view. The new one is stored in heightAnimator afterwards so a later
                        // run can cancel it.
                        final ValueAnimator l = controller.heightAnimator;
                        if (l != null) {
                            l.cancel();
                        }
                        // Animates from the starting height to the measured one over 400 ms,
                        // slowing near the end, e.g. from 120 to 300.
                        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { totalBytes, measuredHeight });
                        ofInt.setDuration(400L);
                        ofInt.setInterpolator(new DecelerateInterpolator());
                        ofInt.addUpdateListener(new AnimationUpdateDispatcher(v, 6));
                        ofInt.addListener(new ResizeAnimationListener(controller, v));
                        ofInt.start();
                        controller.heightAnimator = ofInt;
                    }
                }
                break;
            }
            default: {
                // Every value is a string, and cacheReady is always "0", so this reports progress,
                // never completion.
                final HashMap hashMap = new HashMap();
                hashMap.put("event", "precacheProgress");
                hashMap.put("src", (String) src);
                hashMap.put("cachedSrc", (String) cachedSrc);
                hashMap.put("bytesLoaded", Integer.toString(bytesLoaded));
                hashMap.put("totalBytes", Integer.toString(totalBytes));
                hashMap.put("cacheReady", "0");
                ((zzcjv) target).q(hashMap);
                break;
            }
        }
    }

    public ViewRunnable(final zzcjv zzcjv, final String s, final String s2, final int n, final int n2) {
        this.kind = 1;
        this.src = s;
        cachedSrc = s2;
        bytesLoaded = n;
        totalBytes = n2;
        target = zzcjv;
    }

    /**
     * view is kept as src, n is the layout version to check, view2 is the view to measure, and n2
     * is its starting height.
     */
    public ViewRunnable(final View view, final int n, final ExpandableLayoutController controller, final View view2, final int n2) {
        this.kind = 0;
        this.src = view;
        bytesLoaded = n;
        target = controller;
        cachedSrc = view2;
        totalBytes = n2;
    }
}
