package unnamed;

import android.view.View;

/** A tap on the snack bar closes it. */
public final class SnackDismissListener implements View.OnClickListener {
    public final DeferredInsets snackBar;

    public SnackDismissListener(DeferredInsets snackBar) {
        this.snackBar = snackBar;
    }

    @Override
    public void onClick(View v) {
        snackBar.dismiss();
    }
}
