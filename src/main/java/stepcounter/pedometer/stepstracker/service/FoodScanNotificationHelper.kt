package stepcounter.pedometer.stepstracker.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Calendar
import stepcounter.pedometer.stepstracker.MyApp
import stepcounter.pedometer.stepstracker.R
import unnamed.CountdownHandler
import unnamed.MessageHandlerCallback
import unnamed.ScheduleUtils

/**
 * The food-scan reminder (alarm type 40): NotificationScheduler hands the alarm to dealNotificationPlan, which shows
 * the reminder when it is due or, through message 3, sets the next alarm.
 */
class FoodScanNotificationHelper : MessageHandlerCallback {

    @JvmField
    val handler: Lazy<Handler> = lazy { CountdownHandler(this, Looper.getMainLooper()) }

    override fun handleMessage(msg: Message?) {
        if (msg == null || msg.what != 3) return
        val context = MyApp.appContext ?: return
        val type = msg.obj as? Int ?: return
        scheduleReminder(type, context)
    }

    // The next reminder at noon, when a meal is likely to be scanned.
    fun scheduleReminder(reqCode: Int, context: Context) {
        val now = Calendar.getInstance()
        val next = Calendar.getInstance()
        next.timeInMillis = now.timeInMillis
        next.set(Calendar.HOUR_OF_DAY, 12)
        next.set(Calendar.MINUTE, 0)
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        if (next.timeInMillis <= now.timeInMillis) {
            next.add(Calendar.DAY_OF_YEAR, 1)
        }
        ScheduleUtils.scheduleAlarm(reqCode, next.timeInMillis - now.timeInMillis, context)
    }

    fun showNotification(context: Context) {
        // the launcher screen, as every notification of the app opens it
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.setPackage(context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 40, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val resources = context.resources
        val title = resources.getString(R.string.food_scan_title)
        NotificationScheduler.showRemoteNotification(context, pendingIntent, R.drawable.vec_food_scan_no_data, title, title,
            resources.getString(R.string.food_scan_tab_meal), resources.getString(R.string.food_scan_shutter), 40,
            NotificationScheduler.channelId)
    }
}
