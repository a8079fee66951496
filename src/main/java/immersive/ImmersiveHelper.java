package immersive;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;

/** Lays the screen out under a transparent status bar. */
public final class ImmersiveHelper {
    private ImmersiveHelper() {
    }

    public static void setup(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
