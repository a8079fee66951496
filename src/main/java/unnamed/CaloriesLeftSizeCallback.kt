package unnamed

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper

/**
 * Sizes the "calories left" figure of the diary header to the width inside the calorie ring and
 * remembers that width in the helper.
 */
class CaloriesLeftSizeCallback(
    private val valueView: TextView,
    private val context: Context,
    private val isOver: Boolean,
    private val helper: ScanHistoryNewHeaderHelper,
    private val labelView: TextView
) {
    fun invoke(width: Float) {
        helper.caloriesLeftWidth = width
        val maxSize = context.resources.getDimension(R.dimen.cm_dp_28)
        val size = TextAutoSizer.fitTextToLines(valueView, width, maxSize, 1, valueView.text)
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minOf(size / 2f, context.resources.getDimension(R.dimen.cm_dp_13)))
    }
}
