package app.support

import android.app.Activity
import android.content.Context
import ih.DialogCallback
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo
import unnamed.HostActivity
import unnamed.WeightAchievementUtils

/** The weight goal as the app's screens ask about it (the work is WeightAchievementUtils'). */
object WeightAchievementHelper {

    /** A weight sheet is open. */
    fun isDialogShowing(): Boolean = WeightAchievementUtils.isWeightDialogShown

    /** The weight goal is not set up yet (locked or without a goal). */
    fun isFlagUnset(context: Context): Boolean {
        val state = WeightAchievementUtils.getWeightTargetInfo(context)?.state
        return state == WeightTargetInfo.WeightTargetState.LOCKED || state == WeightTargetInfo.WeightTargetState.UNSET
    }

    /** The line the settings show under "weight goal". */
    fun getSummaryText(context: Context): CharSequence =
        WeightAchievementUtils.getWeightTargetInfo(context)?.message ?: ""

    fun getUnitLabel(context: Context, unitType: Int): String = WeightAchievementUtils.getWeightUnit(unitType, context)

    fun pickRandomMessage(context: Context, messageIds: Array<Int?>, arg: String): CharSequence =
        WeightAchievementUtils.getRandomMessage(context, messageIds, arg)

    /** Stores when the weight was last logged. */
    fun recordTimestamp(context: Context) = WeightAchievementUtils.saveLastWeightTime(context)

    /** After a weight change: shows how the new weight stands against the goal. */
    fun showDialogIfActivity(activity: Activity, oldWeight: Float, forced: Boolean, showDialog: Boolean) {
        if (activity is HostActivity) {
            WeightAchievementUtils.handleWeightReached(activity, oldWeight, forced, showDialog, "", "")
        }
    }

    /** Opens the goal weight sheet. */
    fun showWeightSaveDialog(activity: HostActivity, goalMode: Boolean, source: String, suffix: String) =
        WeightAchievementUtils.showWeightGoalDialog(activity, goalMode, source, suffix)

    /** Opens the weight goal sheet (unlocking the feature first unless [unlockMode]). */
    fun showWeightDialog(
        activity: HostActivity?,
        unlockMode: Boolean,
        suppressDialog: Boolean,
        source: String,
        notificationMode: Boolean,
        callback: DialogCallback?,
    ) {
        WeightAchievementUtils.showWeightAchievementDialog(activity, unlockMode, suppressDialog, source, notificationMode, "")
    }
}
