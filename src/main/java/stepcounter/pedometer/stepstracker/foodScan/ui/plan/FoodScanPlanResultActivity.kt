package stepcounter.pedometer.stepstracker.foodScan.ui.plan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import java.text.DateFormat
import kotlinx.coroutines.launch
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity
import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder
import stepcounter.pedometer.stepstracker.foodScan.utils.checkWeightTarget
import unnamed.BackPressDismissCallback
import unnamed.DateUtils
import unnamed.FinishOnClickListener
import unnamed.toAmountString
import unnamed.toKcalString

/**
 * The plan made by the guide: the daily calorie goal with its carbs, protein and fat, the weekly
 * weight change, the day the target weight is reached, and the weight chart. "Start" opens the
 * food diary, where the goal applies from today.
 */
class FoodScanPlanResultActivity : BaseActivity() {

    /** Set while the plan is loaded or started; the close button waits. */
    @JvmField var isBusy = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_plan_result)
        onBackPressedDispatcher.addCallback(this, BackPressDismissCallback(this, 9))
        findViewById<View>(R.id.iv_close).setOnClickListener(FinishOnClickListener(this))
        findViewById<View>(R.id.btn_start).setOnClickListener {
            if (isBusy) return@setOnClickListener
            onExit()
            ScanHistoryActivity.start(this)
            finish()
        }
        val date = intent.getLongExtra(EXTRA_PLAN_DATE, DateUtils.today())
        isBusy = true
        lifecycleScope.launch {
            val goal = DailyCalorieGoal.queryLatestByDate(this@FoodScanPlanResultActivity, date)
            isBusy = false
            if (goal == null) {
                finish()
                return@launch
            }
            show(goal)
        }
    }

    private fun show(goal: DailyCalorieGoal) {
        val calories = goal.calculateDailyCalories()
        val macros = FoodScanRecorder.calculateRatio(calories, DietPreferenceType.findDietPreference(goal.dietPreferenceIndex))
        val grams = getString(R.string.diet_plan_g_unit)
        findViewById<TextView>(R.id.tv_calories).text = calories.toKcalString(this) + " " + getString(R.string.unit_kcal)
        findViewById<TextView>(R.id.tv_carbs).text = macros.x.toKcalString(this) + grams
        findViewById<TextView>(R.id.tv_protein).text = macros.y.toKcalString(this) + grams
        findViewById<TextView>(R.id.tv_fat).text = macros.z.toKcalString(this) + grams
        val unit = goal.getUnitText(this)
        findViewById<TextView>(R.id.tv_weekly_change).text = goal.getWeeklyWeightChange().toAmountString(this) + " " + unit
        findViewById<TextView>(R.id.tv_target_date).text =
            goal.getTargetDate()?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) } ?: ""
        findViewById<WeightChartView>(R.id.weight_chart).apply {
            goalType = goal.goalType
            primaryValue = goal.getCurrentWeight().toDouble().toAmountString(this@FoodScanPlanResultActivity)
            secondaryValue = goal.getTargetWeight().toDouble().toAmountString(this@FoodScanPlanResultActivity)
            unitText = unit
            setIsDraw(true)
        }
    }

    /** Leaving the plan screen ends the reminders of an unfinished plan. */
    fun onExit() {
        lifecycleScope.launch { checkWeightTarget(0f) }
    }

    /** Back on the plan screen (BackPressDismissCallback kind 9): as leaving it. */
    fun handleLeave() = onExit()

    companion object {
        const val EXTRA_PLAN_DATE = "plan_date"
    }
}
