package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Styles the bold runs of a dialog text; kind 22 (the widget guide): they are drawn in the accent orange. */
public final class SpanAction implements SpanStyler {
    public final int kind;

    public SpanAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void applySpan(Context context, SpannableStringBuilder builder, int start, int end) {
        if (kind == 22) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF7A45")), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
