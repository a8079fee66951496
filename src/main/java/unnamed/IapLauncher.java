package unnamed;

import android.app.Activity;
import android.content.Intent;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;

/** Opens the paywall of the food scan. */
public final class IapLauncher {
    private IapLauncher() {
    }

    public static void startFoodScanIap(Activity activity) {
        Intent intent = new Intent(activity, FoodScanIapNewActivity.class);
        intent.putExtra(FoodScanIapNewActivity.EXTRA_SOURCE, activity.getClass().getSimpleName());
        StepUtils.startActivitySafe(activity, intent);
    }
}
