package vh

import android.content.Context
import android.graphics.Color
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo
import unnamed.HrvResult

/**
 * Levels and texts of the HRV, stress and energy results: three levels each (low, normal, high),
 * with the text lists [title, analysis, suggestion, second suggestion] the result view shows.
 */
object HeartRateEvaluator {

    private val gradient = intArrayOf(Color.parseColor("#FF7A45"), Color.parseColor("#FFC53D"), Color.parseColor("#34C759"))
    private val colorRes = intArrayOf(R.color.hr_level_fast, R.color.hr_level_medium, R.color.hr_level_normal)

    private fun levels(context: Context, names: IntArray, bounds: Array<IntArray>, reversed: Boolean): List<BpmIntervalInfo> =
        (0..2).map { i ->
            val c = if (reversed) 2 - i else i
            BpmIntervalInfo(
                i, context.getString(names[i]), colorRes[c], if (reversed) gradient.reversedArray() else gradient,
                bounds[i][0], bounds[i][1], "", false, ""
            )
        }

    private fun find(list: List<BpmIntervalInfo>, value: Int) = list.firstOrNull { value in it.minValue..it.maxValue }

    /** HRV (RMSSD, ms) levels: low below 20, normal 20-50, high above 50. */
    private fun hrvLevels(context: Context) = levels(
        context, intArrayOf(R.string.level_low, R.string.level_normal, R.string.level_high),
        arrayOf(intArrayOf(0, 19), intArrayOf(20, 50), intArrayOf(51, 1000)), false
    )

    /** Stress levels (%): low 0-29, normal 30-59, high 60-100. */
    @JvmStatic
    fun stressRanges(): List<BpmIntervalInfo> = levels(
        MyApp.getAppContext(), intArrayOf(R.string.level_low, R.string.level_normal, R.string.level_high),
        arrayOf(intArrayOf(0, 29), intArrayOf(30, 59), intArrayOf(60, 100)), true
    )

    /** Energy levels (%): low 0-39, normal 40-69, high 70-100. */
    private fun energyLevels(context: Context) = levels(
        context, intArrayOf(R.string.level_low, R.string.level_normal, R.string.level_high),
        arrayOf(intArrayOf(0, 39), intArrayOf(40, 69), intArrayOf(70, 100)), false
    )

    @JvmStatic
    fun heartRateLevel(detail: HrvResult, gender: Int, age: Int): BpmIntervalInfo? =
        find(hrvLevels(MyApp.getAppContext()), Math.round(detail.hrv).toInt())

    @JvmStatic
    fun stressValue(detail: HrvResult): Int = detail.stress.coerceIn(0, 100)

    @JvmStatic
    fun stressLevel(detail: HrvResult): BpmIntervalInfo? = find(stressRanges(), stressValue(detail))

    @JvmStatic
    fun energyLevel(detail: HrvResult, context: Context, gender: Int, age: Int): BpmIntervalInfo? =
        find(energyLevels(context), Math.round(detail.energy).toInt())

    private fun texts(context: Context, level: BpmIntervalInfo?, analysis: IntArray, suggestion: IntArray): List<String> {
        val i = level?.index ?: return emptyList()
        return listOf(level.name, context.getString(analysis[i]), context.getString(suggestion[i]), "")
    }

    @JvmStatic
    fun hrvTexts(detail: HrvResult, context: Context): List<String> = texts(
        context, find(hrvLevels(context), Math.round(detail.hrv).toInt()),
        intArrayOf(R.string.hrv_analysis_low, R.string.hrv_analysis_normal, R.string.hrv_analysis_high),
        intArrayOf(R.string.hrv_suggestion_low, R.string.hrv_suggestion_normal, R.string.hrv_suggestion_high)
    )

    @JvmStatic
    fun stressTexts(detail: HrvResult, context: Context): List<String> = texts(
        context, stressLevel(detail),
        intArrayOf(R.string.stress_analysis_low, R.string.stress_analysis_normal, R.string.stress_analysis_high),
        intArrayOf(R.string.stress_suggestion_low, R.string.stress_suggestion_normal, R.string.stress_suggestion_high)
    )

    @JvmStatic
    fun energyTexts(detail: HrvResult, context: Context): List<String> = texts(
        context, find(energyLevels(context), Math.round(detail.energy).toInt()),
        intArrayOf(R.string.energy_analysis_low, R.string.energy_analysis_normal, R.string.energy_analysis_high),
        intArrayOf(R.string.energy_suggestion_low, R.string.energy_suggestion_normal, R.string.energy_suggestion_high)
    )
}
