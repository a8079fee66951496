package bloodpressure

import android.content.Context
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import unnamed.BpDatabaseHelper

/** The blood-pressure entries of the history screen. */
object BpRecordRepository {

    /** Entries taken between start and end, newest first. */
    @JvmStatic
    fun queryRecordsInRange(context: Context, includeDeleted: Boolean, start: Long, end: Long): List<BPRecord> =
        BpDatabaseHelper.queryRange(context, includeDeleted, start, end)
}
