/*
 * Records a fixed index as the ConfirmDialogFragment's selection on each click, logs an analytics
 * event when the fragment still has a context, then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ButtonClickListener2 implements View.OnClickListener {
    public final int index;
    public final ConfirmDialogFragment owner;

    public ButtonClickListener2(ConfirmDialogFragment fragment, int index) {
        this.owner = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        int defaultSelection = ConfirmDialogFragment.DEFAULT_SELECTION;
        ConfirmDialogFragment instance = this.owner;
        instance.setSelectedIndex(this.index);
        Context context = instance.getContextSafe();
        String category = StringResolver.resolve("", "");
        String action = StringResolver.resolve("", "");
        // A detached fragment skips only the logging; the selection and the dismiss still happen.
        if (context != null) {
            CloseableUtils.logAnalyticsEvent(context, category, action);
        }
        instance.dismissDialog();
    }
}
