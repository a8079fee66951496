package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Styles a run [start, end) of a text (MultiRoleFactory): a SpanStyler under the name its implementer takes. */
public interface Sampler extends SpanStyler {
    void applyStyle(Context context, SpannableStringBuilder builder, int start, int end);

    @Override
    default void applySpan(Context context, SpannableStringBuilder builder, int start, int end) {
        applyStyle(context, builder, start, end);
    }
}
