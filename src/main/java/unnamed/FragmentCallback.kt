package unnamed

import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanLoadingFragment

/**
 * Callbacks of the loading sheet: 0 its "next" button (the shown result page goes on), 1 the scan
 * screen's busy flag (once it drops, the failed task's sheet closes).
 */
class FragmentCallback(private val owner: FoodScanLoadingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> owner.onNextClick()
            else -> if (value != true && owner.isAdded) owner.finishScan(1048578, owner.taskId)
        }
    }
}
