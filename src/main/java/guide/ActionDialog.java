package guide;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** A hint dialog tied to a view of the screen. */
public class ActionDialog extends AlertDialog {
    protected ActionDialog(Context context) {
        super(context);
    }
}
