package common;

import popups.DropDownPopup;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;

/** The report title's drop-down: picking an entry shows that data type (steps, calories, distance, time). */
public final class PopupItemListener implements DropDownPopup.OnItemSelectedListener {
    private final ReportDetailActivity activity;

    public PopupItemListener(ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        ReportDetailActivity.selectPeriod(activity, index);
    }
}
