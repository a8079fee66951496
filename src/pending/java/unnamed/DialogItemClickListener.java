/*
 * Item click handler for an alert dialog's list. The clicked position goes to the params'
 * OnClickListener as the which argument, with the controller's alertDialog as the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogController dialog;
    public final DialogParams params;

    public DialogItemClickListener(DialogParams dialogParams, DialogController dialogController) {
        this.params = dialogParams;
        this.dialog = dialogController;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogParams dialogParams = this.params;
        DialogInterface.OnClickListener onClickListener = dialogParams.onClickListener;
        DialogController dialogController = this.dialog;
        onClickListener.onClick(dialogController.alertDialog, i);
        // Dismissal happens after the callback, so the listener still sees an open dialog;
        // keepOpen skips the dismissal.
        if (!dialogParams.keepOpen) {
            dialogController.alertDialog.dismiss();
        }
    }
}
