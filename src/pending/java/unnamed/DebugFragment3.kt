/*
 * Builds a debug screen from fragment_debug158: initViews wires many buttons to listener objects
 * that each receive this fragment, configures four switches through setupSwitch, seeds a nutrition
 * pie chart and restores a saved custom food-scan plan into an edit field. updatePlanText reads
 * that same saved plan from FoodScanSettingsPrefs and writes it, with a label chosen from it, into
 * currentPlanText. The companion supplies fixed sample data: a GoalRecord for each GoalType and
 * gram values for a macro split.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel
import stepcounter.pedometer.stepstracker.foodScan.model.GoalType
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.NutritionPieChartView
import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView

class DebugFragment3 : BaseDebugFragment() {
    @JvmField
    var pieChartView: NutritionPieChartView? = null
    @JvmField
    var calorieProgressView: CalorieCircularProgressView? = null
    @JvmField
    var cpvInfoText: TextView? = null
    @JvmField
    var currentPlanText: AppCompatTextView? = null

    override val layoutRes: Int
        get() = R.layout.fragment_debug158

    override fun initViews(view: View) {
        view.findViewById<Button>(R.id.btnFoodScanPlanGuide)?.setOnClickListener(PlanGuideClickListener(this))

        view.findViewById<Button>(R.id.btnFoodScanPlanGenerate)?.setOnClickListener(PlanGenerateClickListener(this))

        view.findViewById<Button>(R.id.btnFoodScanPlanResult)?.setOnClickListener(PlanResultClickListener(this))

        view.findViewById<Button>(R.id.btnPrintGoalDb)?.setOnClickListener(PrintGoalDbClickListener(this))

        view.findViewById<Button>(R.id.btnInsertGoalLose)?.setOnClickListener(InsertGoalLoseClickListener(this))

        view.findViewById<Button>(R.id.btnInsertGoalMaintain)?.setOnClickListener(InsertGoalMaintainClickListener(this))

        view.findViewById<Button>(R.id.btnInsertGoalGain)?.setOnClickListener(InsertGoalGainClickListener(this))

        pieChartView = view.findViewById(R.id.debugPieChart)

        // Unlike the guarded look-ups above, these six calls are not null-safe, so the layout must
        // contain every diet button id or initViews throws.
        view.findViewById<Button>(R.id.btnDietEverything).setOnClickListener(DietEverythingClickListener(this))
        view.findViewById<Button>(R.id.btnDietVegetarian).setOnClickListener(DietVegetarianClickListener(this))
        view.findViewById<Button>(R.id.btnDietLowFat).setOnClickListener(DietLowFatClickListener(this))
        view.findViewById<Button>(R.id.btnDietHighProtein).setOnClickListener(DietHighProteinClickListener(this))
        view.findViewById<Button>(R.id.btnDietKeto).setOnClickListener(DietKetoClickListener(this))
        view.findViewById<Button>(R.id.btnDietLowCarbs).setOnClickListener(DietLowCarbsClickListener(this))

        // Seeds the chart with a 50/20/30 split: 1000 kcal of carbs / 4 = 250 g, 400 kcal of
        // protein / 4 = 100 g, and 600 kcal of fat / 9 ≈ 66.7 g.
        pieChartView?.setData(createMacroPieData(carbsPercent = 50, proteinPercent = 20, fatPercent = 30))

        // Each switch takes an id, a key, a default of false and an optional callback; only the
        // first is given a callback, and the other three pass null.
        setupSwitch(R.id.sc_force_food_feature_enable, r86.i("", ""), false, DebugSwitchCallback(this, 2))
        setupSwitch(R.id.switch_force_subscribe, r86.i("", ""), false, null)
        setupSwitch(R.id.switch_debug_show_food_iap_new_process, r86.i("", ""), false, null)
        setupSwitch(R.id.switch_debug_force_ach_video_error, r86.i("", ""), false, null)

        view.findViewById<View>(R.id.btn_debug_hr_measure_result)?.setOnClickListener(HrMeasureResultClickListener(this))

        view.findViewById<Button?>(R.id.btnForceFirstStepDetect)?.setOnClickListener(ForceFirstStepDetectClickListener(this))

        view.findViewById<Button?>(R.id.btnAutoRunFirstStepStates)?.setOnClickListener(AutoRunFirstStepStatesClickListener(this))

        // currentPlanText must be assigned before updatePlanText runs below, because that method
        // writes through a safe call and would silently skip a null view.
        currentPlanText = view.findViewById(R.id.tv_current_food_scan_custom_plan)
        val inputPlan = view.findViewById<AppCompatEditText>(R.id.et_food_scan_custom_plan)
        val applyPlanButton = view.findViewById<AppCompatButton>(R.id.btn_apply_food_scan_custom_plan)
        val context = requireContext()

        // The stored plan is copied into the edit field only when it is non-empty, so an empty
        // value leaves whatever the layout set.
        val savedPlan = FoodScanSettingsPrefs.loadValue(context, r86.i("", ""))
        if (savedPlan.isNotEmpty()) {
            inputPlan.setText(savedPlan)
        }
        updatePlanText()
        // The apply listener is the only one given the edit field and a context besides the
        // fragment.
        applyPlanButton.setOnClickListener(ApplyCustomPlanClickListener(inputPlan, context, this))
        view.findViewById<Button?>(R.id.btnDebugToastCompleted)?.setOnClickListener(ToastCompletedClickListener(this))

        view.findViewById<Button?>(R.id.btnDebugToastWeightChanged)?.setOnClickListener(ToastWeightChangedClickListener(this))

        view.findViewById<Button?>(R.id.btnDebugToastGoalChanged)?.setOnClickListener(ToastGoalChangedClickListener(this))

        calorieProgressView = view.findViewById(R.id.debug_cpv)
        cpvInfoText = view.findViewById(R.id.tv_debug_cpv_info)

        // The plain random button and the four with fixed suffixes (101, 100, 99 and 1) each get
        // their own listener holding this fragment.
        view.findViewById<Button>(R.id.btnRandomProgress).setOnClickListener(RandomProgressClickListener(this))
        view.findViewById<Button>(R.id.btnRandomProgress_101).setOnClickListener(RandomProgress101ClickListener(this))
        view.findViewById<Button>(R.id.btnRandomProgress_100).setOnClickListener(RandomProgress100ClickListener(this))
        view.findViewById<Button>(R.id.btnRandomProgress_99).setOnClickListener(RandomProgress99ClickListener(this))
        view.findViewById<Button>(R.id.btnRandomProgress_1).setOnClickListener(RandomProgress1ClickListener(this))

    }

    /**
     * Returns without effect when the fragment has no context, as when it is not attached.
     * Otherwise it reloads the saved plan, maps it to a label through four exact matches with a
     * fallback for any other value, and sets the view to the built prefix, a separator and that
     * label.
     */
    fun updatePlanText() {
        val context = context ?: return
        val planText = FoodScanSettingsPrefs.loadValue(context, r86.i("", ""))
        val subscription = when (planText) {
            r86.i("", "") -> r86.i("", "")
            r86.i("", "") -> r86.i("", "")
            r86.i("", "") -> r86.i("", "")
            r86.i("", "") -> r86.i("", "")
            else -> r86.i("", "")
        }
        // An empty saved plan is swapped for a fixed placeholder before it goes into the builder,
        // so the prefix is never built from an empty plan.
        currentPlanText?.text = StringBuilder().also {
            kg0.A("", "", it, planText.ifEmpty { r86.i("", "") })
        }.append(r86.i("", "")).append(subscription).toString()
    }

    companion object {
        /**
         * Builds a sample goal dated today with speed index 1, diet index 0 and medium activity.
         * Only the weights differ: lose is 80→70 kg, hold is 70→70 kg and gain is 60→70 kg, so
         * every case targets 70 kg. The when has no else branch, so it covers every GoalType and
         * the nullable result is never null here.
         */
        @JvmStatic
        fun buildGoalSettings(type: GoalType): GoalRecord? {
            val currentDate = ActivityHelper.currentDate()
            val entry = GoalRecord()
            entry.date = currentDate
            entry.selectedGoalIndex = type.goalIndex()
            entry.goalSpeedIndex = 1
            entry.dietPreferenceIndex = 0
            entry.activityLevelIndex = ActivityLevel.MEDIUM.value
            return when (type) {
                GoalType.LOSE_WEIGHT -> {
                    entry.startWeightKg = 80.0
                    entry.targetWeightKg = 70.0
                    entry
                }
                GoalType.HOLD_WEIGHT -> {
                    entry.startWeightKg = 70.0
                    entry.targetWeightKg = 70.0
                    entry
                }
                GoalType.GAIN_WEIGHT -> {
                    entry.startWeightKg = 60.0
                    entry.targetWeightKg = 70.0
                    entry
                }
            }
        }

        // Splits a 2000 kcal day by percent and converts to grams (4 kcal/g carbs and protein, 9 kcal/g fat).
        @JvmStatic
        fun createMacroPieData(
            carbsPercent: Int,
            proteinPercent: Int,
            fatPercent: Int
        ): Vec3 {
            // All arithmetic is in Float, so 15% of 2000 gives 300 kcal and 75 g of carbs without
            // truncation; the three percents are not required to sum to 100.
            val dailyCalories = 2000f
            val carbsCalories = dailyCalories * carbsPercent / 100f
            val proteinCalories = dailyCalories * proteinPercent / 100f
            val fatCalories = dailyCalories * fatPercent / 100f
            return Vec3(
                carbsCalories / 4f,
                proteinCalories / 4f,
                fatCalories / 9f
            )
        }
    }
}
