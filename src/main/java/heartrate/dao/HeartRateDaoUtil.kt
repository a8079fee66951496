package heartrate.dao

import android.content.Context
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper

/** Stores and reads heart-rate measurements (through HrDatabaseHelper's DAO). */
object HeartRateDaoUtil {

    /** Saves the record (a new measurement or a changed one); returns its row id. */
    @JvmStatic
    fun insert(context: Context, info: HeartRateInfo, replace: Boolean): Long {
        if (info.updateTime == 0L) info.updateTime = System.currentTimeMillis()
        return HrDatabaseHelper.save(context, info)
    }

    /** Records measured between start and end, newest first. */
    @JvmStatic
    fun queryRecords(context: Context, includeDeleted: Boolean, start: Long, end: Long): List<HeartRateInfo> =
        HrDatabaseHelper.queryRange(context, includeDeleted, start, end)
}
