package app.dailyreport;

import androidx.fragment.app.FragmentActivity;

// The daily report as the main screen opens it: shows unnamed.DailyReportDialog over the activity.
public final class DailyReportDialog {

    private final FragmentActivity activity;
    private final String contentText;
    private unnamed.DailyReportDialog fragment;

    public DailyReportDialog(FragmentActivity activity, String contentText) {
        this.activity = activity;
        this.contentText = contentText;
    }

    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        fragment = unnamed.DailyReportDialog.newInstance(contentText);
        fragment.showDialog(activity.getSupportFragmentManager());
    }

    public boolean isShowing() {
        return fragment != null && fragment.isAdded() && fragment.isDialogShowing();
    }

    /** Closes the report (the debug screen's name for dismiss). */
    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (fragment != null) {
            fragment.dismissSafely();
            fragment = null;
        }
    }
}
