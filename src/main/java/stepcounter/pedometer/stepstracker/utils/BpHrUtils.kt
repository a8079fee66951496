/*
 * Loads today's most recent blood-pressure or heart-rate record off the main thread and passes it
 * to a listener. Both methods query from ActivityHelper's today start time to the current moment
 * inside withContext(Dispatchers.IO). They then invoke the listener from the fragment's lifecycle
 * scope, so a cancelled scope means no callback.
 */
package stepcounter.pedometer.stepstracker.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import stepcounter.pedometer.stepstracker.hr.core.db.gen.HeartRateInfoDao
import unnamed.ActivityHelper
import unnamed.BpRecordHelper
import unnamed.getRecentItem

object BpHrUtils {

    fun getTodayBpData(fragment: Fragment, listener: (BPRecord?) -> Unit) {
        fragment.lifecycleScope.launch {
            val record = withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                // requireContext runs on the IO thread and throws if the fragment is no longer
                // attached by then.
                val data = BpRecordHelper.getRecords(fragment.requireContext(), start, end)
                // A null record list makes the result null.
                data?.getRecentItem<BPRecord>()
            }
            listener.invoke(record)
        }
    }

    fun getTodayHrData(fragment: Fragment, listener: (HeartRateInfo?) -> Unit) {
        fragment.lifecycleScope.launch {
            val record = withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                // init must run before reading daoSession; a null session yields an empty list.
                HrDatabaseHelper.init(fragment.requireContext())
                val session = HrDatabaseHelper.daoSession
                @Suppress("UNCHECKED_CAST")
                val dataList: List<HeartRateInfo>? = if (session == null) {
                    Collections.emptyList()
                } else {
                    val dao = session.dao as HeartRateInfoDao
                    val builder = dao.queryBuilder()
                    // newest records first
                    val ascending: Boolean? = false
                    if (ascending == true) {
                        builder.orderAsc(HeartRateInfoDao.Properties.RecordTime)
                    } else {
                        builder.orderDesc(HeartRateInfoDao.Properties.RecordTime)
                    }
                    // Only rows not flagged as deleted and timed within today's window are listed.
                    builder.where(
                        HeartRateInfoDao.Properties.IsDeleted.eq(false),
                        HeartRateInfoDao.Properties.RecordTime.between(start, end)
                    )
                    builder.list() as List<HeartRateInfo>
                }
                // getRecentItem receives the list sorted by descending RecordTime.
                dataList?.getRecentItem<HeartRateInfo>()
            }
            // withContext resumes here on the lifecycle scope's main dispatcher, so the listener
            // may touch the UI.
            listener.invoke(record)
        }
    }
}
