package unnamed;

import android.view.View;

/**
 * The today "more" menu's turn-off row: hands the host the turn-off code the menu was opened with (MainActivity
 * pauses the step counter and closes) and closes the menu.
 */
public final class TurnOffClickListener implements View.OnClickListener {
    public final TodayMoreDialog host;

    public TurnOffClickListener(TodayMoreDialog todayMoreDialog) {
        this.host = todayMoreDialog;
    }

    @Override
    public final void onClick(View it) {
        Analytics.logClick();
        TodayMoreDialog dialog = this.host;
        Object code = dialog.readArgument(-1, dialog.getSecondaryText());
        if (code instanceof Integer) {
            dialog.postPendingValue((Integer) code);
        }
        dialog.dismissSafely();
    }
}
