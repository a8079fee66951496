package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/**
 * Tells the user that steps can be edited by hand: on the first edit, or (killed) when the system stopped the app
 * and steps may be missing.
 */
public class StepEditDialog extends AlertDialog {

    protected StepEditDialog(Context context, boolean killed) {
        super(context);
        setTitle(R.string.step_edit_title);
        setMessage(context.getString(killed ? R.string.step_edit_killed_message : R.string.step_edit_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.got_it), (dialog, which) -> dismiss());
    }

    public static class Builder {
        private boolean killed;

        public Builder setKilled(boolean killed) {
            this.killed = killed;
            return this;
        }

        public StepEditDialog build(Context context) {
            return new StepEditDialog(context, killed);
        }
    }
}
