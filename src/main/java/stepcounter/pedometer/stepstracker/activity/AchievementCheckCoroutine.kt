/*
 * Records milestones that an existing user has already met, by calling markTestReached on the
 * achievement returned for code 5 whenever stored settings show the condition. Water milestones
 * are checked only when the water feature is enabled. Walking, weight and record milestones are
 * checked only when isIconFirstLayout is false, and they read from the StepUtils config store.
 * Every path that gets past the null context ends by marking the intro as shown.
 */
package stepcounter.pedometer.stepstracker.activity

import app.achievement.Achievement
import app.achievement.AchievementUtils
import android.content.Context
import android.util.Log
import app.calc.DecimalUtilsKt
import app.todaycard.AppConfig
import app.data.StepStore
import unnamed.Milestone as AchievementGoal
import app.achievement2.MilestoneAchievement
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils
import app.support.StepUtils

// 为升级用户补记已达成的成就节点
internal suspend fun SplashInActivity.checkAchievements(context: Context?) {
    if (context == null) return

    val achievement = Achievement.fromCode(context, 5)
    // Any other achievement type skips all milestone checks, but the intro is still marked as
    // shown before returning.
    if (achievement !is MilestoneAchievement) {
        AchievementUtils.setIntroShown(context)
        return
    }
    // the water tracker is unlocked (AppConfig: water settings and values)
    if (AppConfig.isWaterEnabled(context)) {
        if (AchievementUtils.isDebugEnabled()) Log.d("AchievementCore", "处理升级用户的重要节点 UnlockDrink")
        achievement.markTestReached(AchievementGoal.UnlockDrink)

        val maxV = DrinkWaterUtils.getSavedWaterAmount(context)
        if (AchievementUtils.isDebugEnabled()) Log.e("处理升级用户的重要节点", "${AppConfig.dailyGoal(context)}, maxV=$maxV")
        // A non-negative difference means the saved amount meets the daily goal; for example, 2000
        // saved against a 2000 goal gives 0 and marks FirstReachDrink.
        if (DecimalUtilsKt.subtractPrecise(maxV, AppConfig.dailyGoal(context)) >= 0) {
            if (AchievementUtils.isDebugEnabled()) Log.d("AchievementCore", "处理升级用户的重要节点 FirstReachDrink")
            achievement.markTestReached(AchievementGoal.FirstReachDrink)
        }
    }

    if (!isIconFirstLayout) {
        val baseDataStore = StepUtils.getConfigStore(context)
        // The pending count is stored in the shared StepUtils field as well as tested here, and
        // any value above zero counts as having walked.
        StepUtils.hasStepDayCountEq20 = StepStore.countPendingSteps(context)
        if (StepUtils.hasStepDayCountEq20 > 0) {
            if (AchievementUtils.isDebugEnabled()) Log.d("AchievementCore", "处理升级用户的重要节点 FirstWalk")
            achievement.markTestReached(AchievementGoal.FirstWalk)

            // This falls back to -1 when the store is null or the value is missing or not a Long;
            // only a positive value marks FirstReachStep, and only after FirstWalk was marked.
            val value = (baseDataStore?.getValue(context, "key_goal_date", -1L) as? Long) ?: -1L
            if (value > 0) {
                if (AchievementUtils.isDebugEnabled()) Log.d("AchievementCore", "处理升级用户的重要节点 FirstReachStep")
                achievement.markTestReached(AchievementGoal.FirstReachStep)
            }
        }
        // Comparing with == false means a null store leaves UnlockWeight unmarked.
        if (baseDataStore?.getValue(context, "key_weight_module_is_lock", true) == false) {
            if (AchievementUtils.isDebugEnabled()) {
                Log.d("AchievementCore", "处理升级用户的重要节点 UnlockWeight")
            }
            achievement.markTestReached(AchievementGoal.UnlockWeight)
        }

        var sourceDate: Long = if (baseDataStore != null) {
            (baseDataStore.getValue(context, "key_max_record_date_source_ribbon", -1L) as? Long) ?: -1L
        } else {
            -1L
        }
        if (AchievementUtils.isDebugEnabled()) {
            Log.d("AchievementCore", "处理升级用户的重要sourceDate =$sourceDate")
        }
        // Only a positive stored date marks NewRecord; the -1 fallback covers a null store and a
        // missing or non-Long value.
        if (sourceDate > 0) {
            if (AchievementUtils.isDebugEnabled()) Log.d("AchievementCore", "处理升级用户的重要节点 NewRecord")
            achievement.markTestReached(AchievementGoal.NewRecord)
        }
    }

    AchievementUtils.setIntroShown(context)
}
