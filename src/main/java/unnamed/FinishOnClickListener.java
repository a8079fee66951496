/*
 * Click listener that closes the food-scan plan result screen. Unless the activity reports it is
 * busy, it runs the activity's exit hook and then finishes the activity.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;

public final class FinishOnClickListener implements android.view.View.OnClickListener {
    public final FoodScanPlanResultActivity activity;

    public FinishOnClickListener(FoodScanPlanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isBusy) {
            this.activity.onExit();
            this.activity.finish();
        }
    }
}
