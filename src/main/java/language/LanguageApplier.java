package language;

import android.app.Activity;

import unnamed.LocaleHelper;

/** Puts the app's chosen language into a screen's resources (after the system may have reset them). */
public final class LanguageApplier {

    private LanguageApplier() {
    }

    public static void apply(Activity activity) {
        LocaleHelper.syncConfigLocale(activity);
    }
}
