package stats

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.extension.findBpmInterval
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo
import unnamed.HrvResult

/** What the heart-rate history shows of a record. */
object HeartRateStats {

    /** The resting level of the record's bpm. */
    @JvmStatic
    fun statusOf(info: HeartRateInfo): BpmIntervalInfo? = info.findBpmInterval()

    /** The HRV result stored with the record, or null. */
    @JvmStatic
    fun detailOf(info: HeartRateInfo): HrvResult? = HrvResult.fromJson(info.stringBak1)
}
