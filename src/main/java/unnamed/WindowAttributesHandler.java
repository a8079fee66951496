/*
 * Makes the window lay out into the display cutout on its short edges, overriding the
 * StatusBarStyler hook.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class WindowAttributesHandler extends StatusBarStyler {
    @Override
    public void adjustWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
