/*
 * Decides whether the step-based drink-water reminder is due. Gates are checked in order, and the
 * first one that fails returns false. They are the app context, permission, profiling, the feature
 * flag, a stored preference, the foreground flag, the hour window, stepIndex and the drink-water
 * card. If all of them pass, the reminder is due when an unlock is pending or when the latest
 * stored record predates today.
 */
package stepcounter.pedometer.stepstracker.service

import android.content.Context
import java.util.Calendar
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.common.ConstantType
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import unnamed.ActivityHelper
import unnamed.AppHelper3
import unnamed.BackupLock
import unnamed.ConfigAdapter
import unnamed.FeatureGate
import unnamed.MetadataDecoder
import unnamed.PermissionChecker
import unnamed.StringResolver
import unnamed.StepUtils

/**
 * [feature] Drink Water / [trigger] Step-Based Reminder
 *
 * Determines whether the drink-water step reminder notification should be sent.
 */
fun DrinkWaterNotifier.needShowDrinkWaterAfterStepNotification(): Boolean {
    val context: Context = MyApp.appContext ?: return false

    if (!PermissionChecker.isGranted(context)) {
        return false
    }

    if (AppHelper3.isProfilingEnabled()) {
        return false
    }

    if (!FeatureGate.resolveTypeFlag(context, ConstantType.DRINK_WATER_NOTIFICATION)) {
        return false
    }

    val isHasAppUnlock = StepUtils.boolPref(context, null, StringResolver.resolve("", ""), false)

    if (isHasAppUnlock) {
        return false
    }

    if (!MetadataDecoder.hasForeGroundFlag(2, context)) {
        return false
    }

    val curHour = ActivityHelper.getHourOfDay(System.currentTimeMillis())
    // Only hours 6 through 22 pass: 05:59 gives 5 and 23:10 gives 23, and both return false.
    if (curHour < 6 || curHour >= 23) {
        return false
    }

    // With stepIndex 9, the reminder stays off until the hour reaches 9.
    if (stepIndex > curHour) {
        return false
    }

    // Only when the drink water card is enabled
    val todayCardConfig = ConfigAdapter.loadTodayCardConfig(context)
    // A missing key gives null, which counts as disabled.
    val todayCardStatus = todayCardConfig.statusMap[3]
    if (todayCardStatus != true) {
        return false
    }

    // A pending unlock returns true without looking at the stored records.
    if (DrinkWaterUtils.isUnlockPending(context)) {
        return true
    }

    // Otherwise remind only when the latest record is older than the start of today.
    val zeroTimeToday = Calendar.getInstance().apply {
        // The calendar is set from getStartOfDayMillis and then normalised to the start of the
        // day.
        this.timeInMillis = ActivityHelper.getStartOfDayMillis()
        ActivityHelper.setToStartOfDay(this)
    }

    val morningMillis = zeroTimeToday.timeInMillis
    // With no stored record at all, no reminder is sent.
    val lastDBRecord = BackupLock.queryLatestRecord(context, true) ?: return false
    // A latest record added before today's start means nothing has been logged today.
    if (lastDBRecord.addTime < morningMillis) {
        return true
    }

    return false
}
