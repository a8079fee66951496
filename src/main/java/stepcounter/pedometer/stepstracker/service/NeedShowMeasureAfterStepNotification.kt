/*
 * Decides whether the heart-rate measure prompt should follow step activity. It returns false at
 * the first gate that fails: app context, permission, profiling, feature flag, a stored boolean
 * preference, a metadata check, time of day, pendingHour and the today card switch. When every
 * gate passes, it returns true if heart rate is not checked. Otherwise it returns true only when
 * the latest stored record is older than today's start.
 */
package stepcounter.pedometer.stepstracker.service

import java.util.Calendar
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.common.ConstantType
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils
import unnamed.ActivityHelper
import unnamed.AppHelper3
import unnamed.ConfigAdapter
import unnamed.FeatureGate
import unnamed.MetadataDecoder
import unnamed.PermissionChecker
import unnamed.StepUtils

internal suspend fun HeartRateNotifier.needShowMeasureAfterStepNotification(): Boolean {
    val mContext = MyApp.appContext ?: return false
    if (!PermissionChecker.isGranted(mContext)) return false
    return if (AppHelper3.isProfilingEnabled()) {
        false
    } else if (!FeatureGate.resolveTypeFlag(mContext, ConstantType.HR_MEASURE_AFTER_STEP)) {
        false
    } else {
        // The stored flag is read once and cached afterwards
        val showMeasureValue = done == true
                || StepUtils.boolPref(mContext, null, HeartRateNotifier.measureKey, false)
                .also { done = it }
        if (showMeasureValue) {
            false
        } else if (!MetadataDecoder.shouldShow(2, mContext)) {
            false
        } else {
            // Only shown between 6:00 and 22:59
            val hour = ActivityHelper.hourOf(System.currentTimeMillis())
            if (hour !in 6..22) {
                return false
            }
            // A pendingHour later than the current hour holds the prompt back until that hour.
            if (pendingHour > hour) {
                return false
            }

            // The entry must be exactly true, so a missing key counts as switched off.
            val isOpen = true == ConfigAdapter.loadTodayCardConfig(mContext).statusMap[4]
            if (!isOpen) {
                return false
            }

            if (!BpHrCardUtils.isHrChecked(mContext)) {
                return true
            }

            val todayTime = Calendar.getInstance().also {
                it.timeInMillis = ActivityHelper.startOfToday()
                ActivityHelper.normalize(it)
            }.timeInMillis
            val lastDB = HrDatabaseHelper.findLatest(0, mContext, true)
            // With no stored record the result is false.
            lastDB != null && lastDB.recordTime < todayTime
        }
    }
}
