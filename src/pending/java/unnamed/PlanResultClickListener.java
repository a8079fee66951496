/*
 * A click handler that opens the food scan plan result screen from the host activity of a
 * DebugFragment3, stamped with the current time.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;

public final class PlanResultClickListener implements View.OnClickListener {
    public final DebugFragment3 fragment;

    public PlanResultClickListener(DebugFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HostActivity activity = this.fragment.requireActivity();
        // The time is read on each click, so every screen that opens gets the moment of its own
        // click.
        long time = ActivityHelper.now();
        AppHelper2.openFoodScanPlanResult(activity, time, "");
    }
}
