package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Told of each run [start, end) of a text that it is to style (SwitchCallback; TextFitUtils.applyStyledHtml hands each run on). */
public interface TouchListener extends SpanStyler {
    void onSpanFound(Context context, SpannableStringBuilder builder, int start, int end);

    @Override
    default void applySpan(Context context, SpannableStringBuilder builder, int start, int end) {
        onSpanFound(context, builder, start, end);
    }
}
