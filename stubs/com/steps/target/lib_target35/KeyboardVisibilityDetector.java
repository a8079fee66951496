// Stand-in for the app maker's helper library com.steps.target.lib_target35 (not served by any registry).
// Tells its listener when the soft keyboard of an activity shows or hides: the keyboard is taken as shown while the
// visible part of the window is more than a quarter shorter than the root view.
package com.steps.target.lib_target35;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public final class KeyboardVisibilityDetector {
    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }

    private boolean visible;

    public KeyboardVisibilityDetector(Activity activity, Listener listener) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getRootView().getHeight();
            boolean shown = height > 0 && height - frame.height() > height / 4;
            if (shown != visible) {
                visible = shown;
                listener.onVisibilityChanged(shown);
            }
        });
    }
}
