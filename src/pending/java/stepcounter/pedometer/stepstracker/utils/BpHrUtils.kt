package stepcounter.pedometer.stepstracker.utils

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
import unnamed.DaoQueryBuilder
import unnamed.HostActivity2
import unnamed.PropertyCondition
import unnamed.getRecentItem

object BpHrUtils {

    fun getTodayBpData(fragment: HostActivity2, listener: (BPRecord?) -> Unit) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                val data = BpRecordHelper.getRecords(fragment.requireContext(), start, end)
                listener.invoke(data?.getRecentItem<BPRecord>())
            }
        }
    }

    fun getTodayHrData(fragment: HostActivity2, listener: (HeartRateInfo?) -> Unit) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                HrDatabaseHelper.init(fragment.requireContext())
                val session = HrDatabaseHelper.daoSession
                val dataList: List<HeartRateInfo>? = if (session == null) {
                    Collections.emptyList()
                } else {
                    val dao = session.heartRateInfoDao as HeartRateInfoDao
                    val builder = DaoQueryBuilder(dao)
                    // newest records first
                    val ascending: Boolean? = false
                    if (ascending == true) {
                        builder.orderBy("", HeartRateInfoDao.Properties.RecordTime)
                    } else {
                        builder.orderBy(" DESC", HeartRateInfoDao.Properties.RecordTime)
                    }
                    builder.where(
                        HeartRateInfoDao.Properties.IsDeleted.eq(false),
                        PropertyCondition(HeartRateInfoDao.Properties.RecordTime, arrayOf<Any>(start, end))
                    )
                    builder.list()
                }
                listener.invoke(dataList?.getRecentItem<HeartRateInfo>())
            }
        }
    }
}
