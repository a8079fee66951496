package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Sets its spans on a run [start, end) of the text (LogHelper, StyleAction).
 * The implementing classes name the one method applySpans or applySpan: each name hands on to the other.
 */
public interface SpanStyler {
    default void applySpans(Context context, SpannableStringBuilder builder, int start, int end) {
        applySpan(context, builder, start, end);
    }

    default void applySpan(Context context, SpannableStringBuilder builder, int start, int end) {
        applySpans(context, builder, start, end);
    }
}
