/*
 * Formats numbers for display with six shared DecimalFormat objects, grouped and ungrouped,
 * indexed by fraction-digit count from 0 to 2. The precision-taking methods clamp the requested
 * precision into that index range and round the value HALF_UP through BigDecimal. They then reset
 * the chosen format's symbols to the context locale and pass the result to formatSigned.
 * formatCompact and formatSmart choose among these paths by the size of the value, while the date
 * and duration getters only forward to DateUtils. The format objects are static and their symbols
 * are overwritten on each use, so a format carries the locale of the latest call that touched it.
 */
package app.chart2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;

import app.calc.DecimalUtilsKt;
import app.data.DateUtils;
import unnamed.LocaleHelper;
import app.support.LocaleManager;
import app.support.StepUtils;

/**
 * Настроенный класс для форматирования чисел с разделителями разрядов
 *
 */
public class NumberFormatter {

    // Сохраняем форматтеры для переиспользования
    static DecimalFormat[] groupedFormats = new DecimalFormat[3];
    /**
     * Both arrays are indexed by the number of fraction digits (0, 1 or 2) and are shared by all
     * calls. Every method that picks one resets its locale symbols right before formatting.
     */
    static DecimalFormat[] plainFormats = new DecimalFormat[3];

    /**
     * Uses the same HALF_UP rounding as roundToFloat, so 2.25 at precision 1 gives 2.3. Stripping
     * zeros only shortens the BigDecimal scale before the float conversion.
     */
    public static float roundToFloatStripped(double value, int precision) {
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros().floatValue();
    }

    /**
     * True when the text parses as a double with no fractional part: "12.0" and "12" give true,
     * while "12.5" and unparsable text give false. In this file it always receives String.valueOf
     * of a primitive, so the argument is never null.
     */
    public static boolean isIntegerString(String str) {
        try {
            double value = Double.parseDouble(str);
            return Math.floor(value) == value;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static {
        // Форматтеры с группировкой разрядов (для обычных целых чисел)
        groupedFormats[0] = new DecimalFormat("#,##0;#"); // целые
        groupedFormats[1] = new DecimalFormat("#,##0.0;#"); // 1 знак после запятой
        groupedFormats[2] = new DecimalFormat("#,##0.00;#"); // 2 знака после запятой

        // Форматтеры без группировки разрядов (для таких случаев)
        plainFormats[0] = new DecimalFormat("0;#"); // целые
        plainFormats[1] = new DecimalFormat("0.0;#"); // 1 знак после запятой
        plainFormats[2] = new DecimalFormat("0.00;#"); // 2 знака после запятой
    }

    /**
     * The patterns' ";#" negative subpattern has no prefix, so DecimalFormat would print a
     * negative number without its minus sign. For negative values this helper formats the
     * magnitude instead.
     */
    private static String formatSigned(DecimalFormat format, double value) {
        if (value < 0) {
            return String.format("", format.format(-value));
        } else {
            return format.format(value);
        }
    }

    /**
     * Округляет double до float с заданной точностью.
     * Использует BigDecimal для точного округления.
     */
    public static float roundToFloat(double value, int precision) {
        // BigDecimal.valueOf goes through Double.toString, so 2.345 at precision 2 becomes 2.35.
        // The float result is approximate (2.35f is 2.3499999046…), and the DecimalFormat callers
        // round it back to the same digit count.
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Округляет double до double с заданной точностью.
     * Использует BigDecimal для точного округления.
     */
    public static double roundToDouble(double value, int precision) {
        // Example: 1.005 at precision 2 gives 1.01, because the decimal text "1.005" is rounded
        // rather than the slightly smaller binary value.
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Округляет double до double с заданной точностью и убирает конечные нули.
     * Использует BigDecimal для точного округления.
     */
    public static double roundToDoubleStripped(double value, int precision) {
        // Example: 0.10000000149011612 at precision 1 becomes 0.1. formatPlainStripZeros relies on
        // this to clear float widening tails.
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).stripTrailingZeros().doubleValue();
    }

    /**
     * Always shows 1 or 2 fraction digits with grouping. A precision of 0 or above 2 falls back to
     * 1, so the value 5 at precision 0 prints as 5.0 with the locale's decimal separator.
     */
    public static String formatGrouped(Context context, double value, int precision) {

        if (precision < 1 || precision >= groupedFormats.length) precision = 1;

        // Всегда округляем до точности перед форматированием
        float roundedValue = roundToFloat(value, precision);
        DecimalFormat format = groupedFormats[precision];

        // Обновляем локаль
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
        return formatSigned(format, roundedValue);
    }

    /**
     * Integral values are shown with no fraction digits. Other values keep the requested count,
     * trailing zeros included: 12.0 gives 12, and 12.5 at precision 2 gives 12.50.
     */
    public static String formatGroupedStripZeros(Context context, double value, int precision) {
        if (StepUtils.isDebugEnabled())
            Log.d("getFloatNoSepFormatStripTrailingZeros", "value: " + value + ",isInteger: " + isIntegerString(String.valueOf(value)));
        // String.valueOf(12.0) is "12.0", which isIntegerString accepts, so index 0 is chosen
        // before the range check.
        if (isIntegerString(String.valueOf(value))) {
            precision = 0;
        }
        if (precision < 0 || precision >= groupedFormats.length) precision = 1;
        // Всегда округляем до точности перед форматированием
        float roundedValue = roundToFloat(value, precision);
        DecimalFormat format = groupedFormats[precision];

        // Обновляем локаль
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
        return formatSigned(format, roundedValue);
    }

    /**
     * This is the ungrouped twin of formatGrouped, with the same fallback of precision 0 or above
     * 2 to 1. For example, 1234.5 at precision 2 prints 1234.50.
     */
    public static String formatPlain(Context context, double value, int precision) {
        if (precision < 1 || precision >= plainFormats.length) precision = 1;
        // Всегда округляем до точности перед форматированием
        float roundedValue = roundToFloat(value, precision);
        DecimalFormat format = plainFormats[precision];

        // Обновляем локаль
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));

        return formatSigned(format, roundedValue);
    }

    /**
     * Prints at most precision fraction digits and drops trailing zeros by choosing a smaller
     * format index for the rounded value.
     */
    public static String formatPlainStripZeros(Context context, double value, int precision) {
        if (isIntegerString(String.valueOf(value))) {
            precision = 0;
        }
        if (precision < 0 || precision >= plainFormats.length) precision = 1;

        // Всегда округляем до точности перед форматированием
        double roundedValue = roundToFloat(value, precision);
        // A float widened to double often carries a long binary tail, so 0.1f becomes
        // 0.10000000149011612. Re-rounding with roundToDoubleStripped cuts it back to 0.1. Only
        // values whose text contains a 0 digit are re-rounded.
        if (String.valueOf(roundedValue).contains("0")) {
            roundedValue = roundToDoubleStripped(roundedValue, precision);
        }
        int resultPrecision = DecimalUtilsKt.decimalPlaces(roundedValue);
        // Example: 2.999 at precision 2 rounds to 3.0, which is integral, so index 0 prints 3.
        // Otherwise the digit count from decimalPlaces is limited to the range 0..precision.
        if (isIntegerString(String.valueOf(roundedValue))) {
            resultPrecision = 0;
        } else if (resultPrecision < 0 || resultPrecision > precision) {
            resultPrecision = precision;
        }
        DecimalFormat format = plainFormats[resultPrecision];
        // Обновляем локаль
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));

