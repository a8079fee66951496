/*
 * Dispatches window-insets animation events down a view tree to callbacks stored as view tags.
 * Each dispatch method looks up the view's callback, calls it, then recurses into the children of
 * a ViewGroup. A callback whose dispatchMode is 0 stops the descent at its view. For start, the
 * descendants below such a callback still get the insets but not onStart. The four methods cover
 * the prepare, start, progress and end phases, and the static interpolators and default callback
 * are shared constants.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class WindowInsetsAnimationHelper extends InsetsAnimationState {
    public static final PathInterpolator pathInterpolator = new PathInterpolator(0.0f, 1.1f, 0.0f, 1.0f);
    public static final DefaultCallback defaultCallbackCompat = new DefaultCallback(0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(1.5f);

    public static void dispatchPrepare(View view, InsetsAnimationController insetsAnimationController) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onPrepare(insetsAnimationController);
            // dispatchMode 0 ends the dispatch here, so no callback in this view's subtree is
            // called.
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), insetsAnimationController);
            }
        }
    }

    public static void dispatchStart(View view, InsetsAnimationController insetsAnimationController, WindowInsetsCompat windowInsetsCompat, boolean z) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.lastInsets = windowInsetsCompat;
            // z records that a callback above has already stopped start dispatch. Every callback
            // below still stores lastInsets, but onStart runs only down to the first callback with
            // mode 0, and that callback's subtree gets z true.
            if (!z) {
                callback.onStart(insetsAnimationController);
                if (callback.dispatchMode == 0) {
                    z = true;
                } else {
                    z = false;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchStart(viewGroup.getChildAt(i), insetsAnimationController, windowInsetsCompat, z);
            }
        }
    }

    public static void dispatchProgress(View view, WindowInsetsCompat windowInsetsCompat, List list) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            // A callback can return changed insets, and its children receive the returned value,
            // not the original. So a parent that consumes an inset passes the reduced insets down.
            windowInsetsCompat = callback.onProgress(windowInsetsCompat, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), windowInsetsCompat, list);
            }
        }
    }

    public static void dispatchEnd(View view, InsetsAnimationController insetsAnimationController, DeferredInsets deferredInsets) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(insetsAnimationController, deferredInsets);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchEnd(viewGroup.getChildAt(i), insetsAnimationController, deferredInsets);
            }
        }
    }

    public static InsetsAnimationCallback getCallback(View view) {
        // Only a tag that holds an InsetsCallbackHolder counts. Any other tag, or none, gives
        // null, and the dispatch then goes straight on to the view's children.
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof InsetsCallbackHolder) {
            return ((InsetsCallbackHolder) tag).callback;
        }
        return null;
    }

    public WindowInsetsAnimationHelper(int i, Interpolator interpolator, long j) {
        super(i, interpolator, j);
    }
}
