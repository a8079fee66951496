package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

// The report's cover (the first-time card hint): "got it" remembers it and hides the cover.
public final class ReportDetailClickListener3 implements View.OnClickListener {
    public final ReportDetailActivity activity;

    public ReportDetailClickListener3(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCoverConfirmClick(view);
    }
}
