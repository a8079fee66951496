/*
 * Bridges platform window-insets animation callbacks to an InsetsAnimationListener, whose dispatch
 * mode is passed to the superclass. Each platform animation gets one InsetsAnimationController
 * kept in a map, created lazily on the first callback that sees it and removed in onEnd after the
 * listener is told. onProgress refreshes each running controller's fraction and hands the listener
 * a reused list; onStart lets the listener rewrite the bounds.
 */
package unnamed;

import android.os.Build;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
    public final HashMap animationStates = new HashMap<>();
    public List animationsView;
    public ArrayList pendingAnimations;
    public final InsetsAnimationListener listener;

    public final InsetsAnimationController getStateFor(WindowInsetsAnimation animation) {
        HashMap states = this.animationStates;
        InsetsAnimationController controller = (InsetsAnimationController) states.get(animation);
        if (controller == null) {
            controller = new InsetsAnimationController(0, null, 0L);
            // The platform wrapper is attached only on API 30 and above, where
            // WindowInsetsAnimation exists.
            if (Build.VERSION.SDK_INT >= 30) {
                controller.impl = new PlatformAnimationImpl(animation);
            }

            states.put(animation, controller);
        }

        return controller;
    }

    public final void onEnd(WindowInsetsAnimation animation) {
        this.listener.onEnd(this.getStateFor(animation));
        // Removal follows notification so the listener still receives the same controller it saw
        // earlier.
        this.animationStates.remove(animation);
    }

    public final void onPrepare(WindowInsetsAnimation animation) {
        this.listener.onPrepare(this.getStateFor(animation));
    }

    public final WindowInsets onProgress(WindowInsets insets, List runningAnimations) {
        ArrayList pending = this.pendingAnimations;
        // The list is allocated once, sized by the first call's running count, then cleared and
        // refilled; the listener always gets the same unmodifiable view of it.
        if (pending == null) {
            pending = new ArrayList(runningAnimations.size());
            this.pendingAnimations = pending;
            this.animationsView = Collections.unmodifiableList(pending);
        } else {
            pending.clear();
        }

        // Walks backwards, so running animations [A, B] yield controllers [B, A].
        for (int i = runningAnimations.size() - 1; i >= 0; --i) {
            WindowInsetsAnimation animation = (WindowInsetsAnimation) runningAnimations.get(i);
            InsetsAnimationController controller = this.getStateFor(animation);
            float fraction = animation.getFraction();
            controller.impl.setFraction(fraction);
            this.pendingAnimations.add(controller);
        }

        WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
        List animations = this.animationsView;
        return this.listener.onProgress(compatInsets, animations).toWindowInsets();
    }

    public final WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
        InsetsAnimationController animationController = this.getStateFor(animation);
        DeferredInsets deferredInsets = new DeferredInsets(bounds);
        deferredInsets = this.listener.onStart(animationController, deferredInsets);
        // Throws NullPointerException if the listener returned null.
        deferredInsets.getClass();
        WindowInsetsHelper.noOp();

        return WindowInsetsHelper.createBounds(((Insets) deferredInsets.lower).toPlatformInsets(), ((Insets) deferredInsets.upper).toPlatformInsets());
    }

    public InsetsAnimationCallback(InsetsAnimationListener listener) {
        super(listener.dispatchMode);
        this.listener = listener;
    }
}
