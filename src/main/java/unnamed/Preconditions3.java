package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import stepcounter.pedometer.stepstracker.R;

/**
 * Small helpers of the weight texts (weights with one decimal, differences and ratios without float noise),
 * the styling of the cards' html texts (their bold parts stand out in the accent colour), argument checks and
 * two floats packed in one long (size pairs of the image code).
 */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** [weight] with at most one decimal, in the app's language ("65", "65.4"; "65,4" where a comma is usual). */
    public static String formatWeight(Context context, float weight) {
        BigDecimal value = new BigDecimal(String.valueOf(weight)).setScale(1, RoundingMode.HALF_UP);
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(LocaleHelper.getLocale(context)));
        return format.format(value);
    }

    public static String formatNumber(Context context, float value) {
        return formatWeight(context, value);
    }

    /** a - b, rounded to one decimal. */
    public static float difference(float a, float b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b)))
                .setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /** a / b (0 when b is 0), to four decimals. */
    public static float ratio(float a, float b) {
        if (b == 0f) {
            return 0f;
        }
        return new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), 4, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The text with its bold parts in the accent colour (and in [textSizePx] when above 0); links are
     * underlined when [underlineLinks].
     */
    public static SpannableStringBuilder styleText(CharSequence text, Context context, boolean underlineLinks, int textSizePx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int accent = context.getColor(R.color.color_eb511a);
        for (StyleSpan span : builder.getSpans(0, builder.length(), StyleSpan.class)) {
            if ((span.getStyle() & Typeface.BOLD) == 0) {
                continue;
            }
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.setSpan(new ForegroundColorSpan(accent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textSizePx > 0) {
                builder.setSpan(new AbsoluteSizeSpan(textSizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.setSpan(new ForegroundColorSpan(accent), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (underlineLinks) {
                builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public static SpannableStringBuilder applyLinkStyle(CharSequence text, Context context, boolean underlineLinks, int textSizePx) {
        return styleText(text, context, underlineLinks, textSizePx);
    }

    public static SpannableStringBuilder highlight(CharSequence text, Context context, boolean underlineLinks, int textSizePx) {
        return styleText(text, context, underlineLinks, textSizePx);
    }

    /** Two floats in one long: [first] in the high 32 bits, [second] in the low ones. */
    public static long packFloats(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    public static long scaleFactor(float scaleX, float scaleY) {
        return packFloats(scaleX, scaleY);
    }
}
