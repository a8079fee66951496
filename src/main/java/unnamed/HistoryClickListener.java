/*
 * Click listener that forwards each click on its view to the scan history activity it was created
 * with, by calling that activity's handleClick.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
    public final ScanHistoryActivity activity;

    public HistoryClickListener(ScanHistoryActivity scanHistoryActivity) {
        this.activity = scanHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = ScanHistoryActivity.mode;
        this.activity.handleClick();
    }
}
