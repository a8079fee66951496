package utils;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.core.view.WindowCompat;

/** Light or dark status-bar icons to match the screen's (night) theme. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static void apply(Activity activity) {
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(night != Configuration.UI_MODE_NIGHT_YES);
    }
}
