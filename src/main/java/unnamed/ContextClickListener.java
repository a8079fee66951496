/*
 * On click, passes false to StepUtils.booleanPref for two keys and an empty value to
 * StepUtils.stringPref for a third, with every key taken from StringDecoder.decode, then shows a
 * toast through CameraStateNames.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(final View view) {
        final String firstKey = StringDecoder.decode("", "");
        StepUtils.booleanPref(this.context, firstKey, false);
        StepUtils.booleanPref(this.context, StringDecoder.decode("", ""), false);
        StepUtils.stringPref(this.context, StringDecoder.decode("", ""), "");
        CameraStateNames.showToast(this.context, "", 0, "");
    }

    /**
     * The context is kept for the object's lifetime and used for every preference call and the
     * toast.
     */
    public ContextClickListener(final Context context) {
        this.context = context;
    }
}
