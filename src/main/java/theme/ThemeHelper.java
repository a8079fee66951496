package theme;

import android.app.Activity;

import androidx.core.view.WindowCompat;

/** Dark screens of the onboarding: light status-bar icons over the screen's own background. */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static void setup(Activity activity) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(false);
    }
}
