package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Sets its spans on a run [start, end) of the text (StyleAction). */
public interface SpanFormatter {
    void applySpan(Context context, SpannableStringBuilder builder, int start, int end);
}
