package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** A marked part of a paywall's offer text (Offer50OffActivity): drawn bold in the given colour. */
public final class HighlightSpan extends CharacterStyle {
    public final int color;

    public HighlightSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
    }
}
