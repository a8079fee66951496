/*
 * Click handler for a WeightHeightDialog button. It resets app flags and logs an analytics event
 * built from two resolved strings when the dialog still has an activity. It then dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final WeightHeightDialog dialog;

    public ActionClickListener(WeightHeightDialog weightHeightDialog) {
        this.dialog = weightHeightDialog;
    }

    @Override
    public final void onClick(View view) {
        WeightHeightDialog weightHeightDialog = this.dialog;
        String str = WeightHeightDialog.TAG;
        Analytics.getInstance();
        AppUtils4.resetFlags();
        android.app.Activity activity = weightHeightDialog.getActivity();
        String str2 = StringResolver.resolve("", "");
        String str3 = StringResolver.resolve("", "");
        // The dialog may no longer be attached to an activity; logging is skipped then, but
        // dismissal still runs.
        if (activity != null) {
            CloseableUtils.logAnalyticsEvent(activity, str2, str3);
        }
        weightHeightDialog.dismiss();
    }
}
