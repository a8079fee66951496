package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/** Text helpers of the help dialogs. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The text with the drawable put in at the index (nothing is put in for an index outside the text);
     * a width or height of 0 takes the drawable's own (the text's line height when it has none).
     */
    public static CharSequence insertIcon(Context context, String text, int drawableRes, int index, int width, int height) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null || index < 0 || index > text.length()) {
            return sb;
        }
        int size = Math.round(context.getResources().getDisplayMetrics().scaledDensity * 16);
        int w = width > 0 ? width : (drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size);
        int h = height > 0 ? height : (drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size);
        drawable.setBounds(0, 0, w, h);
        sb.insert(index, " ");
        sb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
