package app.support;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

// The locale the app's texts and numbers use.
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public static Locale getLocale(Context context) {
        if (context == null) return Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 24) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }
}
