@file:JvmName("HeartRateExtensions")

package stepcounter.pedometer.stepstracker.hr.core.extension

import android.graphics.Color
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo

/**
 * The resting heart-rate levels of a record: slow (below 60), normal (60-100) and fast (above 100)
 * beats per minute; the one holding the record's bpm is selected.
 */
fun HeartRateInfo.getBpmIntervals(): ArrayList<BpmIntervalInfo> {
    val context = MyApp.getAppContext()
    val colors = intArrayOf(Color.parseColor("#4A90E2"), Color.parseColor("#34C759"), Color.parseColor("#FF7A45"))
    val bounds = arrayOf(intArrayOf(30, 59), intArrayOf(60, 100), intArrayOf(101, 220))
    val names = intArrayOf(R.string.hr_level_slow, R.string.hr_level_normal, R.string.hr_level_fast)
    val colorRes = intArrayOf(R.color.hr_level_slow, R.color.hr_level_normal, R.color.hr_level_fast)
    val keys = arrayOf("slow", "normal", "fast")
    val list = ArrayList<BpmIntervalInfo>()
    for (i in 0..2) {
        val (min, max) = bounds[i][0] to bounds[i][1]
        list.add(
            BpmIntervalInfo(
                i, context.getString(names[i]), colorRes[i], colors, min, max,
                context.getString(R.string.hr_level_range, min, max), bpm in min..max, keys[i]
            )
        )
    }
    return list
}

/** The resting level the record's bpm falls in, or null when it is out of every range. */
fun HeartRateInfo.findBpmInterval(): BpmIntervalInfo? =
    getBpmIntervals().firstOrNull { bpm in it.minValue..it.maxValue }
