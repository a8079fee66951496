package stepcounter.pedometer.stepstracker.foodScan.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.setOnClickWithIndex

/**
 * How the daily calorie goal is worked out (body, activity, goal speed, diet preference), with the way to a new plan:
 * "set a new goal" opens the plan questions and answers RESULT_OK.
 */
class CalorieGoalInfoActivity : BaseActivity() {

    override fun getPageName(): String = "CalorieGoalInfo"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calorie_goal_info)
        adVisible = false

        val diet = DietPreferenceType.findDietPreference(intent.getIntExtra(EXTRA_DIET_PREFERENCE, 0))
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.food_scan_calorie_goal)
        findViewById<View>(R.id.iv_close).setOnClickWithIndex({ finish() }, 800)
        findViewById<TextView>(R.id.tv_diet_preference).text =
            getString(R.string.food_scan_goal_info_diet, getString(diet.titleRes))
        findViewById<View>(R.id.tv_new_plan).setOnClickWithIndex({
            startActivity(Intent(this, FoodScanPlanPrepareActivity::class.java))
            setResult(Activity.RESULT_OK)
            finish()
        }, 800)
    }

    companion object {
        const val EXTRA_DIET_PREFERENCE = "diet_preference"
    }
}
