package unnamed;

import android.view.View;

/** The cancel button of a picker sheet: closes it without saving. */
public final class NegativeClickListener implements View.OnClickListener {
    private final BaseBottomSheetDialog dialog;

    public NegativeClickListener(BaseBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissSafely();
    }
}
