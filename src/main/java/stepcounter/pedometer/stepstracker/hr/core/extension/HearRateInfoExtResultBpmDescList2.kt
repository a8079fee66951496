/*
 * Returns descriptions for the zone, built for this record's age and gender, that contains its
 * bpm, or an empty list when no zone matches or any step throws.
 */
package stepcounter.pedometer.stepstracker.hr.core.extension

import android.content.Context
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import unnamed.CollectionUtils
import unnamed.HeartRateZones

fun HeartRateInfo.resultBpmDescList2(context: Context): List<String> {
    val ret = mutableListOf<String>()
    try {
        CollectionUtils.prepareInfo(this)
        val zones = HeartRateZones.createZones(
            context, age, gender, 0
        )

        // Zone bounds are inclusive at both ends.
        zones.firstOrNull { it.minValue <= bpm && bpm <= it.maxValue }?.also { zone ->
            ret.addAll(CollectionUtils.buildDescriptions(context, zone, age, gender, bpm))
        }
    } catch (e: Exception) {
    }
    return ret
}
