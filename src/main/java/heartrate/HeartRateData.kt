package heartrate

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo
import unnamed.HrvResult

/** A heart-rate record with its resting level ([extra]) and HRV result ([stats]). */
data class HeartRateData(
    val heartRateInfo: HeartRateInfo?,
    val extra: BpmIntervalInfo?,
    val stats: HrvResult?
)
