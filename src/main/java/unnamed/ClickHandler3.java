/*
 * Click handler for the save-change dialog. When the dialog has callbacks, it records a pending
 * result of type 4 carrying the value 10. It then applies the result and dismisses the dialog,
 * whether or not callbacks exist.
 */
package unnamed;

import android.view.View;

public final class ClickHandler3 implements View.OnClickListener {
    public final SaveChangeDialogFragment host;

    public ClickHandler3(SaveChangeDialogFragment saveChangeDialogFragment) {
        this.host = saveChangeDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int buttonBack = SaveChangeDialogFragment.BUTTON_BACK;
        Integer value = 10;
        SaveChangeDialogFragment dialog = this.host;
        if (dialog.callbacks != null) {
            ResultEvent result = dialog.pendingResult;
            result.type = 4;
            result.value = value;
        }
        dialog.applyResult();
        dialog.dismissSafely();
    }
}
