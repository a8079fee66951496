package unnamed;

import android.content.DialogInterface;

/** A dialog button of a paywall; kind 3 is "cancel" of the purchase-failed dialog, which only closes the dialog. */
public final class ButtonActionListener implements DialogInterface.OnClickListener {
    public final RemoveAdActivity2 activity;
    public final int kind;

    public ButtonActionListener(RemoveAdActivity2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
