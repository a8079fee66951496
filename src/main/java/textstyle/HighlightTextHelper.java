package textstyle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/** A text with an icon put in at a position (0: in front), sized to the text. */
public final class HighlightTextHelper {

    private HighlightTextHelper() {
    }

    public static CharSequence highlight(Context context, String text, int iconRes, int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Drawable icon = iconRes != 0 ? ContextCompat.getDrawable(context, iconRes) : null;
        if (icon == null) {
            return builder;
        }
        int size = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
        icon.setBounds(0, 0, size, size);
        int at = Math.max(0, Math.min(position, builder.length()));
        builder.insert(at, "  ");
        builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
