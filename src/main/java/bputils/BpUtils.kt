package bputils

import android.content.Context
import bloodpressure.BloodPressureStatus
import dates.formatDateTime
import dates.formatTime
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import stepcounter.pedometer.stepstracker.bp.core.data.BpRangeChecker
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard
import unnamed.StandardResolver

/** Classifies blood-pressure readings by the standard in use and formats their times. */
object BpUtils {

    /** The ranges checked from the most severe down; a reading in none is AHA's low (0) / ESH's optimal (7). */
    private val AHA_ORDER = intArrayOf(5, 4, 3, 2, 1)
    private val ESH_ORDER = intArrayOf(12, 11, 10, 9, 8, 6)

    private val NAMES = intArrayOf(
        R.string.bp_status_low, R.string.bp_status_normal, R.string.bp_status_elevated,
        R.string.bp_status_stage1, R.string.bp_status_stage2, R.string.bp_status_crisis,
        R.string.bp_status_low, R.string.bp_status_optimal, R.string.bp_status_normal,
        R.string.bp_status_high_normal, R.string.bp_status_grade1, R.string.bp_status_grade2,
        R.string.bp_status_grade3
    )
    private val COLORS = intArrayOf(
        R.color.bp_low, R.color.bp_normal, R.color.bp_elevated, R.color.bp_stage1, R.color.bp_stage2,
        R.color.bp_crisis, R.color.bp_low, R.color.bp_normal, R.color.bp_normal, R.color.bp_elevated,
        R.color.bp_stage1, R.color.bp_stage2, R.color.bp_crisis
    )

    /** The range (BpRangeChecker kind) of the reading under the standard. */
    @JvmStatic
    fun classify(systolic: Int, diastolic: Int, standard: BpStandard): Int {
        val order = if (standard == BpStandard.AHA) AHA_ORDER else ESH_ORDER
        for (kind in order) {
            if (BpRangeChecker(kind).invoke(systolic, diastolic) == true) return kind
        }
        return if (standard == BpStandard.AHA) 0 else 7
    }

    /** The class of the record under the standard the user uses. */
    @JvmStatic
    fun parseBloodPressureStatus(record: BPRecord): BloodPressureStatus {
        val context = MyApp.getAppContext()
        val kind = classify(record.systolic, record.diastolic, StandardResolver.resolve(context))
        return BloodPressureStatus(kind, context.getString(NAMES[kind]), COLORS[kind])
    }

    /** The class of a range kind (0-5 AHA, 6-12 ESH), as the blood-pressure types dialog lists them. */
    @JvmStatic
    fun statusOf(kind: Int, context: Context): BloodPressureStatus =
        BloodPressureStatus(kind, context.getString(NAMES[kind]), COLORS[kind])

    @JvmStatic
    fun formatTime(time: Long, context: Context): String = time.formatTime(context)

    @JvmStatic
    fun formatDateTime(time: Long, context: Context): String = time.formatDateTime(context)
}
