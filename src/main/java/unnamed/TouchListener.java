package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

/** Told of each run [start, end) of a text that it is to style (SwitchCallback). */
public interface TouchListener {
    void onSpanFound(Context context, SpannableStringBuilder builder, int start, int end);
}
