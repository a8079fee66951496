/*
 * Click listener that ignores which view was clicked and hands every click to the stored
 * fragment's dismissSafely().
 */
package unnamed;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final TimeSelectDialogFragment target;

    public ClickForwarder(TimeSelectDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.dismissSafely();
    }
}
