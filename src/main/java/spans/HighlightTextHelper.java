package spans;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

/** Puts a small icon into a text at a given position (e.g. an arrow after "more active"). */
public final class HighlightTextHelper {
    private HighlightTextHelper() {
    }

    public static Spanned highlight(Context context, String text, int drawableRes, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Drawable icon = context.getDrawable(drawableRes);
        if (icon == null) {
            return builder;
        }
        int at = Math.max(0, Math.min(position, builder.length()));
        float textSize = 16f * context.getResources().getDisplayMetrics().scaledDensity;
        int size = Math.round(textSize);
        icon.setBounds(0, 0, size, size);
        builder.insert(at, " \u00A0");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), at + 1, at + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
