/*
 * Shows the calorie goal for one date, with its carb, protein and fat amounts, and lets the user
 * open screens that change that goal. onCreate reads the unit labels and the goal date from the
 * launching intent. onResume then loads the latest daily goal for that date, works out the
 * macronutrient split from its calories and diet preference, and refreshes the text views. The
 * calories, carbs, protein, fat and dietPreference fields hold this state for the views, the click
 * handlers and saveNewCalorieGoal. When a child screen answers OK, this screen also answers OK and
 * closes.
 */
package stepcounter.pedometer.stepstracker.foodScan.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.GoalRecord
import unnamed.GoalRecordHelper
import unnamed.PendingState
import unnamed.PendingStateListener
import unnamed.StringDecoder
import unnamed.setOnClickWithIndex
import unnamed.toKcalString
import unnamed.todayDate

class SetCalorieGoalActivity : BaseActivity(), PendingStateListener {

    /**
     * Intent extra keys a caller uses to pass the unit labels and the goal date; onCreate reads
     * each one once.
     */
    companion object {
        @JvmField
        val EXTRA_CALORIE_TEXT = StringDecoder.i("", "")
        @JvmField
        val EXTRA_CARB_TEXT = StringDecoder.i("", "")
        @JvmField
        val EXTRA_PROTEIN_TEXT = StringDecoder.i("", "")
        @JvmField
        val EXTRA_FAT_TEXT = StringDecoder.i("", "")
        @JvmField
        val EXTRA_GOAL_DATE = StringDecoder.i("", "")
    }

    private lateinit var calorieValueView: TextView
    private lateinit var calorieUnitView: TextView
    private lateinit var carbValueView: TextView
    private lateinit var proteinValueView: TextView
    private lateinit var fatValueView: TextView
    private lateinit var resetGoalLayout: View

    /**
     * The current goal and its split. onResume sets them from the stored goal, or
     * saveNewCalorieGoal sets them. updateViews reads them, and the click handlers forward
     * calories and dietPreference.
     */
    private var calories: Double = 0.0
    private var carbs: Double = 0.0
    private var protein: Double = 0.0
    private var fat: Double = 0.0
    /**
     * Date of the goal being shown; it stays 0 when the intent has no EXTRA_GOAL_DATE.
     */
    private var goalDate: Long = 0L
    private var dietPreference: Int = 0
    /**
     * Unit labels placed next to the values; onCreate replaces them with intent extras or resource
     * defaults.
     */
    private var calorieText = StringDecoder.i("", "")
    private var carbText = StringDecoder.i("", "")
    private var proteinText = StringDecoder.i("", "")
    private var fatText = StringDecoder.i("", "")

    override fun getAdContainerId(): Int = R.id.root

    override fun getPageName(): String = StringDecoder.i("", "")

    /** What to do when a screen started for a result answers OK, by request code. */
    private val resultActions = HashMap<Int, () -> Unit>()

    /**
     * Stores onOk under requestCode before launching, so onActivityResult can find it. A second
     * launch with the same code replaces the earlier action.
     */
    private fun startActivityForResult(intent: Intent, requestCode: Int, onOk: () -> Unit) {
        resultActions[requestCode] = onOk
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The action is removed whatever the result, so a cancelled child leaves no stale entry
        // behind.
        val action = resultActions.remove(requestCode)
        if (resultCode == Activity.RESULT_OK) action?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_calorie_goal)

        adVisible = false

