package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;

/** Dates in the user's order: with the year, or month and day only. */
public final class DateFormats {

    private DateFormats() {
    }

    public static java.text.DateFormat withYear(Context context) {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleHelper.getLocale(context), "yMMMd"),
                LocaleHelper.getLocale(context));
    }

    public static java.text.DateFormat withoutYear(Context context) {
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleHelper.getLocale(context), "MMMd"),
                LocaleHelper.getLocale(context));
    }
}
