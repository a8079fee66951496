/*
 * Click handler that, when the bound ChartEntry has a position other than -1, selects that
 * position in ReportDetailActivity and then records an event through
 * CloseableUtils.logAnalyticsEvent.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

public final class ReportDetailClickListener implements View.OnClickListener {
    public final ChartEntry holder;

    public final ReportDetailActivity activity;

    public ReportDetailClickListener(ChartEntry holder, ReportDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so the holder can be rebound without creating a new
        // listener.
        int mPos = this.holder.position;
        if (mPos != -1) {
            ReportDetailActivity reportDetailActivity = this.activity;
            reportDetailActivity.selectPosition(mPos);
            CloseableUtils.logAnalyticsEvent(reportDetailActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }
    }
}
