package guide;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/** When steps are not counted well: points to the instructions, or lets the user go on. */
public class GuideDialog extends AlertDialog {

    public GuideDialog(Context context, GuideCallbacks callbacks) {
        super(context);
        setTitle(R.string.step_guide_title);
        setMessage(context.getString(R.string.step_guide_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.got_it), (d, w) -> callbacks.onPositiveClick());
        setButton(BUTTON_NEUTRAL, context.getString(R.string.step_guide_instructions), (d, w) -> callbacks.onShowInstructions());
        setOnDismissListener(d -> callbacks.onDismiss());
    }
}
