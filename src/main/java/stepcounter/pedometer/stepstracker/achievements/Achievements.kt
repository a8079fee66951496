package stepcounter.pedometer.stepstracker.achievements

import android.content.Context
import app.achievement.AchievementUtils
import unnamed.DateUtils
import unnamed.Milestone

/** While true, reached levels are not announced by notification. */
@JvmField
var notificationsSuppressed: Boolean = false

/** Set when a reached level arrived while the app was not running; the next start shows it. */
@JvmField
var pendingBroadcast: Boolean = false

/** The achievement runner, under the name the debug screen uses. */
@JvmField
val manager: AchievementManager = AchievementManager

/** Stores a reached milestone; with [reload] the stored state is read again first. */
fun unlockAchievement(context: Context, goal: Milestone, reload: Boolean?): Boolean {
    return AchievementUtils.unlockAchievement(context, goal, reload)
}

/** Removes the notification of a reached level. */
fun cancelNotification(context: Context, type: Int, index: Int) {
    AchievementUtils.cancelStepNotifications(context, type, index)
}

/** Takes the achievement reminder off and out of the schedule. */
fun cancelReminder(context: Context) {
    AchievementUtils.cancelReminderNotification(context)
}

/** Schedules the daily achievement reminder again (after a change of notification settings). */
fun refreshNotificationState(context: Context) {
    if (!notificationsSuppressed) {
        AchievementUtils.scheduleDailyReminder(context)
    }
}

/** A new day: the day's reminder may be shown again. */
fun resetDailyFlag(context: Context) {
    unnamed.AppUtils4.putPreference(DateUtils.today(), "ach_reminder_day")
    pendingBroadcast = false
}
