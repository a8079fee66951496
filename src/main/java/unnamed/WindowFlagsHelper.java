package unnamed;

import android.os.Build;
import android.view.WindowManager;

// Lets a window draw into the display cutout (Android 9+), for the translucent navigation of the screens.
public final class WindowFlagsHelper {

    private WindowFlagsHelper() {
    }

    public static void adjustLayoutParams(WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
