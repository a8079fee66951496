package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

public final class ReportDetailClickListener3 implements View.OnClickListener {
    public final ReportDetailActivity activity;

    public ReportDetailClickListener3(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String tag = ReportDetailActivity.TAG;
        Analytics.flush();
        Analytics6.resetFlags();
        StepUtils.booleanPref(this.activity, StringResolver.resolve("", ""), Boolean.TRUE);
        ReportDetailActivity.applyState(this.activity.stateHolder, 4);
    }
}
