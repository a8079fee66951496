package stepcounter.pedometer.stepstracker.foodScan.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.GoalRecord
import unnamed.GoalRecordHelper
import unnamed.setOnClickWithIndex
import unnamed.toKcalString
import unnamed.todayDate

/**
 * The user's own daily calorie goal (from "this calorie goal"): the calories are typed in, the carbohydrate, protein
 * and fat shares follow the diet preference. Saved from today on; answers RESULT_OK once saved.
 */
class SetUserCalorieGoalActivity : BaseActivity() {

    private lateinit var calorieInput: EditText
    private lateinit var carbValueView: TextView
    private lateinit var proteinValueView: TextView
    private lateinit var fatValueView: TextView
    private lateinit var saveButton: TextView

    private var dietPreference = 0
    private var gramUnit = ""

    override fun getPageName(): String = "SetUserCalorieGoal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_user_calorie_goal)
        adVisible = false

        val calories = intent.getDoubleExtra(EXTRA_CALORIES, 0.0)
        dietPreference = intent.getIntExtra(EXTRA_DIET_PREFERENCE, 0)
        val unit = intent.getStringExtra(EXTRA_CALORIE_UNIT) ?: getString(R.string.widget_kcal)
        gramUnit = getString(R.string.diet_plan_g_unit)

        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.food_scan_calorie_goal)
        findViewById<View>(R.id.iv_close).setOnClickWithIndex({ finish() }, 800)
        findViewById<TextView>(R.id.tv_unit).text = unit
        calorieInput = findViewById(R.id.et_calorie)
        carbValueView = findViewById(R.id.tv_carb_value)
        proteinValueView = findViewById(R.id.tv_protein_value)
        fatValueView = findViewById(R.id.tv_fat_value)
        saveButton = findViewById(R.id.tv_save)

        if (calories > 0) calorieInput.setText(calories.toLong().toString())
        calorieInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateMacros()
        })
        saveButton.setOnClickWithIndex({ save() }, 800)
        updateMacros()
    }

    private fun typedCalories(): Double? =
        calorieInput.text?.toString()?.trim()?.replace(',', '.')?.toDoubleOrNull()

    private fun isValid(calories: Double?): Boolean = calories != null && calories in MIN_CALORIES..MAX_CALORIES

    private fun updateMacros() {
        val calories = typedCalories()
        saveButton.alpha = if (isValid(calories)) 1f else 0.5f
        val macro = FoodScanRecorder.calculateMacronutrientDistribution(
            calories ?: 0.0, DietPreferenceType.findDietPreference(dietPreference)
        )
        carbValueView.text = "${macro.x.toKcalString(this)} $gramUnit"
        proteinValueView.text = "${macro.y.toKcalString(this)} $gramUnit"
        fatValueView.text = "${macro.z.toKcalString(this)} $gramUnit"
    }

    private fun save() {
        val calories = typedCalories()
        if (!isValid(calories)) {
            Toast.makeText(
                this,
                getString(R.string.message_calorie_goal_hint_invalid, MIN_CALORIES.toLong().toString(), MAX_CALORIES.toLong().toString()),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val today = todayDate()
                val activeRecord = GoalRecordHelper.findGoalBefore(this@SetUserCalorieGoalActivity, today)
                val record = GoalRecord()
                if (activeRecord != null) record.copy(activeRecord)
                record.date = today
                record.dietPreferenceIndex = dietPreference
                record.userSetGoal = calories!!
                GoalRecordHelper.insertGoalRecord(this@SetUserCalorieGoalActivity, record)
                if (activeRecord != null) GoalRecordHelper.saveIfChanged(this@SetUserCalorieGoalActivity, activeRecord, record)
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_CALORIES = "calories"
        const val EXTRA_DIET_PREFERENCE = "diet_preference"
        const val EXTRA_CALORIE_UNIT = "calorie_unit"
        const val MIN_CALORIES = 500.0
        const val MAX_CALORIES = 10000.0
    }
}
