package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Styles a run [start, end) of a text (MultiRoleFactory). */
public interface Sampler {
    void applyStyle(Context context, SpannableStringBuilder builder, int start, int end);
}
