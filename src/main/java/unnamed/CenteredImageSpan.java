/*
 * An image span that reserves the drawable's width plus padding on both sides and draws the
 * drawable vertically centred on the text line, shifted right by the padding.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
    public final Drawable drawable;
    public final int padding;

    public CenteredImageSpan(Drawable drawable, int padding) {
        super(drawable);
        StringResolver.resolve("", "");
        this.drawable = drawable;
        this.padding = padding;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        paint.getClass();
        return this.drawable.getBounds().width() + (this.padding * 2);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.getClass();
        paint.getClass();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Ascent is negative, so with ascent -20 and descent 6 the centre is (6 - 20) / 2 = -7,
        // that is 7 px above baseline y; a 14 px tall drawable then starts at y - 14.
        int centerY = ((fontMetricsInt.descent + fontMetricsInt.ascent) / 2) + y;
        Drawable drawable = this.drawable;
        int drawableTop = centerY - (drawable.getBounds().height() / 2);
        // Save and restore keep the translation from leaking into whatever is drawn after this
        // span.
        canvas.save();
        canvas.translate(x + ((float) this.padding), (float) drawableTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
