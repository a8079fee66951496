package unnamed;

import com.google.android.material.appbar.AppBarLayout;

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment;

public final class ToolbarOffsetListener implements OffsetChangedListener {
    public final FoodScanBaseFragment fragment;
    public final int kind;

    public ToolbarOffsetListener(FoodScanBaseFragment foodScanBaseFragment, int i) {
        this.kind = i;
        this.fragment = foodScanBaseFragment;
    }

    @Override // unnamed.OffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int kind = this.kind;
        FoodScanBaseFragment foodScanBaseFragment = this.fragment;
        switch (kind) {
            case 0:
                FoodScanPage barCodePage = (BarCodeScanResultFragment) foodScanBaseFragment;
                int defaultState = BarCodeScanResultFragment.DEFAULT_STATE;
                float barCodeFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView barCodeView = barCodePage.callbacks;
                if (barCodeView != null) {
                    barCodeView.setProgress(barCodeFraction);
                }
                break;
            case 1:
                FoodScanPage editPage = (FoodScanEditFragment) foodScanBaseFragment;
                AdsInitializer adsInitializer = FoodScanEditFragment.adsInitializer;
                float editFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView editView = editPage.callbacks;
                if (editView != null) {
                    editView.setProgress(editFraction);
                }
                break;
            default:
                FoodScanPage resultPage = (FoodScanResultFragment) foodScanBaseFragment;
                AppUtils2 appUtils2 = FoodScanResultFragment.appUtils;
                float resultFraction = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
                FoodResultView resultView = resultPage.callbacks;
                if (resultView != null) {
                    resultView.setProgress(resultFraction);
                }
                break;
        }
    }
}
