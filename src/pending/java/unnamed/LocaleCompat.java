package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleCompat {
    public static void updateLocales(Configuration base, Configuration override, Configuration delta) {
        LocaleList baseLocales = base.getLocales();
        LocaleList overrideLocales = override.getLocales();
        if(!baseLocales.equals(overrideLocales)) {
            delta.setLocales(overrideLocales);
            delta.locale = override.locale;
        }
    }

    public static AppLocales getAppLocales(Configuration configuration) {
        String tags = configuration.getLocales().toLanguageTags();
        return AppLocales.forLanguageTags(tags);
    }

    public static void setDefaultLocales(AppLocales locales) {
        String tags = locales.wrapped.list.toLanguageTags();
        LocaleList localeList = LocaleList.forLanguageTags(tags);
        LocaleList.setDefault(localeList);
    }

    public static void setConfigLocales(Configuration configuration, AppLocales locales) {
        String tags = locales.wrapped.list.toLanguageTags();
        LocaleList localeList = LocaleList.forLanguageTags(tags);
        configuration.setLocales(localeList);
    }
}
