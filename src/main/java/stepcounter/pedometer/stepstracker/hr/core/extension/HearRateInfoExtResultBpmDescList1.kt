/*
 * Builds result lines for this record's bpm: when age is above 17 it returns a fixed three-line
 * list from string resources, otherwise it returns lines from the age zone loaded from assets.
 */
package stepcounter.pedometer.stepstracker.hr.core.extension

import android.content.Context
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.info.ResultPageDescEnum
import unnamed.CollectionUtils
import unnamed.HeartRateZones

fun HeartRateInfo.resultBpmDescList1(context: Context): List<String> {
    CollectionUtils.prepareInfo(this)
    return if (age > 17) {
        val bpm = bpm
        // The headline band is below 60, 60 to 100, or above 100, and the string is formatted with
        // bpm.
        val bpmDesc = context.getString(if (bpm < 60) {
            2131887339
        } else {
            if (bpm <= 100) 2131887340 else 2131887341
        }, bpm)
        // The third line splits 60–100 at 85, so bpm 90 takes the 86–100 string; the second line
        // is always empty.
        when {
            bpm < 60 -> arrayOf(bpmDesc, "", context.getString(2131887698))
            bpm <= 85 -> arrayOf(bpmDesc, "", context.getString(2131886744))
            bpm <= 100 -> arrayOf(bpmDesc, "", context.getString(2131886745))
            else -> arrayOf(bpmDesc, "", context.getString(2131887648))
        }.toMutableList()
    } else {
        val bpm = bpm
        val age = age
        val gender = gender
        val zones = HeartRateZones.loadZonesFromAssets()
        val result = mutableListOf<String>()

        try {
            // The first zone whose inclusive age range holds age wins, and no match leaves the
            // list empty.
            zones.firstOrNull { it.minAge <= age && age <= it.maxAge }?.let { it ->
                val maxFatBurnHeartRate = it.minNormalBpm
                val resultEnum = if (bpm >= 0 && bpm < maxFatBurnHeartRate) ResultPageDescEnum.LOW else if (bpm <= it.maxNormalBpm && maxFatBurnHeartRate <= bpm) ResultPageDescEnum.NORMAL else ResultPageDescEnum.HIGH
                result.addAll(resultEnum.descriptions(context, bpm, age))
            }
        } catch (e: Exception) {
        }
        // An exception inside the try leaves the list empty, but zone loading runs outside the
        // try.
        result
    }
}
