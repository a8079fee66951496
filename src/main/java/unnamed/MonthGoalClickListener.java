package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;

/** A tap on the report's goal card explains the goal rate levels. */
public final class MonthGoalClickListener implements View.OnClickListener {
    public final ReportDetailActivity activity;

    public MonthGoalClickListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils4.showBottomSheet(activity);
    }
}
