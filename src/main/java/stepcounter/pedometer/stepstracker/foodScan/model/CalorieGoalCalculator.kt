package stepcounter.pedometer.stepstracker.foodScan.model

import unnamed.toAmountString
import android.content.Context
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import stepcounter.pedometer.stepstracker.R
import unnamed.Vec3

/**
 * The figures of a day's calorie goal, as the diary header and the home card show them, read
 * through [DailyCalorieGoalQueries]: the target (the goal plus what the day's steps burned), what
 * was eaten, and what is left.
 */
object CalorieGoalCalculator {

    /** The goal's own daily calories. */
    @JvmStatic
    fun getBaseCalories(goal: DailyCalorieGoal): Double = goal.calculateDailyCalories()

    @JvmStatic
    suspend fun getBurnedCalories(goal: DailyCalorieGoal, context: Context): Double =
        suspendCoroutineUninterceptedOrReturn<Any?> { DailyCalorieGoalQueries.queryBurnedCalories(goal, context, it) } as Double

    /** The day's target: the goal's calories plus the calories the day's steps burned. */
    @JvmStatic
    suspend fun getTargetCalories(goal: DailyCalorieGoal, context: Context): Double =
        suspendCoroutineUninterceptedOrReturn<Any?> { DailyCalorieGoalQueries.queryTodayCalorieGoal(goal, context, it) } as Double

    /** The calories of the food recorded that day. */
    @JvmStatic
    suspend fun getConsumedCalories(goal: DailyCalorieGoal, context: Context): Double =
        suspendCoroutineUninterceptedOrReturn<Any?> { DailyCalorieGoalQueries.queryIntakeCalories(goal, context, it) } as Double

    @JvmStatic
    suspend fun getRemainingCalories(goal: DailyCalorieGoal, context: Context): Double =
        getTargetCalories(goal, context) - getConsumedCalories(goal, context)

    /** Carbs, protein and fat eaten that day (grams). */
    @JvmStatic
    suspend fun getConsumedNutrients(goal: DailyCalorieGoal, context: Context): Vec3 =
        suspendCoroutineUninterceptedOrReturn<Any?> { DailyCalorieGoalQueries.toNutrientsPlaceholder(goal, context, it) } as Vec3

    /** Carbs, protein and fat the goal's calories allow under its diet (grams). */
    @JvmStatic
    fun getNutrientTargets(goal: DailyCalorieGoal, context: Context): Vec3 = DailyCalorieGoalQueries.toNutrientRatio(goal, context)

    @JvmStatic
    fun getCurrentGoalKey(goal: DailyCalorieGoal, context: Context): String = goal.goalType.name

    /** "Daily goal: N kcal". */
    @JvmStatic
    fun getHeaderGoalText(goal: DailyCalorieGoal, context: Context): String =
        context.getString(R.string.daily_calories_goal_header_label, goal.calculateDailyCalories().toAmountString(context))
}
