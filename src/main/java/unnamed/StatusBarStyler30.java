package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Android 11+: content may always extend into the display cutout. */
public class StatusBarStyler30 extends StatusBarStyler29 {
    @Override
    public void adjustWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        window.setAttributes(attributes);
    }
}
