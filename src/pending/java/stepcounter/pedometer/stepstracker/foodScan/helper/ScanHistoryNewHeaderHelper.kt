/*
 * Loads the history screen's calorie and nutrient header figures off the main thread, then hands
 * them to a binding step on the main thread. The queries run on Dispatchers.IO with rootView's
 * context, and the switch to Dispatchers.Main checks dataProvider before binding. rootView,
 * historyActivity and dataProvider are lateinit, so all three must be set before the first refresh
 * or the access throws.
 */
package stepcounter.pedometer.stepstracker.foodScan.helper

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoalQueries
import unnamed.Vec3

class ScanHistoryHeaderRefresher {

    lateinit var rootView: View
    lateinit var historyActivity: ScanHistoryActivity
    lateinit var dataProvider: () -> Boolean

    fun refreshNewUIHeaderData() {
        historyActivity.lifecycleScope.launch {
            // When S is null the coroutine ends here, so nothing is queried or bound; the
            // coroutine is also cancelled if the activity's lifecycle is destroyed.
            val goal = historyActivity.S ?: return@launch

            withContext(Dispatchers.IO) {
                val baseGoal = goal.calculateDailyCalories()
                val targetCal =
                    DailyCalorieGoalQueries.queryTodayCalorieGoal(goal, rootView.context)
                val intakeCal = DailyCalorieGoalQueries.queryIntakeCalories(goal, rootView.context)
                val burnedCal = DailyCalorieGoalQueries.queryBurnedCalories(goal, rootView.context)

                // Remaining is target minus intake: a target of 2000 and an intake of 1500 leave
                // 500, and an intake above the target gives a negative value.
                val remainCal = targetCal - intakeCal

                val nutGoal = DailyCalorieGoalQueries
                    .toNutrientRatio(goal, rootView.context)

                val nutIntake = DailyCalorieGoalQueries
                    .queryIntakeNutrients(goal, rootView.context)

                withContext(Dispatchers.Main) {
                    // The header may no longer be shown once the queries finish
                    if (!dataProvider()) return@withContext

                    bindCalorieSummary(
                        calorieTarget = targetCal,
                        calorieIntake = intakeCal,
                        caloriePurged = burnedCal,
                        caloriePadding = remainCal,
                        macroGoals = nutGoal,
                        macroIntake = nutIntake,
                        dailyGoal = baseGoal,
                    )
                }
            }
        }
    }

    /**
     * Runs only on the main thread, and takes the remaining calories as caloriePadding and the
     * burned calories as caloriePurged.
     */
    private fun bindCalorieSummary(
        calorieTarget: Double,
        calorieIntake: Double,
        caloriePurged: Double,
        caloriePadding: Double,
        macroGoals: Vec3,
        macroIntake: Vec3,
        dailyGoal: Double,
    ) {

    }
}
