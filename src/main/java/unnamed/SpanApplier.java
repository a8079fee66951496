package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Sets its spans on a run [start, end) of the text (SwitchTask, TypedDispatcher); a SpanStyler for TextFitUtils. */
public interface SpanApplier extends SpanStyler {
    @Override
    void applySpan(Context context, SpannableStringBuilder builder, int start, int end);
}
