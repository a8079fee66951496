package unnamed;

import android.view.View;

/**
 * The today "more" menu's reset row: hands the host the reset code the menu was opened with (MainActivity resets
 * the counter's state on it) and closes the menu.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final TodayMoreDialog host;

    public ResetClickListener(TodayMoreDialog todayMoreDialog) {
        this.host = todayMoreDialog;
    }

    @Override
    public final void onClick(View it) {
        Analytics.logClick();
        TodayMoreDialog dialog = this.host;
        Object code = dialog.readArgument(-1, dialog.getPrimaryText());
        if (code instanceof Integer) {
            dialog.postPendingValue((Integer) code);
        }
        dialog.dismissSafely();
    }
}
