/*
 * Static wrappers that forward window-insets calls straight to the given View and return its
 * result. requestInsets and requestApplyInsets make the identical call, so either can be used.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        // Reading the field makes sure InsetsConfig is initialized first.
        int level = InsetsConfig.level;
        return view.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets onApplyInsets(View view, WindowInsets windowInsets) {
        return view.onApplyWindowInsets(windowInsets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
