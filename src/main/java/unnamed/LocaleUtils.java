package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Locale helpers: the app's locale, and the language suffix of tracked events. */
public final class LocaleUtils {

    /** The label of the locale A/B test (FeatureGate.resolveAbTest2Flag). */
    public static String currentTag = "";

    private LocaleUtils() {
    }

    /** The locale the app shows its texts in. */
    public static Locale getLocale(Context context) {
        if (context == null) {
            return Locale.getDefault();
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    /** The current language tag (e.g. "en-US"), the suffix of tracked events. */
    public static String getLocale() {
        return Locale.getDefault().toLanguageTag();
    }

    public static String currentLocale() {
        return getLocale();
    }

    public static String current() {
        return getLocale();
    }

    public static String getLanguageTag() {
        return getLocale();
    }

    public static String defaultLocale() {
        return getLocale();
    }

    /** An event value followed by the language tag. */
    public static String format(String value) {
        return append(value, getLocale());
    }

    /** A number as an event value. */
    public static String format(int value) {
        return String.valueOf(value);
    }

    public static String formatTag(String value) {
        return format(value);
    }

    public static String toEventValue(String value) {
        return format(value);
    }

    /** The two parts joined by "_", leaving out an empty one. */
    public static String append(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return second == null ? "" : second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return first + "_" + second;
    }

    /** The parts joined by "_", leaving out empty ones. */
    public static String combine(Object... parts) {
        String result = "";
        for (Object part : parts) {
            result = append(result, part == null ? "" : String.valueOf(part));
        }
        return result;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static DateFormat getDateFormat(Context context) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale(context));
    }
}
