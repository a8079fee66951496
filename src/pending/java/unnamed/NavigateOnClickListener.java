/*
 * Click listener that, on each click, passes the held DebugHintDialogFragment's host activity to
 * Arrangement.showFragmentOnce.
 */
package unnamed;

import android.view.View;

public final class NavigateOnClickListener implements View.OnClickListener {
    public final DebugHintDialogFragment fragment;

    public NavigateOnClickListener(DebugHintDialogFragment debugHintDailog) {
        this.fragment = debugHintDailog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Arrangement.showFragmentOnce(this.fragment.getHostActivity());
    }
}
