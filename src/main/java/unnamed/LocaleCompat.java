/*
 * Static helpers that move locale lists between Configuration objects, LocaleListCompat and the
 * process default, converting through language-tag strings.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public abstract class LocaleCompat {
    public static void updateLocales(Configuration base, Configuration override, Configuration delta) {
        LocaleList baseLocales = base.getLocales();
        LocaleList overrideLocales = override.getLocales();
        // delta is written only when the two lists differ, so an unchanged list leaves delta as it
        // was. The older locale field is copied too, so it matches the new list.
        if(!baseLocales.equals(overrideLocales)) {
            delta.setLocales(overrideLocales);
            delta.locale = override.locale;
        }
    }

    public static LocaleListCompat getAppLocales(Configuration configuration) {
        // The conversion goes through a comma-separated tag string such as en-US,fr-FR, which both
        // list types can parse.
        String tags = configuration.getLocales().toLanguageTags();
        return LocaleListCompat.forLanguageTags(tags);
    }

    public static void setDefaultLocales(LocaleListCompat locales) {
        String tags = locales.toLanguageTags();
        LocaleList localeList = LocaleList.forLanguageTags(tags);
        // This sets the default for the whole process, not just for one Configuration.
        LocaleList.setDefault(localeList);
    }

    public static void setConfigLocales(Configuration configuration, LocaleListCompat locales) {
        String tags = locales.toLanguageTags();
        LocaleList localeList = LocaleList.forLanguageTags(tags);
        configuration.setLocales(localeList);
    }

    /** The language code of a locale (the key of the app's language table). */
    public static String languageCode(Locale locale) {
        return locale.getLanguage();
    }
}
