package unnamed

import android.view.View
import android.widget.TextView
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanBaseFragment

/**
 * The summary panel of a scan result: the food's name, its calories and servings. Tapping the
 * calories edits them, the servings change the count, the name renames the food (photo scans).
 */
class ScanOptions(
    private val root: View,
    fragment: FoodScanBaseFragment,
    @JvmField val scanType: ScanType,
    @JvmField val sessionId: String?
) {
    /** Whether the panel takes taps (not while the result is saved). */
    @JvmField var isEnabled = true
    @JvmField var result: FoodAnalysisResult? = null

    init {
        root.findViewById<View>(R.id.cl_calories)?.let { AppRatingState.setOnClickWithIndex(it, ScanOptionClickAction(fragment, this, 0), 800) }
        root.findViewById<View>(R.id.cl_servings)?.let { AppRatingState.setOnClickWithIndex(it, ScanOptionClickAction(fragment, this, 1), 800) }
        root.findViewById<View>(R.id.cl_name)?.let { AppRatingState.setOnClickWithIndex(it, ScanOptionClickAction(fragment, this, 2), 800) }
    }

    /** Shows the result's name, calories and servings. */
    fun bind(result: FoodAnalysisResult, flag: Any?) {
        this.result = result
        val context = root.context
        root.findViewById<TextView>(R.id.tv_option_name)?.text = result.title
        root.findViewById<TextView>(R.id.tv_option_calories)?.text =
            result.totalEnergy.toAmountString(context) + " " + context.getString(R.string.unit_kcal)
        root.findViewById<TextView>(R.id.tv_option_servings)?.text = result.totalServings.toAmountString(context)
    }
}
