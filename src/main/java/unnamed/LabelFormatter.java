package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Number and date labels of the reports, charts, notifications and widgets, in the user's locale. */
public final class LabelFormatter {
    /** Formats with no, one and two decimals. */
    public static final DecimalFormat[] DECIMAL_FORMATS = {
            new DecimalFormat("0"), new DecimalFormat("0.0"), new DecimalFormat("0.00")};
    public static final DecimalFormat[] decimalFormats = DECIMAL_FORMATS;
    public static final DecimalFormat[] FORMATS = DECIMAL_FORMATS;

    private LabelFormatter() {
    }

    // ---- rounding

    /** The value rounded half up to [scale] decimals. */
    public static float round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return (float) value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float roundTo(double value, int scale) {
        return round(value, scale);
    }

    /** Whether a number's text ("250", "250.0") holds a whole number. */
    public static boolean isInteger(String text) {
        try {
            double value = Double.parseDouble(text);
            return !Double.isInfinite(value) && value == Math.floor(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isWholeNumber(String text) {
        return isInteger(text);
    }

    // ---- numbers

    /** The value with [digits] decimals in the user's locale; [stripZeros] drops trailing zeros. */
    public static String formatDecimal(Context context, double value, int digits, boolean stripZeros) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setGroupingUsed(false);
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setMaximumFractionDigits(digits);
        format.setMinimumFractionDigits(stripZeros ? 0 : digits);
        return format.format(value);
    }

    public static String formatDecimal(double value, int digits) {
        return formatDecimal(null, value, digits, false);
    }

    public static String format(Context context, double value, int digits, boolean stripZeros) {
        return formatDecimal(context, value, digits, stripZeros);
    }

    public static String format(DecimalFormat format, double value) {
        return format.format(value);
    }

    public static String formatNumber(Context context, double value, int digits, boolean stripZeros) {
        return formatDecimal(context, value, digits, stripZeros);
    }

    public static String formatNumber(double value, int digits) {
        return formatDecimal(null, value, digits, false);
    }

    /** A whole number with the locale's grouping ("12,345"). */
    public static String formatNumber(Context context, long value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    public static String formatNumber(Context context, int value) {
        return formatNumber(context, (long) value);
    }

    public static String formatSteps(Context context, long steps) {
        return formatNumber(context, steps);
    }

    public static String formatValue(Context context, double value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(Math.round(value));
    }

    /** A chart axis value; [abbreviate] writes thousands as "12.3k". */
    public static String formatValue(Context context, double value, boolean abbreviate) {
        if (abbreviate && Math.abs(value) >= 1000) {
            return formatDecimal(context, value / 1000.0, 1, true) + "k";
        }
        return formatValue(context, value);
    }

    /** Minutes as "1h 05m" or "45m"; a negative value is written without its sign. */
    public static String formatDuration(Context context, double minutes) {
        long total = Math.round(Math.abs(minutes));
        long hours = total / 60;
        long mins = total % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%dh %02dm", hours, mins);
        }
        return String.format(Locale.getDefault(), "%dm", mins);
    }

    /** The text with its ASCII digits written in the locale's digits. */
    public static String localizeDigits(Context context, String text) {
        char zero = DecimalFormatSymbols.getInstance(Locale.getDefault()).getZeroDigit();
        if (zero == '0' || text == null) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            builder.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return builder.toString();
    }

    // ---- dates

    private static SimpleDateFormat pattern(String skeleton) {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton), locale);
    }

    /** Short month name ("Mar"), a year chart's column label. */
    public static SimpleDateFormat getMonthFormat(Context context) {
        return pattern("MMM");
    }

    public static SimpleDateFormat monthFormat(Context context) {
        return pattern("MMMM");
    }

    public static SimpleDateFormat getYearFormat(Context context) {
        return pattern("y");
    }

    public static SimpleDateFormat yearFormat(Context context) {
        return getYearFormat(context);
    }

    /** Month and day ("Mar 15"). */
    public static SimpleDateFormat getDayFormat(Context context) {
        return pattern("MMMd");
    }

    /** Hour of day, as the device's 12/24-hour setting writes it. */
    public static SimpleDateFormat getHourFormat(Context context) {
        boolean is24 = context != null && android.text.format.DateFormat.is24HourFormat(context);
        return pattern(is24 ? "Hm" : "hm");
    }

    /** The text with its first occurrence of part in bold (the value in a picker's label). */
    public static CharSequence highlight(Context context, String text, String part) {
        android.text.SpannableString span = new android.text.SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, start + part.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
