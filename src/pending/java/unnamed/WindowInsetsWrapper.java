/*
 * Passes an insets holder and a platform WindowInsets straight to WindowInsetsCompat8 and adds no
 * behavior.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends WindowInsetsCompat8 {
    public WindowInsetsWrapper(WindowInsetsHolder insets, WindowInsets windowInsets) {
        super(insets, windowInsets);
    }
}
