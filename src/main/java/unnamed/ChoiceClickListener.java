package unnamed;

import android.view.View;

/**
 * The picture of the system's question in the background permission guide: its "Allow" (0) does what the confirm
 * button does, its "Deny" (1) closes the guide.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final PermissionDialogFragment4 dialog;
    public final int choice;

    public ChoiceClickListener(PermissionDialogFragment4 dialog, int choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public void onClick(View view) {
        if (choice == 0) {
            if (dialog.confirmButton2 != null) {
                dialog.confirmButton2.performClick();
            }
        } else {
            dialog.dismiss();
        }
    }
}
