/*
 * Layout listener that, in its non-zero mode, waits for the first layout change of the view it is
 * attached to, then measures the FoodScanIapActivity container's inner height and posts a
 * DispatchTaskLibraryParts task carrying that height to the list view.
 */
package unnamed;

import android.view.View;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;

public final class ScrollToPositionOnLayoutListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final Object target;

    public ScrollToPositionOnLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                throw null;
            default:
                // Removing itself first makes the work run only on the first layout change.
                view.removeOnLayoutChangeListener(this);
                FoodScanIapActivity activity = (FoodScanIapActivity) this.target;
                AdapterHub adapterHub = FoodScanIapActivity.adapterHub;
                // Inner height is the height minus top and bottom padding, e.g. 1200 - 40 - 60 =
                // 1100; nothing is posted when it is zero or negative.
                int height = activity.getContainerView().getHeight() - activity.getContainerView().getPaddingTop() - activity.getContainerView().getPaddingBottom();
                if (height > 0) {
                    activity.getListView().post(new DispatchTaskLibraryParts(height, 4, activity));
                }
                return;
        }
    }
}
