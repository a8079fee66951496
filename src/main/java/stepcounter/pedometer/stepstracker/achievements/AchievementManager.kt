package stepcounter.pedometer.stepstracker.achievements

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.achievement.Achievement
import app.achievement.AchievementUtils
import unnamed.Milestone
import unnamed.BaseListAdapter
import unnamed.DateUtils
import java.io.File
import java.util.Calendar

/**
 * Runs the achievements: works out the levels reached from the records, opens the unlock screen for the new
 * ones (one level, or several at once), and finds the video of a level.
 */
object AchievementManager {

    /** While true, reached levels are not announced by notification. */
    @JvmStatic
    var notificationsSuppressed: Boolean
        get() = stepcounter.pedometer.stepstracker.achievements.notificationsSuppressed
        set(value) {
            stepcounter.pedometer.stepstracker.achievements.notificationsSuppressed = value
        }

    @JvmStatic
    fun init(context: Context) {
        BaseListAdapter.reload(context)
    }

    @JvmStatic
    fun check(context: Context) {
        BaseListAdapter.refreshAll(context)
    }

    @JvmStatic
    fun checkAchievements(context: Context) {
        BaseListAdapter.refreshAll(context)
    }

    /** Debug: works the levels out again; with [reset] the stored levels are forgotten first. */
    @JvmStatic
    fun refreshAchievements(context: Context, reset: Boolean, notify: Boolean) {
        if (reset) {
            for (achievement in Achievement.getAll(context)) {
                if (achievement.type != Achievement.TYPE_MILESTONE) {
                    unnamed.AppUtils4.putPreference(-1, achievement.buildKey("_sc_test"))
                    unnamed.AppUtils4.putPreference(-1, achievement.buildKey("_sc_notify"))
                }
            }
        }
        BaseListAdapter.refreshAll(context)
        if (!notify) {
            for (achievement in Achievement.getAll(context)) {
                if (achievement.value >= 0) achievement.markShown(achievement.value)
            }
        }
    }

    /** The unlock screen of a level has been seen. */
    @JvmStatic
    fun onUnlockShown(context: Context, type: Int, index: Int) {
        Achievement.create(context, type)?.markShown(index)
        AchievementUtils.cancelStepNotifications(context, type, index)
    }

    /** Makes sure a shown level counts as shown (the multi screen calls it for each of its levels). */
    @JvmStatic
    fun checkAchievement(context: Context, type: Int, index: Int) {
        val achievement = Achievement.create(context, type) ?: return
        achievement.refresh(context)
        achievement.markShown(index)
    }

    /** Opens the unlock screen for the levels reached and not shown yet; false when there are none. */
    @JvmStatic
    fun checkAndShow(activity: Activity, source: String?): Boolean {
        val reached = AchievementUtils.getNewReachedAchievementList(activity)
        if (reached.isEmpty()) return false
        if (reached.size == 1) {
            val achievement = reached[0]
            GetAchievementUiActivity.startUnlockedScreen(activity, achievement.type, achievement.value, false)
            return true
        }
        val items = ArrayList<MultiAchItem>()
        for (achievement in reached) {
            items.add(MultiAchItem(achievement.type, achievement.value))
        }
        GetMultiAchievementUiActivity.start(activity, items, false)
        return true
    }

    @JvmStatic
    fun showUnlocked(context: Context, source: String?) {
        if (context is Activity) {
            checkAndShow(context, source)
        } else {
            BaseListAdapter.refreshAll(context)
        }
    }

    /** A milestone was reached by what the user just did (e.g. the first water goal): stored and shown. */
    @JvmStatic
    fun triggerReachedCategory(activity: Activity, goal: Milestone) {
        unlockAchievement(activity, goal, true)
        checkAndShow(activity, null)
    }

    /** The achievement notification was opened: its unlock screen opens. */
    @JvmStatic
    fun handleOpen(activity: Activity) {
        checkAndShow(activity, null)
    }

    /** The achievement notification was swiped away: its levels count as shown. */
    @JvmStatic
    fun handleDismiss(context: Context) {
        for (achievement in AchievementUtils.getNewReachedAchievementList(context)) {
            achievement.markShown(achievement.value)
        }
    }

    /** Steps were set for a day by hand: the first goal day is unlocked when they reach the goal. */
    @JvmStatic
    fun recordDailySteps(context: Context, date: Long, hour: Long, steps: Long) {
        if (steps >= unnamed.StepUtils.getGoal(context) && !Achievement.isAchieved(context, Milestone.FirstReachStep)) {
            unlockAchievement(context, Milestone.FirstReachStep, true)
        }
        BaseListAdapter.refreshAll(context)
    }

    /** A level under its enum name, as the unlock page compares it (Level1, the milestones, its video file). */
    @JvmStatic
    fun achievementTitle(context: Context, type: Int, index: Int): String = getEnumName(context, type, index)

    @JvmStatic
    fun getEnumName(context: Context, type: Int, index: Int): String =
        AchievementUtils.getEnumName(context, type, index)

    /** The key of a level's video (the name of its level), null when there is none. */
    @JvmStatic
    fun getResourceKey(context: Context, type: Int, index: Int): String? =
        getEnumName(context, type, index).ifEmpty { null }

    /** The playable copy of a level's video, empty when it has not been downloaded. */
    @JvmStatic
    fun getVideoPath(context: Context, key: String): String =
        AchievementVideoManager.getCachedFile(context, "$key.mp4", false)

    /** The first frame of a level's video, when it has been downloaded. */
    @JvmStatic
    fun getVideoCover(context: Context, key: String): Bitmap? {
        val file = File(File(context.filesDir, "ach_res"), "$key.jpg")
        return if (file.isFile) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    /** This week's dates, e.g. "Mar 11 – Mar 17", for the weekly combo. */
    @JvmStatic
    fun buildDateRange(context: Context): String {
        val start = Calendar.getInstance()
        DateUtils.setStartOfDay(start)
        start.add(Calendar.DAY_OF_YEAR, DateUtils.weekStartOffset(context, start.timeInMillis))
        val end = start.clone() as Calendar
        end.add(Calendar.DAY_OF_YEAR, 6)
        val format = DateUtils.shortDateFormat(context)
        return format.format(start.timeInMillis) + " – " + format.format(end.timeInMillis)
    }
}
