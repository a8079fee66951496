/*
 * Click handler for the food-scan option views. One class serves three actions, chosen by
 * actionType: 0 opens the food picker, 1 opens the count editor, and any other value opens a text
 * search prefilled with the scan result's title. Each action runs only while the fragment is
 * attached and the scan options are enabled, shows its screen through the fragment's child
 * fragment manager, and returns Unit as a Kotlin Function1 must.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment;

public final class ScanOptionClickAction implements Function1 {
    public final FoodScanBaseFragment fragment;
    public final ScanOptions scanOptions;

    public ScanOptionClickAction(FoodScanBaseFragment fragment, ScanOptions scanOptions, int i) {
        this.actionType = i;
        this.fragment = fragment;
        this.scanOptions = scanOptions;
    }

    public final int actionType;

    @Override
    public final Object invoke(Object object) {
        switch (actionType) {
            case 0:
                View constraintLayout = (View) object;
                // Calling getClass on the clicked view fails fast with a NullPointerException if
                // no view was passed.
                constraintLayout.getClass();
                FoodScanBaseFragment baseFragment = this.fragment;
                // isAdded guards getChildFragmentManager, which throws IllegalStateException on a
                // detached fragment; barcode scans do not get the food picker.
                if (baseFragment.isAdded() && this.scanOptions.isEnabled && this.scanOptions.scanType != ScanType.SCAN_TYPE_BARCODE) {
                    FoodFragment foodFragment = new FoodFragment();
                    FragmentManager fragmentManager = baseFragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    foodFragment.showFragment(fragmentManager);
                }
                return Unit.INSTANCE;
            case 1:
                View constraintLayout2 = (View) object;
                constraintLayout2.getClass();
                FoodScanBaseFragment baseFragment2 = this.fragment;
                if (baseFragment2.isAdded() && this.scanOptions.isEnabled) {
                    FoodCountEditDialog resultDialog = new FoodCountEditDialog();
                    FragmentManager fragmentManager = baseFragment2.getChildFragmentManager();
                    fragmentManager.getClass();
                    resultDialog.showFragment(fragmentManager);
                }
                return Unit.INSTANCE;
            // Any actionType other than 0 or 1 ends up here; it only applies to food scans.
            default:

                View constraintLayout3 = (View) object;
                constraintLayout3.getClass();
                FoodScanBaseFragment baseFragment3 = this.fragment;
                if (baseFragment3.isAdded() && this.scanOptions.isEnabled && this.scanOptions.scanType == ScanType.SCAN_TYPE_FOOD) {
                    // When there is no result yet, the search opens with a null title instead of a
                    // prefilled one.
                    TextSearchFragment foodNameDialog = TextSearchFragment.newInstance(this.scanOptions.result != null ? this.scanOptions.result.getTitle() : null);
                    foodNameDialog.scanOptions = this.scanOptions;
                    FragmentManager fragmentManager2 = baseFragment3.getChildFragmentManager();
                    fragmentManager2.getClass();
                    foodNameDialog.showFragment(fragmentManager2);
                }
                return Unit.INSTANCE;
        }
    }
}
