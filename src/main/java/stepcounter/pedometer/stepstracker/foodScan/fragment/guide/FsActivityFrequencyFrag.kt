/*
 * Runs a guide step where the user picks how active they are, backed by a card that estimates the
 * level from the last week of step counts. onViewCreated binds the views, fills the list with
 * every ActivityLevel, observes the view model's selected level, then averages step history off
 * the main thread and, given at least three days of data, fills the card and animates a gauge
 * pointer. The selected level follows a sign rule: positive means the user picked it, negative
 * means it was detected from steps, and zero or null means nothing yet. onActivityLevelChanged
 * keeps the list and the next button in line with that value, and onExitStart stores only a picked
 * level.
 */
package stepcounter.pedometer.stepstracker.foodScan.fragment.guide

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel
import stepcounter.pedometer.stepstracker.model.StepInfo
import unnamed.ActivityHelper
import unnamed.ActivityListener
import unnamed.BaseAnimatedFragment
import unnamed.DietPreferenceAdapter
import unnamed.ErrorLogger
import unnamed.LabelFormatter
import unnamed.ObserverWrapper
import unnamed.PrefKeys
import unnamed.RecyclerViewWrapper
import unnamed.SpacingItemDecoration
import unnamed.StepDatabase
import unnamed.StepUtils
import unnamed.StringResolver
import unnamed.TextViewWrapper
import unnamed.UiUtils
import unnamed.setTopMarginFromDimen
import unnamed.VibrationUtils

class FsActivityFrequencyFrag : BaseAnimatedFragment() {

    private lateinit var tvTitle: View
    private lateinit var tvSubtitle: View
    private lateinit var stepCard: View
    private lateinit var ivGauge: AppCompatImageView
    private lateinit var ivProgressPointer: AppCompatImageView
    private lateinit var tvAvgSteps: AppCompatTextView
    private lateinit var vActivityDot: View
    private lateinit var tvActivityLabel: AppCompatTextView
    private lateinit var rvList: RecyclerView
    private lateinit var vTopFade: View

    private lateinit var adapter: DietPreferenceAdapter

    override fun getFirstLabel(): String = StringResolver.resolve("", "")
    override fun getSecondLabel(): String = StringResolver.resolve("", "")
    override fun getThirdLabel(): String = StringResolver.resolve("", "")

    /**
     * A detected (negative) or unset level yields an empty label; only a user-picked positive
     * value is mapped through findActivityLevel.
     */
    override fun getFourthLabel(): String {
        val level = viewModel.selectedActivityLevel.value ?: 0
        if (level <= 0) return ""
        return when (ActivityLevel.findActivityLevel(level)) {
            ActivityLevel.LOW -> StringResolver.resolve("", "")
            ActivityLevel.MEDIUM -> StringResolver.resolve("", "")
            ActivityLevel.HIGH -> StringResolver.resolve("", "")
            ActivityLevel.VERY_HIGH -> StringResolver.resolve("", "")
        }
    }

    override fun getFifthLabel(): String = StringResolver.resolve("", "")
    override fun getSixthLabel(): String = StringResolver.resolve("", "")

    /**
     * Only a positive, user-picked level is written to preferences, so a level merely detected
     * from steps is never stored.
     */
    override fun onExitStart() {
        val level = viewModel.selectedActivityLevel.value ?: 0
        if (level > 0) {
            StepUtils.putInt(level, requireContext(), PrefKeys.ACTIVITY_LEVEL)
        }
    }

    /**
     * The safe casts skip text sizing when the title or subtitle is not a TextView, while margins
     * still apply. The adapter receives both scales and a full refresh because its rows size
     * themselves from them.
     */
    override fun onScreenSizeChanged(textScale: Float, spacingScale: Float) {
        (tvTitle as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_28, textScale) }
        tvTitle.setTopMarginFromDimen(R.dimen.cm_dp_24, spacingScale)

        (tvSubtitle as? TextView)?.let { UiUtils.setTextSizeFromDimen(it, R.dimen.cm_dp_16, textScale) }
        tvSubtitle.setTopMarginFromDimen(R.dimen.cm_dp_8, spacingScale)

