/*
 * Builds the step notification from steps, goal, calories, distance, the content and close intents
 * and the lock-screen flag, then posts it under ID 1 through NotificationHelper4. Any Throwable
 * goes to Analytics3.logThrowable and is not propagated.
 */
package stepcounter.pedometer.stepstracker.notify.counter

import android.app.PendingIntent
import android.content.Context
import unnamed.Analytics3
import unnamed.NotificationHelper4

fun sendNotification(
    context: Context,
    step: Int,
    goal: Int, calories: Double, distance: Double,
    contentIntent: PendingIntent?, guideCloseIntent: PendingIntent?,
    useLockScreen: Boolean
) {
    try {
        val notification = StepCounterNotify.buildNotification(
            context, step, goal, calories, distance,
            contentIntent, guideCloseIntent,
            useLockScreen
        )
        NotificationHelper4(context).notify(1, notification)
    } catch (e: Throwable) {
        Analytics3.logThrowable(e)
    }
}
