/*
 * Click handler that dismisses the SaveChangeDialogFragment passed to its constructor, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final SaveChangeDialogFragment fragment;

    public FragmentClickListener(SaveChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = SaveChangeDialogFragment.DEFAULT_FLAG;
        this.fragment.dismissDialog();
    }
}
