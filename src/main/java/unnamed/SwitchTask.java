/*
 * Window-insets listener that records system bar heights for the activity in first and then hands
 * the insets to the listener in second. Both fields are cast on every call, so first must be a
 * BaseAdActivity and second an InsetsAwareScreen, or a ClassCastException follows.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class SwitchTask implements InsetsAwareScreen {
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // unnamed.InsetsAwareScreen
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        BaseAdActivity insetsHost = (BaseAdActivity) this.first;
        InsetsAwareScreen onApplyWindowsListener = (InsetsAwareScreen) this.second;
        Insets insets = windowInsetsCompat.getInsets(519);
        insets.getClass();
        ProfileUtils.updateNavigationBarHeight(insetsHost, windowInsetsCompat);
        // The status bar height is captured only once: only while the stored value is still zero
        // or negative, and only when the new top inset is positive.
        if (ProfileUtils.statusBarHeight <= 0 && insets.top > 0) {
            ProfileUtils.statusBarHeight = insets.top;
            ProfileUtils.saveStatusBarHeight(insetsHost, windowInsetsCompat);
        }
        // The delegate's result is returned unchanged, so any consuming of insets is left to the
        // wrapped listener.
        WindowInsetsCompat windowInsetsCompatOnApplyWindowInsets = onApplyWindowsListener.onApplyWindowInsets(view, windowInsetsCompat);
        windowInsetsCompatOnApplyWindowInsets.getClass();
        return windowInsetsCompatOnApplyWindowInsets;
    }
}
