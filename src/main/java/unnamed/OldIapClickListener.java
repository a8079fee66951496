package unnamed;

import android.app.Activity;
import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;

/** The debug page's "old food-scan paywall" button. */
public final class OldIapClickListener implements View.OnClickListener {
    public final DebugTestFragment fragment;

    public OldIapClickListener(DebugTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            AdapterHub.startFoodScanIap(FoodScanIapActivity.adapterHub, activity);
        }
    }
}
