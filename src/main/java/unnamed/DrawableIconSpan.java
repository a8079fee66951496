/*
 * Renders a drawable resource inline in text as a span: a square icon centred vertically on the
 * text line, optionally mirrored and followed by extra blank width. getDrawable loads and bounds
 * the drawable on every call. getSize uses those bounds to reserve horizontal space and to widen
 * the line's font metrics. draw calls getDrawable again and positions the result against the
 * line's baseline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;

import stepcounter.pedometer.stepstracker.R;

public final class DrawableIconSpan extends DynamicDrawableSpan {
    public final Context context;
    public final int drawableResId;
    /**
     * Pixels reserved after the icon's right edge in getSize; only the int-taking constructor sets
     * a nonzero value.
     */
    public int extraWidth;
    /**
     * No constructor sets this true; when true, draw flips the icon horizontally.
     */
    public boolean mirrored;
    /**
     * Icon edge length in pixels; zero or negative makes getDrawable use the cm_sp_13 dimension
     * instead.
     */
    public final int iconSize;

    public DrawableIconSpan(Context context, int drawableResId, int iconSize) {
        this(context, drawableResId, iconSize, null);
        this.extraWidth = 0;
        this.mirrored = false;
    }

    public DrawableIconSpan(Context context, int drawableResId, int iconSize, int extraWidth) {
        this(context, drawableResId, iconSize, null);
        this.mirrored = false;
        this.extraWidth = extraWidth;
    }

    /**
     * The last argument is never read. super(0) passes DynamicDrawableSpan's bottom alignment, but
     * draw below computes its own vertical position.
     */
    public DrawableIconSpan(Context context, int drawableResId, int iconSize, Object ignored) {
        super(0);
        this.context = context;
        this.drawableResId = drawableResId;
        this.iconSize = iconSize;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // centre the drawable vertically on the text line
        int transY = y + fm.descent - ((fm.descent - fm.ascent) / 2) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2);
        canvas.translate(x, transY);
        if (mirrored) {
            // Scaling by -1 about the icon's own horizontal midpoint flips it in place, so it
            // stays in the slot getSize reserved.
            canvas.scale(-1f, 1f, (drawable.getBounds().right - drawable.getBounds().left) / 2f, 0);
        }
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        Drawable drawable = null;
        int id = this.drawableResId;
        Context context2 = this.context;
        try {
            // If loading throws, drawable is still null and null is returned after logging. If the
            // dimension lookup or setBounds throws, the loaded drawable is returned with whatever
            // bounds it already had.
            drawable = ComposeNodes.loadDrawable(id, context2);
            int size = this.iconSize;
            if (size <= 0) {
                size = context2.getResources().getDimensionPixelSize(R.dimen.cm_sp_13);
            }
            drawable.setBounds(0, 0, size, size);
            return drawable;
        } catch (Exception e) {
            Log.e(StringCipher.decode("", ""), StringCipher.decode("", "") + id);
            return drawable;
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + (fontHeight / 2);
            // Centres the icon on the font's midpoint and stretches the line to fit it. With
            // ascent -40, descent 10 and a 30-pixel icon, centerY is -15, so ascent and top become
            // -30 and descent and bottom become 0.
            fm.ascent = centerY - (drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = centerY + (drHeight / 2);
            fm.descent = fm.bottom;
        }
        // Bounds start at 0, so rect.right equals the icon size; extraWidth is added to that.
        return rect.right + this.extraWidth;
    }
}
