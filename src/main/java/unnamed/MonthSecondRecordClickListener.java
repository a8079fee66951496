package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

/** A tap on the report's least-active record selects its point in the chart. */
public final class MonthSecondRecordClickListener implements View.OnClickListener {
    public final ChartEntry records;
    public final ReportDetailActivity activity;

    public MonthSecondRecordClickListener(ChartEntry records, ReportDetailActivity activity) {
        this.records = records;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (records.secondIndex != -1) {
            activity.selectPosition(records.secondIndex);
        }
    }
}
