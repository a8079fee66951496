package stepcounter.pedometer.stepstracker.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ScheduleUtils

internal suspend fun SplashAdRecallNotificationHelper.checkDelayNotification(context: Context, type: String) {
    val delayMills = withContext(Dispatchers.IO) {
        delayMills(context, type)
    }
    if (delayMills in 0..60000) {
        scheduler.value.sendEmptyMessageDelayed(2, delayMills)
        ScheduleUtils.scheduleAlarm(41, delayMills, context)
    }
}
