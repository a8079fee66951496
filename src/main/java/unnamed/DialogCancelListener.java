package unnamed;

import android.view.View;

// The date dialog's cancel button: closes it.
public final class DialogCancelListener implements View.OnClickListener {

    private final DateSelectDialog dialog;

    public DialogCancelListener(DateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissSafely();
    }
}
