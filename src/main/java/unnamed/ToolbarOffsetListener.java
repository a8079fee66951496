/*
 * Turns an AppBarLayout's vertical offset into a collapse fraction and passes it as progress to
 * the FoodResultView of the fragment it was built with. One listener class serves three fragment
 * types chosen by kind, and every branch computes the fraction the same way.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FoodScanBaseFragment fragment;
    public final int kind;

    public ToolbarOffsetListener(FoodScanBaseFragment foodScanBaseFragment, int i) {
        this.kind = i;
        this.fragment = foodScanBaseFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int kind = this.kind;
        FoodScanBaseFragment foodScanBaseFragment = this.fragment;
        // Kind 0 must be paired with a BarCodeScanResultFragment, kind 1 with a
        // FoodScanEditFragment and any other kind with a FoodScanResultFragment, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 0:
                FoodScanBaseFragment barCodePage = (BarCodeScanResultFragment) foodScanBaseFragment;
                // The offset runs from 0 when expanded down to minus the total scroll range, so
                // abs(offset)/range goes from 0 to 1; with range 300 and offset -150 the progress
                // is 0.5. A range of 0 gives NaN at offset 0.
                float barCodeFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView barCodeView = barCodePage.getScanHost();
                // When there is no scan host the update is dropped rather than stored.
                if (barCodeView != null) {
                    barCodeView.setProgress(barCodeFraction);
                }
                break;
            case 1:
                FoodScanBaseFragment editPage = (FoodScanEditFragment) foodScanBaseFragment;
                float editFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView editView = editPage.getScanHost();
                if (editView != null) {
                    editView.setProgress(editFraction);
                }
                break;
            default:
                FoodScanBaseFragment resultPage = (FoodScanResultFragment) foodScanBaseFragment;
                float resultFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView resultView = resultPage.getScanHost();
                if (resultView != null) {
                    resultView.setProgress(resultFraction);
                }
                break;
        }
    }
}
