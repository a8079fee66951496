package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;

/**
 * The highlighted part [start, end) of the remove-ads back dialog's title (RemoveAdBackDialog): drawn bold in the
 * accent colour over the title's own style.
 */
public final class TitleSpan extends CharacterStyle {
    public final TextView textView;
    public final Spanned text;
    public final int start;
    public final int end;
    private final int color;

    public TitleSpan(TextView textView, Context context, Spanned text, int start, int end) {
        this.textView = textView;
        this.text = text;
        this.start = start;
        this.end = end;
        this.color = context.getColor(R.color.color_eb511a);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
    }
}
