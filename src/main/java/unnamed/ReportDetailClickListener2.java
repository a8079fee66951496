package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

// The goal rate's "?" on the report: explains the goal rates in a bottom sheet.
public final class ReportDetailClickListener2 implements View.OnClickListener {
    public final ReportDetailActivity activity;

    public ReportDetailClickListener2(ReportDetailActivity reportDetailActivity) {
        this.activity = reportDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new GoalTipsDialogFragment().showSafely(activity.getSupportFragmentManager());
        util.Analytics.sendEvent(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    }
}
