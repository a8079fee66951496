/*
 * Opens FoodScanIapDemoGuideActivity from the clicked view's context through
 * StepUtils.startActivitySafely.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoGuideActivity;

public final class IapDemoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int i = FoodScanIapDemoGuideActivity.launchMode;
        Context context = v.getContext();
        // Calling getClass dereferences the context, so a null context throws here.
        context.getClass();
        StepUtils.startActivitySafely(context, new Intent(context, FoodScanIapDemoGuideActivity.class));
    }
}
