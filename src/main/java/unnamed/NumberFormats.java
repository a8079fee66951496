package unnamed;

import android.content.Context;

import java.text.NumberFormat;

/** A value with at most one decimal, in the app's language (30 or 62.5). */
public final class NumberFormats {

    private NumberFormats() {
    }

    public static String format(Context context, float value) {
        NumberFormat format = NumberFormat.getNumberInstance(LocaleHelper.getLocale(context));
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(0);
        return format.format(value);
    }

    public static String format(Context context, double value) {
        return format(context, (float) value);
    }
}
