package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.fragment.EditStepsDialog;

public final class EditStepClickListener implements View.OnClickListener {
    public final TodayMoreDialog host;

    public EditStepClickListener(TodayMoreDialog todayMoreDialog) {
        this.host = todayMoreDialog;
    }

    @Override
    public final void onClick(View it) {
        int defaultId = TodayMoreDialog.DEFAULT_ID;
        Analytics.logClick();
        AppUtils4.resetFlags();
        TodayMoreDialog todayMoreDialog = this.host;
        HostActivity hostActivity = todayMoreDialog.getHostActivity();
        if (hostActivity != null) {
            int state = MainActivity.interactionState;
            if (state == 1) {
                MainActivity.interactionState = state + 1;
            } else if (state == -1) {
                MainActivity.interactionState = state - 1;
            }
            EditStepsDialog dialog = new EditStepsDialog();
            long currentTimeMillis = System.currentTimeMillis();
            dialog.sourceTag = StringResolver.resolve("", "");
            dialog.putArg(currentTimeMillis, EditStepsDialog.KEY_SELECTED_TIME);
            FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
            supportFragmentManager.getClass();
            dialog.showFragment(supportFragmentManager);
            StepUtils.booleanPref(hostActivity, "key_newtoday_clicked_edit_step", Boolean.TRUE);
            todayMoreDialog.dismissSafely();
        }
        HostActivity currentActivity = todayMoreDialog.getHostActivity();
        if (currentActivity != null) {
            CloseableUtils.logEvent(currentActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }
    }
}
