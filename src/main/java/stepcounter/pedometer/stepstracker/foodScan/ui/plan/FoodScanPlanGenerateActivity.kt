package stepcounter.pedometer.stepstracker.foodScan.ui.plan

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import unnamed.AnimatedTextUpdater
import unnamed.AnimationCallbackAdapter
import unnamed.DateUtils
import unnamed.GoalRecord
import unnamed.GoalRecordHelper
import unnamed.IntHolder
import unnamed.MultiModeAnimatorListener
import unnamed.PlanInputSnapshot
import unnamed.PlanPrepareStore
import unnamed.StepUtils
import unnamed.ViewLookup

/**
 * "Making your plan": four steps fill one after another while the plan is made from the guide's
 * answers; the plan (a goal record of today) is saved and its result screen opens.
 */
class FoodScanPlanGenerateActivity : BaseActivity() {

    /** The running step animation (paused while the plan is saved). */
    @JvmField var animatorSet: AnimatorSet? = null
    /** Which of the four steps have filled. */
    @JvmField val stepCompleted = BooleanArray(4)
    private var saving = false
    private var saved = false
    private var dotsAnimator: ValueAnimator? = null

    private val fills by lazy { listOf(12, 13, 15, 16).map { ViewLookup(this, it).invoke() as View } }
    private val percents by lazy { (17..20).map { ViewLookup(this, it).invoke() as AppCompatTextView } }
    val loadingTextView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_loading) }

    fun isLoading(): Boolean = saving

    /** "Making your plan" followed by one to three dots. */
    fun getLoadingText(dots: Int): String = getString(R.string.plan_generating) + ".".repeat(dots.coerceIn(1, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food_scan_plan_generate)
        (ViewLookup(this, 0).invoke() as AppCompatTextView).setText(R.string.plan_generating)
        val dots = ValueAnimator.ofInt(0, 1).apply {
            duration = 400L
            repeatCount = ValueAnimator.INFINITE
            addListener(AnimationCallbackAdapter(3, IntHolder(), this@FoodScanPlanGenerateActivity))
        }
        dotsAnimator = dots
        dots.start()
        startStep(0)
        lifecycleScope.launch { savePlan() }
    }

    override fun onDestroy() {
        dotsAnimator?.cancel()
        animatorSet?.cancel()
        super.onDestroy()
    }

    private fun startStep(index: Int) {
        val fill = fills[index]
        val percent = percents[index]
        fill.pivotX = 0f
        val grow = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200L
            addUpdateListener { fill.scaleX = it.animatedValue as Float }
        }
        val count = ValueAnimator.ofInt(0, 100).apply {
            duration = 1200L
            addUpdateListener(AnimatedTextUpdater(percent, 1))
        }
        val set = AnimatorSet().apply { playTogether(grow, count) }
        set.addListener(MultiModeAnimatorListener(index, 1, this))
        animatorSet = set
        set.start()
    }

    /** A step filled: the next one starts, and after the last the result opens once the plan is saved. */
    fun completeStep(index: Int) {
        if (isDestroyed || isFinishing) return
        if (index == 3) (ViewLookup(this, 1).invoke() as AppCompatImageView).visibility = View.VISIBLE
        if (index < 3) {
            startStep(index + 1)
        } else {
            openResult()
        }
    }

    private fun openResult() {
        if (!saved || !stepCompleted.all { it }) return
        val intent = Intent(this, FoodScanPlanResultActivity::class.java)
        intent.putExtra(FoodScanPlanResultActivity.EXTRA_PLAN_DATE, DateUtils.today())
        startActivity(intent)
        finish()
    }

    private suspend fun savePlan() {
        saving = true
        withContext(Dispatchers.IO) {
            val snapshot = PlanInputSnapshot.parse(StepUtils.getStringPref(this@FoodScanPlanGenerateActivity, PlanPrepareStore.KEY_SNAPSHOT))
            GoalRecordHelper.insertGoalRecord(this@FoodScanPlanGenerateActivity, buildRecord(this@FoodScanPlanGenerateActivity, snapshot))
            // the plan was made: the way into the food scan no longer offers it
            StepUtils.putBoolean(this@FoodScanPlanGenerateActivity, unnamed.FoodScanPlanPrefs.KEY_PLAN_FLAG, true)
        }
        saving = false
        saved = true
        openResult()
    }

    companion object {
        /**
         * The plan of the guide's answers (the profile when there are none): today's goal record with
         * the start and target weight in kg.
         */
        @JvmStatic
        fun buildRecord(context: Context, snapshot: PlanInputSnapshot?): GoalRecord {
            val unitType = snapshot?.unitType ?: StepUtils.getUnitType(context)
            val toKg = if (unitType == 0) 1f else 1f / 2.2046f
            val profileWeightKg = StepUtils.getWeightClamped(context) * toKg
            return GoalRecord().apply {
                date = DateUtils.today()
                selectedGoalIndex = snapshot?.goalType ?: 0
                goalSpeedIndex = snapshot?.goalSpeed ?: 1
                dietPreferenceIndex = snapshot?.dietPreference ?: 0
                activityLevelIndex = snapshot?.stepsTarget ?: 0
                startWeightKg = (snapshot?.weight?.takeIf { it > 0f } ?: profileWeightKg).toDouble()
                targetWeightKg = (snapshot?.targetWeight?.takeIf { it > 0f } ?: profileWeightKg).toDouble()
                userSetGoal = 0.0
                finishDate = 0L
            }
        }
    }
}
