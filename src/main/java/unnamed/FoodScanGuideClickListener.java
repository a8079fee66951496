/*
 * Handles taps on the food-scan guide screen, where type picks the action and activity is the
 * screen it acts on. Type 0 checks that the screen is active and that its actionEnabled flag is
 * set. It then logs an event and opens the camera scan if StepUtils reports a remove-ads
 * subscription, or the food-scan purchase flow if not. It stores a boolean preference and closes
 * the guide. Every other type checks only actionEnabled, logs an event, opens the demo
 * analysis-result screen and closes the guide.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoScanAnalyzeResultActivity;

public final class FoodScanGuideClickListener extends BaseClickListener {
    /**
     * Selects the branch in onClick: 0 for the scan button, any other value for the demo-result
     * action.
     */
    public final int type;
    public final FoodScanIapDemoGuideActivity activity;

    public FoodScanGuideClickListener(FoodScanIapDemoGuideActivity foodScanIapDemoGuideActivity, int i) {
        this.type = i;
        this.activity = foodScanIapDemoGuideActivity;
    }

    @Override // unnamed.BaseClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FoodScanIapDemoGuideActivity foodScanIapDemoGuideActivity = this.activity;
                // Both conditions must hold, so a tap on an inactive screen or with actions
                // disabled does nothing at all, not even the log.
                if (foodScanIapDemoGuideActivity.isActive() && foodScanIapDemoGuideActivity.actionEnabled) {
                    CommonUtils4.logEventWithSuffix(foodScanIapDemoGuideActivity.getApplicationContext(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), LocaleUtils.currentLocale());
                    // Subscribers skip the purchase flow and go straight to the camera.
                    if (StepUtils.isRemoveAdsSubscribed(foodScanIapDemoGuideActivity)) {
                        StepUtils.startActivity(foodScanIapDemoGuideActivity, new Intent(foodScanIapDemoGuideActivity, CameraScanActivity.class));
                    } else {
                        int code = FoodScanIapNewActivity.START_CODE;
                        IapLauncher.startFoodScanIap(foodScanIapDemoGuideActivity);
                    }
                    Context applicationContext = foodScanIapDemoGuideActivity.getApplicationContext();
                    // Runs on both branches, so Boolean.TRUE is written under
                    // FoodScanUnlocker.KEY_PAID_FLAG whether the camera or the purchase screen was
                    // opened.
                    StepUtils.boolPref(applicationContext, Boolean.TRUE, FoodScanUnlocker.KEY_PAID_FLAG, false);
                    // Finishing after the new screen starts removes the guide from the back stack,
                    // so Back does not return to it.
                    foodScanIapDemoGuideActivity.finish();
                }
                break;
            default:
                FoodScanIapDemoGuideActivity foodScanIapDemoGuideActivity2 = this.activity;
                // Unlike case 0, there is no isActive check here; only actionEnabled gates the
                // action.
                if (foodScanIapDemoGuideActivity2.actionEnabled) {
                    CommonUtils4.logEventWithSuffix(foodScanIapDemoGuideActivity2.getApplicationContext(), StringResolver.resolve("", ""), StringResolver.resolve("", ""), LocaleUtils.currentLocale());
                    FoodScanIapDemoScanAnalyzeResultActivity.Companion.getClass();
                    StepUtils.startActivity(foodScanIapDemoGuideActivity2, new Intent(foodScanIapDemoGuideActivity2, FoodScanIapDemoScanAnalyzeResultActivity.class));
                    foodScanIapDemoGuideActivity2.finish();
                }
                break;
        }
    }
}
