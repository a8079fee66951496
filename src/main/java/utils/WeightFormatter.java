package utils;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.text.BidiFormatter;

import java.math.BigDecimal;

import unnamed.LocaleHelper;
import unnamed.Preconditions3;

/** The weight goal dialog's number and text helpers (see {@link Preconditions3}). */
public final class WeightFormatter {
    private WeightFormatter() {
    }

    /** a - b, one decimal. */
    public static float difference(float a, float b) {
        return Preconditions3.difference(a, b);
    }

    /** a / b (0 when b is 0). */
    public static float ratio(float a, float b) {
        return Preconditions3.ratio(a, b);
    }

    /** a * b without float noise. */
    public static float percentage(float a, float b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).floatValue();
    }

    /** A weight (or percentage) with at most one decimal, in the app's language. */
    public static String formatWeightValue(float value, Context context) {
        return Preconditions3.formatWeight(context, value);
    }

    /** An html text with its bold parts in the accent colour. */
    public static SpannableStringBuilder toSpannedText(CharSequence text, Context context, boolean underlineLinks) {
        return Preconditions3.styleText(text, context, underlineLinks, 0);
    }

    /** The text wrapped for the direction of the app's language (a number inside stays in place). */
    public static String wrapBidi(String text, Context context) {
        BidiFormatter formatter = BidiFormatter.getInstance(LocaleHelper.getLocale(context));
        return formatter.unicodeWrap(text);
    }
}
