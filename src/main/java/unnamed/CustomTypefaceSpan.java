package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws the spanned text in the given typeface (style 1 also makes it bold). */
public final class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;
    private final int style;

    public CustomTypefaceSpan(Typeface typeface, int style) {
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        if (style == 1) {
            paint.setFakeBoldText(!typeface.isBold());
        }
    }
}
