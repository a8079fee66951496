package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

public final class ReportDetailClickListener2 implements View.OnClickListener {
    public final HostActivity activity;

    public ReportDetailClickListener2(ReportDetailActivity reportDetailActivity) {
        this.activity = reportDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GoalTipsDialogFragment.Companion.getClass();
        HostActivity host = this.activity;
        Analytics6.showBottomSheet(host);
        CloseableUtils.showMessage(host, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    }
}
