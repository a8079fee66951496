package unnamed

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.BarCodeScanResultFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanEditFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment

/**
 * Makes a result page of the loading sheet: 0 the recognised ingredients to check, 1 the
 * nutrients of a photo, 2 the nutrients of a barcode.
 */
class FragmentProvider(private val owner: FoodScanLoadingFragment, private val kind: Int) : () -> FoodScanBaseFragment {
    override fun invoke(): FoodScanBaseFragment = when (kind) {
        0 -> FoodScanEditFragment()
        1 -> FoodScanResultFragment()
        else -> BarCodeScanResultFragment()
    }
}
