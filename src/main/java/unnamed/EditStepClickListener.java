/*
 * Click handler for the host TodayMoreDialog that opens the edit-steps dialog at the current time,
 * stores a preference flag recording the click and dismisses the host dialog. It logs the click up
 * front and sends a second analytics event at the end if the host still returns an activity.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.MainActivity;
import androidx.fragment.app.FragmentManager;

import stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment;

public final class EditStepClickListener implements View.OnClickListener {
    public final TodayMoreDialog host;

    public EditStepClickListener(TodayMoreDialog todayMoreDialog) {
        this.host = todayMoreDialog;
    }

    @Override
    public final void onClick(View it) {
        Analytics.logClick();
        AppUtils4.resetFlags();
        TodayMoreDialog todayMoreDialog = this.host;
        HostActivity hostActivity = todayMoreDialog.getHostActivity();
        if (hostActivity != null) {
            // MainActivity.dialogState moves one step further from zero, from 1 to 2 or from -1 to
            // -2; any other value stays as it is.
            int state = MainActivity.dialogState;
            if (state == 1) {
                MainActivity.dialogState = state + 1;
            } else if (state == -1) {
                MainActivity.dialogState = state - 1;
            }
            EditStepsDialogFragment dialog = new EditStepsDialogFragment();
            // The current time is stored under KEY_SELECTED_TIME, so the edit dialog opens on the
            // present moment.
            long currentTimeMillis = System.currentTimeMillis();
            dialog.setSourceTag(StringResolver.resolve("", ""));
            dialog.putArg(currentTimeMillis, EditStepsDialogFragment.KEY_SELECTED_TIME);
            FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            dialog.showFragment(supportFragmentManager);
            // Stores true under key_newtoday_clicked_edit_step; the host is dismissed only after
            // the new dialog has been shown.
            StepUtils.booleanPref(hostActivity, "key_newtoday_clicked_edit_step", Boolean.TRUE);
            todayMoreDialog.dismissSafely();
        }
        // The activity is fetched again after the dismissal above, and the event is logged only if
        // it is still returned.
        HostActivity currentActivity = todayMoreDialog.getHostActivity();
        if (currentActivity != null) {
            CloseableUtils.logAnalyticsEvent(currentActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }
    }
}
