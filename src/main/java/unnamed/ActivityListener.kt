package unnamed

import stepcounter.pedometer.stepstracker.foodScan.fragment.guide.FsActivityFrequencyFrag
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel

/**
 * The activity-level question: kind 0 is a row of the list picked (its index), which becomes the answer; kind 1
 * is the answer observed, which the list and the question show.
 */
class ActivityListener(private val fragment: FsActivityFrequencyFrag, private val kind: Int) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        if (kind == 0) {
            val level = ActivityLevel.entries.getOrNull(value ?: return) ?: return
            fragment.viewModel.selectedActivityLevel.value = level.value
        } else {
            fragment.onActivityLevelChanged(value)
        }
    }
}