        intent?.let {
            // A missing extra falls back to the kcal label for calories and to the gram label for
            // each of the three macros.
            calorieText = it.getStringExtra(EXTRA_CALORIE_TEXT) ?: getString(R.string.widget_kcal)
            carbText = it.getStringExtra(EXTRA_CARB_TEXT) ?: getString(R.string.diet_plan_g_unit)
            proteinText = it.getStringExtra(EXTRA_PROTEIN_TEXT) ?: getString(R.string.diet_plan_g_unit)
            fatText = it.getStringExtra(EXTRA_FAT_TEXT) ?: getString(R.string.diet_plan_g_unit)
            goalDate = it.getLongExtra(EXTRA_GOAL_DATE, 0L)
        }

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.this_calorie_goal)
        findViewById<View>(R.id.iv_close).apply {
            setOnClickWithIndex({ finish() }, 800)
        }
        findViewById<View>(R.id.ll_back_today).visibility = View.GONE

        calorieValueView = findViewById(R.id.tv_calorie_value)
        calorieUnitView = findViewById(R.id.tv_calorie_unit)
        carbValueView = findViewById(R.id.tv_carb_value)
        proteinValueView = findViewById(R.id.tv_protein_value)
        fatValueView = findViewById(R.id.tv_fat_value)

        // Opens the custom-goal screen only while the reset link is visible, which means onResume
        // found no goal dated after today. An OK reply closes this screen with OK too.
        // resetGoalLayout is assigned further down, but this listener only runs after onCreate has
        // finished, so the field is set by then.
        findViewById<View>(R.id.card_calorie).setOnClickWithIndex({
            if (!resetGoalLayout.isVisible) return@setOnClickWithIndex
            val intent = Intent(this, SetUserCalorieGoalActivity::class.java).apply {
                putExtra(SetUserCalorieGoalActivity.EXTRA_CALORIES, calories)
                putExtra(SetUserCalorieGoalActivity.EXTRA_DIET_PREFERENCE, dietPreference)
                putExtra(SetUserCalorieGoalActivity.EXTRA_CALORIE_UNIT, calorieText)
            }
            startActivityForResult(intent, 1001) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }, 800)

        // Hidden until onResume decides, so neither click handler acts before a goal has loaded.
        // It also stays hidden if no goal is found.
        resetGoalLayout = findViewById<View>(R.id.cl_re_set_goal).apply {
            visibility = View.GONE
            setOnClickWithIndex({
                if (!resetGoalLayout.isVisible) return@setOnClickWithIndex
                val intent = Intent(this@SetCalorieGoalActivity, CalorieGoalInfoActivity::class.java)
                intent.putExtra(CalorieGoalInfoActivity.EXTRA_DIET_PREFERENCE, dietPreference)
                // Request code 1000 keeps this reply apart from the 1001 used by the calorie card.
                startActivityForResult(intent, 1000) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }, 800)
        }
        // Assigning paintFlags replaces the existing flags, so ANTI_ALIAS_FLAG is set together
        // with the underline.
        findViewById<TextView>(R.id.tv_re_set_goal)
            .paintFlags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Applies a new calorie figure. It recomputes the split for the current dietPreference, shows
     * it at once, then stores it on the IO dispatcher.
     */
    fun saveNewCalorieGoal(calories: Double) {
        this.calories = calories
        val macro = FoodScanRecorder.calculateMacronutrientDistribution(calories, DietPreferenceType.findDietPreference(dietPreference))
        carbs = macro.x
        protein = macro.y
        fat = macro.z

        updateViews()

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Nothing is stored when no goal record exists before goalDate, yet the views
                // still show the new figure.
                val activeRecord = GoalRecordHelper.findGoalBefore(this@SetCalorieGoalActivity, goalDate)
                    ?: return@withContext
                // The new record copies the active one, and only date and userSetGoal differ. It
                // is inserted first, then passed to saveIfChanged along with the old record.
                GoalRecord().apply {
                    copy(activeRecord)
                    date = goalDate
                    userSetGoal = calories
                    GoalRecordHelper.insertGoalRecord(this@SetCalorieGoalActivity, this)
                    GoalRecordHelper.saveIfChanged(this@SetCalorieGoalActivity, activeRecord, this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // If no goal is stored for goalDate, the coroutine ends here, and the views and the reset
        // link keep their previous state.
        lifecycleScope.launch {
            val goal = DailyCalorieGoal.queryLatestByDate(this@SetCalorieGoalActivity, goalDate) ?: return@launch
            // A latest goal dated after today hides the reset link. Having no goal at all gives
            // false, so the link is shown.
            val hasFutureGoal = withContext(Dispatchers.IO) {
                GoalRecordHelper.findLatestGoal(this@SetCalorieGoalActivity)
                    ?.let { it.date > todayDate() } == true
            }
            // Calories come from the stored goal's own calculation. The split uses that goal's
            // diet preference index, which is also kept for the click handlers.
            val calories = goal.calculateDailyCalories()
            val macro = FoodScanRecorder.calculateMacronutrientDistribution(calories, DietPreferenceType.findDietPreference(goal.dietPreferenceIndex))
            this@SetCalorieGoalActivity.calories = calories
            carbs = macro.x
            protein = macro.y
            fat = macro.z
            dietPreference = goal.dietPreferenceIndex
            resetGoalLayout.visibility = if (hasFutureGoal) View.GONE else View.VISIBLE
            updateViews()
        }
    }

    /**
     * The calorie value is shown without a unit because calorieUnitView holds it. Each macro shows
     * its formatted amount, a space, then its own label, for example the carb amount followed by
     * carbText.
     */
    private fun updateViews() {
        calorieValueView.text = calories.toKcalString(this)
        calorieUnitView.text = calorieText
        carbValueView.text = "${carbs.toKcalString(this)} $carbText"
        proteinValueView.text = "${protein.toKcalString(this)} $proteinText"
        fatValueView.text = "${fat.toKcalString(this)} $fatText"
    }

    override fun onInsetsApplied(state: PendingState) {
    }
}
