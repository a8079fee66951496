package utils;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/** Sizes a text view's text so that it fits a width in at most the given number of lines. */
public final class ViewUtils {
    private static final float MIN_SIZE_PX = 8f;

    private ViewUtils() {
    }

    /** Shows the text in minLines..maxLines lines of at most maxWidth pixels (less padding), shrinking it as needed. */
    public static void autoSize(TextView view, String text, int minLines, int maxWidth, int padding, int maxLines) {
        view.setText(text);
        view.setMinLines(minLines);
        view.setMaxLines(maxLines);
        int width = maxWidth - padding;
        if (text == null || width <= 0) {
            return;
        }
        float size = view.getTextSize();
        Paint paint = new Paint(view.getPaint());
        while (size > MIN_SIZE_PX && TextFitter.lines(text, paint, size, width) > maxLines) {
            size -= 1f;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
