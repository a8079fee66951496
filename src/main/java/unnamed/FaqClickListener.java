package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

/** The today "more" menu's FAQ row: opens the help list and closes the menu. */
public final class FaqClickListener implements View.OnClickListener {
    public final TodayMoreDialog host;

    public FaqClickListener(TodayMoreDialog todayMoreDialog) {
        this.host = todayMoreDialog;
    }

    @Override
    public final void onClick(View it) {
        Analytics.logClick();
        TodayMoreDialog dialog = this.host;
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            InstructionsListActivity.start(activity);
        }
        dialog.dismissSafely();
    }
}
