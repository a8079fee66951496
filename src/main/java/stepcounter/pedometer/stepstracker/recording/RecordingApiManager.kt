/*
 * Holds process-wide state for reading step data and merging it with the locally saved pedometer
 * count. Work runs on one shared IO coroutine scope, which getScope recreates once it is no longer
 * active. readAndMergeData stores a listener for the launched block, and readRawData limits each
 * fetch to five seconds. mergeTodayStepInfo writes the saved pedometer record into StepDatabase
 * only when it is ahead of the stored row. reportStepAccuracy compares measuredSteps with the
 * native count and logs over- or under-count events by brand.
 */
package stepcounter.pedometer.stepstracker.recording

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.service.CounterStepService
import unnamed.DateUtils
import unnamed.DialogHelper
import unnamed.ExploreUtils
import unnamed.HostActivity
import unnamed.RecordingDataListener
import unnamed.StepDatabase
import unnamed.StepUtils
import unnamed.DayStepRecord

object RecordingApiManager {

    var hasSynced = false
    var isSubscribed = false
    var hasStarted = false
    /**
     * These are steps counted since the last accuracy report; reportStepAccuracy resets them to 0.
     */
    var measuredSteps = 0
    var baselineSteps = 0

    private val hasWidgetFeature by lazy {
        StepUtils.widgetsFeatureFlag
    }

    var listener: RecordingDataListener? = null

    /**
     * This is null until the first getScope call, and it is replaced once its Job is no longer
     * active.
     */
    private var scope: CoroutineScope? = null

    /**
     * The saved record wins only if no DB row exists, or the row has fewer steps and a timestamp
     * that is not newer. For example, saved 5000 at t=10 against DB 4000 at t=8 is written, but
     * against DB 4000 at t=12 the DB row is kept.
     */
    fun mergeTodayStepInfo(context: Context) {
        val dayInMillis = DateUtils.now()
        val pedometerSteps = StepUtils.loadSavedStepInfo(context, null)
        val stepFromDB = StepDatabase.getStepInfo(context, dayInMillis, null)
        if (pedometerSteps != null) {
            // A record dated other than dayInMillis goes to its own day's row, not today's.
            if (pedometerSteps.mDate != dayInMillis) {//来自前一天
                val savedStepInfo = StepDatabase.getStepInfo(context, pedometerSteps.mDate, null)
                if (savedStepInfo == null
                    || (savedStepInfo.stepsTotal < pedometerSteps.stepsTotal
                            && savedStepInfo.timeStamp <= pedometerSteps.timeStamp)
                ) {
                    StepDatabase.insertOrUpdateStep(context, pedometerSteps, false)
                }
            } else {
                if (stepFromDB == null
                    || (stepFromDB.stepsTotal < pedometerSteps.stepsTotal
                            && stepFromDB.timeStamp <= pedometerSteps.timeStamp)
                ) {
                    // Fields from the existing row are folded into the pedometer record before it
                    // overwrites that row.
                    stepFromDB?.let { pedometerSteps.mergeFrom(it) }
                    StepDatabase.insertOrUpdateStep(context, pedometerSteps, false)
                }
            }
        }
    }

    fun reportStepAccuracy(service: CounterStepService, dailySteps: Int, stepsTotal: Int) {
        if (measuredSteps == 0) return
        // A comparison is made only when the baseline still equals dailySteps, meaning the counts
        // start from the same point.
        if (baselineSteps == dailySteps && stepsTotal > dailySteps) {
            // For example, 120 measured against 1100 - 1000 = 100 native gives 1.2, an overcount;
            // 70 measured gives 0.7, an undercount.
            val accuracy = measuredSteps.toFloat() / (stepsTotal - dailySteps)
            val brand = Build.BRAND.uppercase(Locale.ROOT)
            DialogHelper.logEventWithSuffix(service, "track_core", "step_comparison", brand)
            //弱于 原生 接口的 step 变化的 20% 不到就算 欠计数
            if (accuracy >= 1.2f) {//强于 原生 接口的 step 变化的 20% 就算 超计数
                DialogHelper.logEventWithSuffix(service, "track_core", "step_overcount", brand)
            } else if (accuracy <= 0.8f) {
                DialogHelper.logEventWithSuffix(service, "track_core", "step_undercounct", brand)
            }
        }
        // This reset runs on every call that passes the zero check, whether or not an event was
        // logged.
        measuredSteps = 0
    }

    fun getScope(): CoroutineScope {
        // The existing scope is reused while its Job is active.
        if (scope?.isActive == true) {
            return scope!!
        } else {
            // A fresh Job lets new launches run after an earlier scope was cancelled.
            scope = CoroutineScope(Job() + Dispatchers.IO)
            return scope!!
        }
    }

    fun test(activity: HostActivity) {
        val scope = ExploreUtils.getLifecycleScope(activity)
        scope.launch { runRecordingTest(activity) }
    }

    fun readAndMergeData(
        service: CounterStepService,
        listener: RecordingDataListener
    ) {
        // The listener is stored before launching, so both the launched block and the failure path
        // below notify the same one.
        RecordingApiManager.listener = listener
        val result = runCatching {
            val context = service.getApplicationContext()
            getScope().launch { readAndMergeDataBlock(context) }
        }
        if (result.exceptionOrNull() != null) {
            //启动失败时通知 listener
            RecordingApiManager.listener?.onComplete(false)
        }
    }

    suspend fun readRawData(
        context: Context,
        startTime: Long,
        endTime: Long,
        sb: StringBuilder
    ): List<DayStepRecord> {
        return try {
            // A timeout returns null; a caught Throwable also gives null, and both end as an empty
            // list.
            withTimeoutOrNull(5000L) {
                readRawDataFetch(
                    this@RecordingApiManager, context, sb,
                    endTime, startTime
                )
            }
        } catch (ignore: Throwable) {
            null
        } ?: listOf()
    }

    fun subscribeDataInMain(context: Context) {
        try {
            val scope = getScope()
            // Failures while getting the scope or launching are silently dropped.
            scope.launch { subscribeDataInMainBlock(this@RecordingApiManager, context) }
        } catch (ignore: Throwable) {

        }
    }
}