        stepCard.setTopMarginFromDimen(R.dimen.cm_dp_16, spacingScale)

        rvList.setTopMarginFromDimen(R.dimen.cm_dp_16, spacingScale)
        UiUtils.setPaddingTopFromDimen(rvList, spacingScale)

        UiUtils.setViewHeightFromDimen(vTopFade, R.dimen.cm_dp_24, spacingScale)

        adapter.textScale = textScale
        adapter.spacingScale = spacingScale
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_fs_activity_frequency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        stepCard = view.findViewById(R.id.include_step_card)
        ivGauge = stepCard.findViewById(R.id.iv_gauge)
        ivProgressPointer = stepCard.findViewById(R.id.iv_progress_pointer)
        tvAvgSteps = stepCard.findViewById(R.id.tv_avg_steps)
        vActivityDot = stepCard.findViewById(R.id.v_activity_dot)
        tvActivityLabel = stepCard.findViewById(R.id.tv_activity_label)
        rvList = view.findViewById(R.id.rv_list)
        vTopFade = view.findViewById(R.id.v_top_fade)

        // The gauge is mirrored in RTL, and the pointer rotation below is negated to match.
        if (isLayoutRtl()) {
            ivGauge.scaleX = -1f
        }

        rvList.layoutManager = LinearLayoutManager(requireContext())

        // Rows follow ActivityLevel.entries order; onActivityLevelChanged selects a row by its
        // index in this same list.
        adapter = DietPreferenceAdapter(
            ActivityLevel.entries,
            ActivityListener(this, 0)
        )
        rvList.adapter = adapter

