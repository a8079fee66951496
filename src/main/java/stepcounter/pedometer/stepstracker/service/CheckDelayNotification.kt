/*
 * Works out a recall delay on the IO dispatcher and, when it is between 0 and 60000 ms, schedules
 * both message 2 on the scheduler handler and alarm 41 with that same delay. The launcher runs
 * this on a main-thread coroutine so Java callers can start it.
 */
package stepcounter.pedometer.stepstracker.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ScheduleUtils

internal suspend fun SplashAdRecallNotificationHelper.checkDelayNotification(context: Context, type: String) {
    val delayMills = withContext(Dispatchers.IO) {
        delayMills(context, type)
    }
    // A result of -1 means nothing is scheduled, and this range also rejects any delay over one
    // minute.
    if (delayMills in 0..60000) {
        scheduler.value.sendEmptyMessageDelayed(2, delayMills)
        ScheduleUtils.scheduleAlarm(41, delayMills, context)
    }
}

// starts checkDelayNotification for RecallNotificationHelper.dispatch (Java)
fun launchCheckDelayNotification(context: Context, type: String) {
    kotlinx.coroutines.CoroutineScope(Dispatchers.Main).launch {
        RecallNotificationHelper.INSTANCE.checkDelayNotification(context, type)
    }
}
