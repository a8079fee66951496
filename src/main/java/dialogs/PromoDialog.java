package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import stepcounter.pedometer.stepstracker.R;

/** Tells what is new in this version of the app (new-feature notes); one button closes it. */
public class PromoDialog extends AlertDialog {

    public PromoDialog(Context context) {
        super(context);
        setTitle(R.string.whats_new_title);
        setMessage(context.getString(R.string.whats_new_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.got_it), (d, w) -> dismiss());
    }
}
