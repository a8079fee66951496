/*
 * Runs the measure-prompt check on the IO dispatcher, then shows the notification unless
 * NotificationScheduler says one was already shown today. It does nothing without an app context.
 */
@file:JvmName("HeartRateProcessMsg")

package stepcounter.pedometer.stepstracker.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MyApp

internal suspend fun HeartRateNotifier.processMsg() {
    val mContext = MyApp.appContext ?: return
    val isNeedShow = withContext(Dispatchers.IO) {
        needShowMeasureAfterStepNotification()
    }
    if (isNeedShow) {
        if (NotificationScheduler.isShownToday(mContext)) return
        showMeasureNotification()
    }
}
