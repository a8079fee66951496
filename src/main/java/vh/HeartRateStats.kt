package vh

import android.content.Context
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.extension.getBpmIntervals
import stepcounter.pedometer.stepstracker.hr.core.extension.resultBpmDescList1
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo

/** The heart-rate part of a result: its resting level, the levels' ranges and the texts for it. */
object HeartRateStats {

    /** The resting level the record's bpm falls in, or null. */
    @JvmStatic
    fun detailOf(info: HeartRateInfo): BpmIntervalInfo? = detailList(info).firstOrNull { info.bpm in it.minValue..it.maxValue }

    /** The resting levels, slow to fast. */
    @JvmStatic
    fun detailList(info: HeartRateInfo): List<BpmIntervalInfo> = info.getBpmIntervals()

    /** The analysis (0) and the suggestion (2) for the record's bpm. */
    @JvmStatic
    fun hrTexts(info: HeartRateInfo, context: Context): List<String> = info.resultBpmDescList1(context)
}
