/*
 * A click listener that copies HeartRateMeasureActivity.heartRateFlag into a local variable and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;

public final class HeartRateClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        boolean heartRateFlag = HeartRateMeasureActivity.heartRateFlag;
    }
}
