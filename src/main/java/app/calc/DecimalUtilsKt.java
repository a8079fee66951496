package app.calc;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal arithmetic on the string forms of doubles, and percent text. */
public final class DecimalUtilsKt {
    private DecimalUtilsKt() {
    }

    public static double addPrecise(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    public static double subtractPrecise(double a, double b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }

    /** a / b to 15 places; 0 when b is 0. */
    public static double divideExact(double a, double b) {
        if (b == 0.0) {
            return 0.0;
        }
        return new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), 15, RoundingMode.HALF_UP).doubleValue();
    }

    public static double divide(double a, double b) {
        return divideExact(a, b);
    }

    public static double roundTo2(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Number of decimal places the value shows. */
    public static int decimalPlaces(double value) {
        return Math.max(0, new BigDecimal(String.valueOf(value)).stripTrailingZeros().scale());
    }

    /** The ratio as a percent with at most the given decimals, cut down: 0.4567 and 1 give "45.6%". */
    public static String formatNumber(double ratio, Context context, int decimals) {
        BigDecimal percent = new BigDecimal(String.valueOf(ratio)).multiply(BigDecimal.valueOf(100))
                .setScale(decimals, RoundingMode.DOWN).stripTrailingZeros();
        if (percent.scale() < 0) {
            percent = percent.setScale(0);
        }
        return percent.toPlainString() + "%";
    }

    /** Up to the next whole number (the lower goal limit). */
    public static double roundUp(double value) {
        return Math.ceil(value);
    }

    /** Down to a whole number (the upper goal limit). */
    public static double roundDown(double value) {
        return Math.floor(value);
    }
}
