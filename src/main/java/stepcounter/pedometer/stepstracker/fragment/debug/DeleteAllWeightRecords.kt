/*
 * Deletes every weight record through WeightRecordsKt for the given host activity.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import unnamed.HostActivity
import unnamed.WeightRecordsKt

suspend fun deleteAllWeightRecords(activity: HostActivity) {
    WeightRecordsKt.deleteAllRecords(activity)
}
