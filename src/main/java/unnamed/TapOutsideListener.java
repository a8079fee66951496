package unnamed;

import android.view.View;

/** A tap around the guide's content closes the guide; a drag there (TouchSlopListener) does not. */
public final class TapOutsideListener implements View.OnClickListener {
    public final BatteryGuideDialogFragment dialog;
    public final boolean[] consumed;
    public final int kind;

    public TapOutsideListener(BatteryGuideDialogFragment dialog, boolean[] consumed, int kind) {
        this.dialog = dialog;
        this.consumed = consumed;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (consumed[0]) {
            consumed[0] = false;
            return;
        }
        dialog.dismiss();
    }
}
