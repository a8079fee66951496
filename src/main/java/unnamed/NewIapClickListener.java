package unnamed;

import android.app.Activity;
import android.view.View;

/** The debug page's "new food-scan paywall" button. */
public final class NewIapClickListener implements View.OnClickListener {
    public final DebugTestFragment fragment;

    public NewIapClickListener(DebugTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            IapLauncher.startFoodScanIap(activity);
        }
    }
}