        return formatSigned(format, roundedValue);
    }

    /**
     * The getters below only forward the context to DateUtils. Which pattern each one returns is
     * decided by the DateUtils method it calls, not by its own name.
     */
    public static SimpleDateFormat getDateFormatShort(Context context) {
        return DateUtils.getDateTimeFormat(context);
    }

    public static SimpleDateFormat getTimeFormat(Context context) {
        return DateUtils.getLocalizedDateFormat(context);
    }

    public static SimpleDateFormat getDateTimeFormat(Context context) {
        return DateUtils.getShortDateFormat(context);
    }

    public static SimpleDateFormat getMonthDayFormat(Context context) {
        return DateUtils.getMediumDateFormat(context);
    }

    public static SimpleDateFormat getWeekdayFormat(Context context) {
        return DateUtils.getLongDateFormat(context);
    }

    public static SimpleDateFormat getYearFormat(Context context) {
        return DateUtils.getFullDateFormat(context);
    }

    /**
     * These three pass the value and flag unchanged to DateUtils formatters and add no rounding of
     * their own.
     */
    public static String formatSteps(Context context, float minutes, boolean showUnits) {
        return DateUtils.formatDurationMinutes(context, minutes, showUnits);
    }

    public static String formatCalories(Context context, float kcal, boolean showUnits) {
        return DateUtils.formatDuration(context, kcal, showUnits);
    }

    public static String formatDistance(Context context, float km, boolean showDetails) {
        return DateUtils.formatHoursMinutesLong(context, km, showDetails);
    }

    /**
     * Rounds HALF_UP to a whole number first, so 1234.5 becomes 1235 and prints grouped, for
     * example 1,235 in a locale that groups with commas.
     */
    public static String formatIntGrouped(Context context, float value) {
        DecimalFormat format = groupedFormats[0]; // 0 знаков после запятой, но с группировкой
        format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
        return formatSigned(format, roundToFloat(value, 0));
    }

    /**
     * The int is widened to double, so no rounding step is needed.
     */
    public static String formatIntSimple(Context context, int value) {
        // Короткий вариант - используем специальный форматтер для целых чисел
        DecimalFormat format = groupedFormats[0]; // 0 знаков после запятой, но с группировкой
        format.setDecimalFormatSymbols(new java.text.DecimalFormatSymbols(LocaleHelper.getLocale(context)));
        return formatSigned(format, value);
    }

    /**
     * Works like formatIntSimple but without grouping separators, so 12345 prints as 12345.
     */
    public static String formatIntPlain(Context context, int value) {
        DecimalFormat format = plainFormats[0]; // Используем 0 знаков после запятой
        format.setDecimalFormatSymbols(new java.text.DecimalFormatSymbols(LocaleHelper.getLocale(context)));
        return formatSigned(format, value);
    }

    /**
     * Passes true so that whole numbers under 1000 take the integer path in formatCompact.
     */
    public static String formatCompactCount(Context context, float value) {
        return formatCompact(context, value, true);
    }

    /**
     * Chooses a scale by magnitude. Zero is handled alone, values above one million are counted in
     * whole millions, and values below 1000 are kept as they are. Everything from 1000 up to
     * exactly 1,000,000 is counted in thousands.
     */
    public static String formatCompact(Context context, float value, boolean showOneDigitForThousand) {
        String result = "";
        if (value == 0) {
            result = formatIntWithSuffix(context, 0, ""); // 0
        } else if (value > 1_000_000) {
            // The cast binds before the division, so this is integer division: 2,500,000 gives 2,
            // and 1,999,999 gives 1.
            result = formatIntWithSuffix(context, (int) value / 1_000_000, "");
        } else if (value < 1_000) {
            // With showOneDigitForThousand false, or with a fractional value, the number is
            // rounded to one decimal, so 12.34 gives 12.3. Negative values also land in this
            // branch.
            if (showOneDigitForThousand && isIntegerString(String.valueOf(value))) {
                result = formatIntWithSuffix(context, (int) value, "");
            } else {
                BigDecimal rounded = BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros();
                DecimalFormat format = groupedFormats[1]; // 1 знак после запятой
                format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
                result = String.format("", formatSigned(format, rounded.doubleValue()), "");
            }
        } else {
            // Exactly 1,000,000 lands here, as 1000 thousands, because the millions branch needs a
            // value strictly above it.
            float thousands = value / 1000;
            int thousandsInt = (int) thousands;
            // Whole thousands take the integer path, so 2000 gives 2. By contrast, 1500 gives 1.5
            // after rounding to one decimal.
            if (thousands == thousandsInt) {
                result = formatIntWithSuffix(context, thousandsInt, "");
            } else {
                BigDecimal rounded = BigDecimal.valueOf(thousands).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros();
                if (rounded.floatValue() > 0) {
                    DecimalFormat format = groupedFormats[1]; // 1 знак после запятой
                    format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
                    result = String.format("", format.format(rounded), "");
                }
            }
        }
        return result;
    }

    private static String formatIntWithSuffix(Context context, int value, String suffix) {
        try {
            // Короткий вариант - используем уже настроенный форматтер
            DecimalFormat format = groupedFormats[0]; // 0 знаков после запятой
            format.setDecimalFormatSymbols(new DecimalFormatSymbols(LocaleHelper.getLocale(context)));
            return String.format("", formatSigned(format, value), suffix);
        } catch (Exception e) {
            // If the locale lookup or the formatting throws, the plain int concatenated with the
            // suffix is returned instead.
            return value + suffix;
        }
    }

    /**
     * Forwards the minutes unchanged to DateUtils.
     */
    public static String formatPace(Context context, float minutes) {
        return DateUtils.formatMinutesWithUnits(context, minutes);
    }

    /**
     * Fractional values below 9999.9 keep one grouped decimal, so 12.34 gives 12.3. Whole values
     * and larger ones go to the compact form, so 5000 counts as 5 thousands.
     */
    public static String formatSmart(Context context, float value) {
        // Если число дробное и меньше 9999.9 — показываем с 1 знаком
        if ((value != (int) value) && value < 9999.9) {
            return formatGrouped(context, value, 1);
        }
        // Иначе — компактный формат
        return formatCompactCount(context, value);
    }

    /**
     * Joins the value and suffix through LocaleManager, then shrinks the first occurrence of the
     * suffix text to 65% of the surrounding text size.
     */
    public static CharSequence highlightSuffix(Context context, String baseValue, String suffix) {
        String full = LocaleManager.joinWithSpaceBidi(context, baseValue, suffix, true);

        SpannableString span = new SpannableString(full);
        int start = full.indexOf(suffix);
        // The span is added only when the suffix is found in the joined text; otherwise the text
        // is returned without styling.
        if (start >= 0 && start + suffix.length() <= full.length()) {
            span.setSpan(
                    new RelativeSizeSpan(0.65f),
                    start,
                    start + suffix.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return span;
    }
}
