package stepcounter.pedometer.stepstracker.foodScan.ui.plan

import android.content.Intent
import android.os.Bundle
import android.view.View
import stepcounter.pedometer.stepstracker.R
import unnamed.ActivityHelper
import unnamed.BackPressDismissCallback
import stepcounter.pedometer.stepstracker.BaseActivity
import unnamed.FoodScanPlanPrefs
import unnamed.StepUtils
import unnamed.setOnClickWithIndex

/**
 * The offer of a personal plan on the way into the food scan (opened at most once a day, see
 * PermissionChecker.navigateByStage): "get my plan" opens the plan questions; back leaves
 * (BackPressDismissCallback kind 7).
 */
class FoodScanPlanGuideActivity : BaseActivity() {

    /** Where the offer was opened from (for the events). */
    val source: Lazy<String> = lazy { intent?.getStringExtra(EXTRA_FROM) ?: "" }

    override fun getPageName(): String = "FoodScanPlanGuide"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_plan_guide)
        adVisible = false
        isLaunched = true
        StepUtils.putLong2(this, FoodScanPlanPrefs.KEY_PLAN_DAY, ActivityHelper.currentDay())

        findViewById<View>(R.id.iv_close).setOnClickWithIndex({ onBackPressedDispatcher.onBackPressed() }, 800)
        findViewById<View>(R.id.tv_get_plan).setOnClickWithIndex({
            val intent = Intent(this, FoodScanPlanPrepareActivity::class.java)
            intent.putExtra(EXTRA_FROM, source.value)
            startActivity(intent)
            finish()
        }, 800)
        onBackPressedDispatcher.addCallback(this, BackPressDismissCallback(this, 7))
    }

    override fun onDestroy() {
        super.onDestroy()
        isLaunched = false
    }

    companion object {
        /** True while the offer is open. */
        @JvmField
        var isLaunched = false

        const val EXTRA_FROM = "from"
    }
}
