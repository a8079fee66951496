package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Sets its spans on a run [start, end) of the text (SwitchTask, TypedDispatcher). */
public interface SpanApplier {
    void applySpan(Context context, SpannableStringBuilder builder, int start, int end);
}
