package stepcounter.pedometer.stepstracker.weight.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.StepUtils
import unnamed.WeightLogDialog
import kotlin.math.roundToInt

/** The save button of the weight log: stores the picked weight (kg) for the picked day. */
class ConfirmClickListener(private val dialog: WeightLogDialog, private val rootView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = dialog.context ?: return
        dialog.updateWeightFromPickers()
        val weightKg = dialog.currentWeight
        val shownWeight = if (dialog.unitSystem == 0) weightKg else weightKg * 2.2046f
        val lastWeight = StepUtils.getWeightClamped(context)
        // A day's record that rounds to the same tenth in the picked unit is not written again
        val isSameValueByRound = dialog.recordedWeight > 0f &&
            (dialog.recordedWeight * (if (dialog.unitSystem == 0) 1f else 2.2046f) * 10).roundToInt() == (shownWeight * 10).roundToInt()
        dialog.anchorView = v
        val appContext = context.applicationContext
        dialog.lifecycleScope.launch {
            dialog.saveWeightLog(v, isSameValueByRound, shownWeight, lastWeight, appContext, weightKg)
        }
    }
}
