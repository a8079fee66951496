package stepcounter.pedometer.stepstracker.service

import android.content.Context
import android.os.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityHelper
import stepcounter.pedometer.stepstracker.service.FoodScanNotificationHelper

/**
 * Checks if food scan notification should be shown; if not, reschedules the
 * scheduler; if so, fires the notification subject to throttle constraints.
 */
suspend fun FoodScanNotificationHelper.dealNotificationPlan(context: Context, type: Int) {
    val isNeedShow = withContext(Dispatchers.IO) {
        needShowFoodScanNotification(context)
    }
    if (!isNeedShow) {
        handler.value.removeMessages(3)
        Message.obtain(
            handler.value,
            3,
            type
        ).sendToTarget()
        return
    }
    // 12.5 hours
    var intervalMills = 45000000L
    intervalMills += ActivityHelper.getLastNotifyTime()
    if ((System.currentTimeMillis() - intervalMills) >= 0) {
        showNotification(context)
    }
}

// starts dealNotificationPlan for NotificationScheduler.dispatch (Java)
fun launchDealNotificationPlan(helper: FoodScanNotificationHelper, context: Context, type: Int) {
    kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
        helper.dealNotificationPlan(context, type)
    }
}
