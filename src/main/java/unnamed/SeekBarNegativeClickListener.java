package unnamed;

import android.view.View;

/** The seek bar dialog's cancel: closes it and keeps the old level. */
public final class SeekBarNegativeClickListener implements View.OnClickListener {
    public final SeekBarDialogFragment dialog;

    public SeekBarNegativeClickListener(SeekBarDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
