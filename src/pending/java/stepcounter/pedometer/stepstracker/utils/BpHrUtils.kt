package stepcounter.pedometer.stepstracker.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo
import unnamed.ActivityHelper
import unnamed.BpRecordHelper
import unnamed.getRecentItem

object BpHrUtils {

    fun getTodayBpData(fragment: Fragment, listener: (BPRecord?) -> Unit) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                val data = BpRecordHelper.getRecords(fragment.requireContext(), start, end)
                listener.invoke(data?.getRecentItem<BPRecord>())
            }
        }
    }

    fun getTodayHrData(fragment: Fragment, listener: (HeartRateInfo?) -> Unit) {
        fragment.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val start = ActivityHelper.getTodayStartTime()
                val end = System.currentTimeMillis()
                // the DAO's column names are hidden strings: records are read by HrDatabaseHelper's names
                val dataList: List<HeartRateInfo>? = HrDatabaseHelper.queryRange(fragment.requireContext(), false, start, end)
                listener.invoke(dataList?.getRecentItem<HeartRateInfo>())
            }
        }
    }
}
