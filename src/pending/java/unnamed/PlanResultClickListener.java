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
        AppHelper2 appHelper2 = FoodScanPlanResultActivity.Companion;
        HostActivity activity = this.fragment.requireActivity();
        long time = ActivityHelper.now();
        appHelper2.getClass();
        AppHelper2.openFoodScanPlanResult(activity, time, "");
    }
}
