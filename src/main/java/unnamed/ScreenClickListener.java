/*
 * Click listener bound to one GoalTipsDialogFragment; a click on the view it is set on dismisses
 * that dialog.
 */
package unnamed;

import android.view.View;

public final class ScreenClickListener implements View.OnClickListener {
    public final GoalTipsDialogFragment dialog;

    public ScreenClickListener(GoalTipsDialogFragment goalTipsDialogFragment) {
        this.dialog = goalTipsDialogFragment;
    }

    @Override
    public final void onClick(View it) {
        // the "got it" button closes the tips
        this.dialog.dismiss();
    }
}