        rvList.addItemDecoration(SpacingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.cm_dp_29), 0), -1)

        // Kept after every lateinit view and the adapter are assigned, since the size callback
        // reads all of them.
        updateScreenSize()

        setAnimatedViews(
            TextViewWrapper(tvTitle),
            TextViewWrapper(tvSubtitle),
            TextViewWrapper(stepCard),
            RecyclerViewWrapper(rvList)
        )

        viewModel.selectedActivityLevel.observe(viewLifecycleOwner, ObserverWrapper(ActivityListener(this, 1)))

        // Launched in the view's lifecycle scope so the load and animation are cancelled if the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val avgResult = withContext(Dispatchers.IO) {
                loadAvgSteps()
            }!!
            val avgSteps = avgResult.first
            val daysCount = avgResult.second

            // The step card is only shown once at least three days of data exist
            if (daysCount < 3) return@launch

            stepCard.setVisibility(View.VISIBLE)
            val stepsStr = LabelFormatter.formatNumber(requireContext(), avgSteps)
            val fullText = getString(R.string.fs_act_freq_average_daily_steps, stepsStr)

            val spannable = SpannableString(fullText)
            // The span starts at the length of the formatted number, so it assumes the number
            // leads the string: with stepsStr "5,230" (length 5), characters from index 5 to the
            // end become 12dp normal text and the number keeps its own style.
            val spanStart = stepsStr.length
            val spanEnd = fullText.length
            val dp12 = resources.getDimensionPixelSize(R.dimen.cm_dp_12)
            spannable.setSpan(AbsoluteSizeSpan(dp12), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.NORMAL), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAvgSteps.text = spannable

            val activityLevel = when {
                // Bands are half-open: 3999 gives LOW, 4000 MEDIUM, 7999 MEDIUM, 8000 HIGH, and
                // 12000 or more VERY_HIGH.
                avgSteps < 4000 -> ActivityLevel.LOW
                avgSteps < 8000 -> ActivityLevel.MEDIUM
                avgSteps < 12000 -> ActivityLevel.HIGH
                else -> ActivityLevel.VERY_HIGH
            }

            // A negative value marks a level detected from steps rather than picked by the user
            if ((viewModel.selectedActivityLevel.value ?: 0) <= 0) {
                // The guard lets a detected value replace only an empty or earlier detected one,
                // so a positive user pick is never overwritten.
                viewModel.selectedActivityLevel.value = -activityLevel.value
            }

            val color = requireContext().getColor(activityLevel.colorRes)
            vActivityDot.backgroundTintList = ColorStateList.valueOf(color)

            tvActivityLabel.setText(activityLevel.labelRes)
            tvActivityLabel.setTextColor(color)

            val rotationEnd = activityLevel.angle
            // Longer sweeps animate longer; the match is on exact float angles, and any other
            // angle falls back to 1500 ms.
            val animDuration = when (activityLevel.angle) {
                247f -> 650L
                320f -> 1100L
                400f -> 1300L
                else -> 1500L
            }

            val rtl = isLayoutRtl()
            // Both ends are negated in RTL so the sweep mirrors the flipped gauge, e.g. an end
            // angle of 320 runs from -220 to -320.
            val fromRotation = if (rtl) -220f else 220f
            val toRotation = if (rtl) -rotationEnd else rotationEnd

            // Set before the 1 s start delay so the pointer already rests at its start angle while
            // waiting.
            ivProgressPointer.setRotation(fromRotation)
            val anim = ObjectAnimator.ofFloat(ivProgressPointer, StringResolver.resolve("", ""), fromRotation, toRotation).apply {
                duration = animDuration
                startDelay = 1000L
                interpolator = DecelerateInterpolator()
            }
            anim.start()
        }
    }

    /**
     * Returns (rounded average, days counted) over seven calendar days, from six days ago through
     * today. Past days come from the database, but only if their total is positive; today comes
     * from the live StepUtils.steps count. Returns null only when reading a row fails with an
     * index error.
     */
    private fun loadAvgSteps(): Pair<Int, Int>? {
        val appContext = requireContext()
        val db = StepUtils.getDeviceProtectedContext(appContext)
        val todayDate = ActivityHelper.toDateLong(Calendar.getInstance())

        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -6)
        }
        val startDate = ActivityHelper.toDateLong(calendar)

        val stepInfos = StepDatabase.queryStepRange(db, startDate, todayDate)
        var totalSteps = 0
        var daysWithData = 0

        val count = stepInfos?.size ?: 0
        var i = 0
        while (true) {
            if (i >= count) break

            var stepInfo: StepInfo?
            try {
                stepInfo = stepInfos!![i]
            } catch (e: ArrayIndexOutOfBoundsException) {
                android.util.Log.e("FsActivityFrequency", e.message ?: "")
                return null
            }

            // Today's stored row is skipped because today's steps are added from the live counter
            // below, which avoids counting them twice.
            if (stepInfo != null && stepInfo.mDate != todayDate && stepInfo.stepsTotal > 0) {
                totalSteps += stepInfo.stepsTotal
                daysWithData++
            }

            i++
        }

        val todaySteps = StepUtils.steps
        // A day with zero steps today adds neither steps nor a day, so it cannot drag the average
        // down.
        if (todaySteps > 0) {
            totalSteps += todaySteps
            daysWithData++
        }

        // For example, 5000, 6000 and 6001 give 17001 / 3 = 5667.0, which stays 5667; a total of
        // 10001 over 2 days gives 5000.5, which rounds half up to 5001. With no days counted, the
        // average is 0.
        val avgSteps = if (daysWithData > 0) {
            BigDecimal.valueOf(totalSteps * 1.0 / daysWithData)
                .setScale(0, RoundingMode.HALF_UP)
                .toInt()
        } else {
            DEFAULT_VALUE
        }

        return Pair(avgSteps, daysWithData)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /** The activity level answered (negative: found from the steps): the list shows it; a pick moves on. */
    fun onActivityLevelChanged(level: Int?) {
        // The observer can fire before the adapter exists, so the call is ignored until then.
        if (!::adapter.isInitialized) return
        // The absolute value lets a detected -N highlight the same row as a picked N; null becomes
        // 0, and a value matching no entry gives index -1.
        val value = kotlin.math.abs(level ?: 0)
        adapter.select(ActivityLevel.entries.indexOfFirst { it.value == value })
        // Next is enabled for any nonzero level, whether detected or picked.
        nextEnable = value > 0
        // Only a positive, user-made pick vibrates and advances automatically; a detected level
        // just pre-selects the row.
        if ((level ?: 0) > 0) {
            VibrationUtils.vibrate(requireContext())
            autoClick()
        }
    }
}
