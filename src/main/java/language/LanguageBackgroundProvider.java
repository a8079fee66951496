package language;

import android.app.Activity;

import stepcounter.pedometer.stepstracker.R;

/** The window background of the first-run screens (language and profile guide). */
public final class LanguageBackgroundProvider {
    private LanguageBackgroundProvider() {
    }

    public static void update(Activity activity) {
        if (activity.getWindow() != null) {
            activity.getWindow().setBackgroundDrawableResource(R.color.dark_16131c);
        }
    }
}
