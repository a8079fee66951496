package stepcounter.pedometer.stepstracker.service

import android.content.Context
import stepcounter.pedometer.stepstracker.common.ConstantType
import unnamed.ActivityHelper
import unnamed.AppHelper3
import unnamed.ConfigAdapter
import unnamed.FeatureGate
import unnamed.FoodScanUnlocker
import unnamed.MetadataDecoder
import unnamed.PermissionChecker
import unnamed.StringResolver
import unnamed.boolPref
import unnamed.intSetting
import unnamed.longSetting

/**
 * [feature] Food Scan
 *
 * Returns true when all conditions are met to show a food-scan reminder notification:
 * permission granted, feature enabled, food scan card enabled, flow not yet shown,
 * send limit not exceeded, not already shown today.
 */
fun needShowFoodScanNotification(context: Context): Boolean {
    if (!PermissionChecker.isGranted(context)) {
        return false
    }

    if (!FeatureGate.resolveTypeFlag(context, ConstantType.FOOD_SCAN_NOTIFICATION)) {
        return false
    }

    if (!MetadataDecoder.hasForeGroundFlag(2, context)) {
        return false
    }

    if (!FoodScanUnlocker.checkEligibility(context)) {
        return false
    }

    // Only show when the food scan card is present and enabled in the user's config.
    val todayCardConfig = ConfigAdapter.loadTodayCardConfig(context)
    val cardType = 6
    if (!todayCardConfig.configList.contains(cardType) ||
        !(todayCardConfig.statusMap.containsKey(cardType))
    ) return false
    
    val todayCardStatus = todayCardConfig.statusMap[cardType]
    if (todayCardStatus != true) {
        return false
    }

    val isFlowShown = context.boolPref(
        storageName = null,
        key = FoodScanUnlocker.KEY_FLOW_SHOWN,
        defVal = false
    )
    if (isFlowShown) {
        return false
    }

    val sendTimes = context.intSetting(
        paraId = 0,
        storageName = null,
        key = StringResolver.resolve(
            "",
            ""
        )
    )
    if (sendTimes >= 2) {
        return false
    }

    if (NotificationScheduler.isShownToday(context)) {
        return false
    }

    val lastNotifyDay = context.longSetting(
        key = NotificationScheduler.timeKey,
        storageName = null,
        defVal = 0L
    )
    if (lastNotifyDay == ActivityHelper.getTodayMillis()) {
        return false
    }

    return !AppHelper3.isProfilingEnabled()
}
