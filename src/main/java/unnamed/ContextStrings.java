package unnamed;

import android.content.Context;

/** A short description of where the app runs, for event parameters: the device language and country. */
public final class ContextStrings {
    private ContextStrings() {
    }

    public static String describe(Context context) {
        java.util.Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
