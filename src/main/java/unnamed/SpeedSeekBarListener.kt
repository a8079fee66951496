package unnamed

import android.widget.SeekBar
import stepcounter.pedometer.stepstracker.foodScan.model.GoalSpeedLevel

/**
 * The speed slider of the plan: it snaps to slow, steady or fast (0, 50, 100); a new speed is the answer, and the
 * video and texts of the new speed fade in over the old ones.
 */
class SpeedSeekBarListener(private var index: Int, private val fragment: GoalSpeedConfigFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val newIndex = when {
            seekBar.progress < 25 -> 0
            seekBar.progress < 75 -> 1
            else -> 2
        }
        seekBar.progress = newIndex * 50
        if (newIndex == index) return
        index = newIndex
        fragment.viewModel.speedLevelIndex.value = newIndex
        VibrationUtils.vibrate(seekBar.context)
        fragment.showSpeed(GoalSpeedLevel.findGoalSpeedLevel(newIndex))
    }
}
