/*
 * Insets controller variant that switches a transparent status bar by changing window flags and a
 * system UI flag. Turning it off only clears the system UI flag; the window flags set earlier stay
 * as they are.
 */
package unnamed;

import android.view.Window;

public final class TransparentStatusBarDelegate extends InsetsControllerLegacy {
    public TransparentStatusBarDelegate(Window window, CompositeBridge compositeBridge) {
        super(window, compositeBridge);
    }

    @Override
    public final void setStatusBarTransparent(boolean z) {
        Window window = this.window;
        if (z) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            addSystemUiFlag(16);
        } else {
            clearSystemUiFlag(16);
        }
    }
}
