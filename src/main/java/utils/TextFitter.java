package utils;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.widget.TextView;

/** Shrinks a text view's text until it fits in the given number of lines. */
public final class TextFitter {
    private static final float MIN_SIZE_PX = 8f;

    private TextFitter() {
    }

    public static void fit(String text, TextView view, int maxLines) {
        view.setText(text);
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (width <= 0 || text == null) {
            view.setMaxLines(maxLines);
            return;
        }
        float size = view.getTextSize();
        Paint paint = new Paint(view.getPaint());
        while (size > MIN_SIZE_PX && lines(text, paint, size, width) > maxLines) {
            size -= 1f;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    static int lines(CharSequence text, Paint base, float size, int width) {
        android.text.TextPaint paint = new android.text.TextPaint(base);
        paint.setTextSize(size);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build().getLineCount();
    }
}
