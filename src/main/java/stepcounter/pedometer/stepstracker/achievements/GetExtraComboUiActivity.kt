/*
 * Shows the reward screen for an extra combo. It computes a step summary from the cached step
 * records, fills in the title, description and date range, plays two Lottie animations, and fits
 * the buttons, spacers and icon to the screen. onCreate sizes the status-bar spacer, binds the
 * views and registers a local broadcast receiver before initData runs, because initData needs both
 * the views and statusBarHeight. A matching broadcast later writes its integer extra into the
 * summary and redraws the week goal view once. The close, full-reward and week-row taps each
 * finish the screen and record in dismissed how it was left, and onStop sends that flag out in a
 * local broadcast once the activity is finishing.
 */
package stepcounter.pedometer.stepstracker.achievements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chart2.ChartData
import com.airbnb.lottie.LottieAnimationView
import app.startup2.StringDecoder
import density.DensityUtils
import app.dimen.DimensionUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import listener.ClickListener
import app.receiver.ReceiverHolder
import app.data.StepRecordManager
import screen.ScreenUtils
import stepcounter.pedometer.stepstracker.BaseActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.ReportDetailActivity
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView
import app.backup.StepSummary
import app.support.ActivityUtils
import support.Analytics
import support.ComboCalculator
import app.support.DeviceQuirks
import app.support.StepUtils
import todaycard.TodayCardUtils

/** Screen shown when an extra combo is reached. */
class GetExtraComboUiActivity : BaseActivity(), ReceiverHolder.ReceiverCallback {

    /**
     * Registered in onCreate and unregistered in onDestroy; the isInitialized check there covers a
     * create that stopped before registration.
     */
    private lateinit var statusReceiver: ReceiverHolder<GetExtraComboUiActivity>
    /**
     * Null until initData stores ComboCalculator's result; onReceive ignores broadcasts while it
     * is null.
     */
    private var comboState: StepSummary? = null
    /**
     * Set to true by the close and full-reward buttons and to false by the week row, then sent out
     * by onStop.
     */
    private var dismissed = false
    /**
     * Written by initStatusBar and read by initData to move the close button down, so onCreate
     * must call initStatusBar first.
     */
    private var statusBarHeight: Int = 0
    /**
     * Counts matching broadcasts that found a summary; only the one seen at count 0 updates the
     * week view.
     */
    private var receiverCount: Int = 0
    private lateinit var containerRoot: ConstraintLayout
    private lateinit var weekGoalBtn: AppCompatTextView
    private lateinit var viewFullRewards: AppCompatTextView
    private lateinit var ltAchIcon: LottieAnimationView
    private lateinit var lottieAch: LottieAnimationView
    private lateinit var comboDesc: AppCompatTextView
    private lateinit var comboTitle: AppCompatTextView
    private lateinit var comboDateRange: AppCompatTextView
    private lateinit var llWeek: View
    private lateinit var comboStatusView: WeekGoalView
    private lateinit var space1: Space
    private lateinit var space3: Space
    private lateinit var space4: Space
    private lateinit var space5: Space
    /**
     * Plain combo title and date range kept for buildShareBundle; both are filled in initData.
     */
    private var comboCountText: String = ""
    private var dateRangeText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_extra_combo_ui)
        ActivityUtils.applyFlags(this, false)
        // Runs after setContentView because it looks up the status-bar view and resizes it.
        initStatusBar()
        ScreenUtils.setupWindow(this)

        initViews()

        // Register listener
        val filter = IntentFilter(StringDecoder.decode("", ""))
        statusReceiver = ReceiverHolder<GetExtraComboUiActivity>(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter)
        // Comes after initViews because initData writes text, listeners and constraints into the
        // bound views.
        initData(intent)
    }

    override fun onReceive(
        context: Context?,
        intentAction: String,
        intent: Intent?,
    ) {
        if (!isAlive) return
        if (StringDecoder.decode("", "") == intentAction) {
            // Returning here happens before receiverCount is incremented, so a broadcast that
            // finds no summary does not use up the single update.
            val comboState = this.comboState ?: return
            // Post-increment: the first broadcast sees 0 and updates, then the count is 1 and
            // every later one is skipped.
            if (receiverCount++ == 0) {
                // A null intent or a missing extra both give a speed of 0.
                comboState.speed = intent?.getIntExtra(StringDecoder.decode("", ""), 0) ?: 0
                if (::comboStatusView.isInitialized) {
                    comboStatusView.setWeekData(
                        comboState.distance,
                        comboState.weights,
                        comboState.labels,
                        true,
                        comboState.speed,
                    )
                }
            }
        }
    }

    override fun getAdUnitId(): String = StringDecoder.decode("", "")

    override fun onDestroy() {
        super.onDestroy()
        // Both checks guard against onDestroy running after an onCreate that did not reach
        // initViews or the registration.
        if (isInitLottie) {
            ltAchIcon.cancelAnimation()
        }
        if (::statusReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver)
        }
    }

    private val isInitLottie: Boolean
        get() = ::ltAchIcon.isInitialized

    override fun onStop() {
        super.onStop()
        // The broadcast goes out only when the activity is really finishing, not when it is just
        // hidden behind another screen.
        if (isFinishing) {
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(
                    Intent(StringDecoder.decode("", ""))
                        .putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        .putExtra(StringDecoder.decode("", ""), dismissed)
                )
        }
    }

    private fun initViews() {
        containerRoot = findViewById(R.id.cl_root)
        weekGoalBtn = findViewById(R.id.tv_button1)
        viewFullRewards = findViewById(R.id.tv_button2)
        ltAchIcon = findViewById(R.id.lt_ach_icon)
        lottieAch = findViewById(R.id.lottie_ach)
        comboDesc = findViewById(R.id.tv_combo_desc)
        comboTitle = findViewById(R.id.tv_combo_title)
        comboDateRange = findViewById(R.id.tv_date_range)
        llWeek = findViewById(R.id.ll_week)
        comboStatusView = findViewById(R.id.wg_status)
        space1 = findViewById(R.id.space_1)
        space3 = findViewById(R.id.space_3)
        space4 = findViewById(R.id.space_4)
        space5 = findViewById(R.id.space_5)
    }

    private fun initData(intent: Intent) {
        findViewById<ImageView>(R.id.iv_top_bg).animate()
            .alpha(1F)
            .setDuration(250)
            .setStartDelay(100)
            .start()
        val ivClose: View = findViewById(R.id.iv_close)
        val clp = ivClose.layoutParams
        val minTranslate = resources.getDimensionPixelSize(R.dimen.cm_dp_27)
        // Pushes the close button down by the shortfall; for example, a statusBarHeight of 20 px
        // and R.dimen.cm_dp_27 at 81 px give a top margin of 61 px. Layout params of any other
        // type are left unchanged.
        if (statusBarHeight < minTranslate) {
            val dH = minTranslate - statusBarHeight
            if (clp != null && clp is ConstraintLayout.LayoutParams) {
                clp.topMargin = dH
                ivClose.layoutParams = clp
            }
        }
        // Closing counts as a dismissal, so onStop sends true.
        ivClose.setOnClickListener(
            object : ClickListener() {
                override fun onClick0(v: View?) {
                    dismissed = true
                    finishWithTransition()
                }
            }
        )
        // This total appears in the analytics value, the HTML title and the plain share title.
        val totalDays = StepUtils.baseComboDays + StepUtils.extraComboDays
        Analytics.logEvent(
            this,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            "$totalDays${StringDecoder.decode("", "")}",
        )
        // fullTitle wraps the number in extra decoded text and is parsed as HTML for display,
        // while comboCountText keeps only the number for sharing.
        val fullTitle = getString(
            R.string.combo_title_prefix,
            StringDecoder.decode("", "") + totalDays + StringDecoder.decode("", ""),
        )
        comboCountText = getString(R.string.combo_title_prefix, totalDays.toString())
        comboTitle.text = HtmlCompat.fromHtml(fullTitle, 0)

        comboDesc.text = getString(R.string.combo_desc)

        dateRangeText = AchievementManager.buildDateRange(this)
        comboDateRange.text = dateRangeText

        // Calculate
        comboState = StepSummary()
        // The calculator gets the new empty summary and its return value replaces it, so
        // comboState is never null once this runs.
        comboState = ComboCalculator.compute(
            this, StepRecordManager.getCache(), comboState!!
        )

        weekGoalBtn.text = getString(R.string.easter_egg_week_goal)
        viewFullRewards.text = getString(R.string.combo_weekly_full_reward)

        // LOG EVENT
        weekGoalBtn.setOnClickListener(
            object : ClickListener() {
                // Opens the share screen without finishing, so this screen stays open underneath.
                override fun onClick0(v: View?) {
                    if (v != null) {
                        val shareBundle = buildShareBundle()
                        ShareReportActivity.startWithBundle(
                            v.context,
                            "",
                            3,
                            shareBundle
                        )
                        Analytics.logEvent(
                            v.context,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            getShareText(),
                        )
                    }
                }
            }
        )
        val fullReward = viewFullRewards
        fullReward.setOnClickListener(
            object : ClickListener() {
                override fun onClick0(v: View?) {
                    dismissed = true
                    finishWithTransition()
                }
            }
        )
        val llWeek = llWeek
        llWeek.setOnClickListener(
            object : ClickListener() {
                override fun onClick0(v: View?) {
                    // Opens the report for the current time and then finishes with dismissed
                    // false, so onStop reports that the screen was left for the report.
                    if (v != null) {
                        val context = v.context
                        val data =
                            ChartData(v.context,
                                StepRecordManager.getCache(),
                                false,
                                System.currentTimeMillis(),
                                0, 0)
                        ReportDetailActivity.start(context, data, 0)
                        dismissed = false
                        finishWithTransition()
                    }
                }
            }
        )
        // Layout is adjusted before the animations start; both animation views were bound in
        // initViews.
        updateButtonParams()
        initLt()
        ltAchIcon.setAnimation(R.raw.lt_reward)
        ltAchIcon.playAnimation()
    }

    private fun initLt() {
        // lifecycleScope cancels the delay when the activity is destroyed, and the 100 ms wait
        // starts the second animation after the icon's.
        lifecycleScope.launch {
            delay(100L)
            if (isActive) {
                lottieAch.setAnimation(R.raw.lt_ach_reached)
                lottieAch.playAnimation()
            }
        }
    }

    private fun initStatusBar() {
        statusBarHeight = DimensionUtils.statusBarHeight(this)
        val statusBarView: View = findViewById(R.id.view_statusbar)
        val clpStatus: ViewGroup.LayoutParams = statusBarView.layoutParams
        // Example: a 72 px status bar with R.dimen.cm_dp_16 at 48 px leaves 24 px; a 50 px bar
        // leaves 2 px, which the next check raises to 20.
        if (statusBarHeight > resources.getDimension(R.dimen.cm_dp_16)) {
            statusBarHeight = (statusBarHeight - resources.getDimension(R.dimen.cm_dp_16)).toInt()
        }
        if (statusBarHeight < 20) {
            statusBarHeight = 20
        }
        val todayCardEnabled: Boolean = TodayCardUtils.isEnabled(this, null)
        // When the today card is enabled, the spacer gets an extra 16 dp converted to pixels on
        // top of the adjusted height.
        clpStatus.height = if (todayCardEnabled)
            statusBarHeight + DimensionUtils.pxFromDp(this, 16F)
        else
            statusBarHeight
        statusBarView.layoutParams = clpStatus
    }

    private fun updateButtonParams() {
        val height: Int = DensityUtils.screenHeight(this)
        val ratio: Float = DensityUtils.screenWidth(this) * 1.0F / DensityUtils.screenHeight(this)
        // True when the screen width is at most 854 px or DeviceQuirks recognises the screen; this
        // case takes the first branch no matter the ratio.
        val diffScreen = !(DensityUtils.screenWidth(this) > 854 && !DeviceQuirks.isKnownScreen(this))
        val cst = ConstraintSet()
        cst.clone(containerRoot)
        // Branches are checked in order, so after diffScreen the ratio picks one of three bands.
        // The ratio is width over height, so a 1080 x 2160 screen gives 0.5 and falls into the
        // ratio < 1.76 band.
        when {
            diffScreen -> {
                // In ConstraintSet, side 4 is BOTTOM and side 3 is TOP; each branch sets the gap
                // above the buttons, the top margin of the second button and the height of the
                // first.
                cst.setMargin(
                    R.id.space_button_top,
                    4,
                    resources.getDimensionPixelSize(R.dimen.cm_dp_120)
                )
                cst.setMargin(R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_4))
                cst.constrainHeight(R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_49))
            }

            ratio in 1.76f..2.0f -> {
                cst.setMargin(
                    R.id.space_button_top,
                    4,
                    resources.getDimensionPixelSize(R.dimen.cm_dp_138)
                )
                cst.setMargin(R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_10))
                cst.constrainHeight(R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_53))
            }

            ratio < 1.76f -> {
                cst.setMargin(
                    R.id.space_button_top,
                    4,
                    resources.getDimensionPixelSize(R.dimen.cm_dp_130)
                )
                cst.setMargin(R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_6))
                cst.constrainHeight(R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_51))
            }

            else -> {
                cst.setMargin(
                    R.id.space_button_top,
                    4,
                    resources.getDimensionPixelSize(R.dimen.cm_dp_148)
                )
                cst.setMargin(R.id.tv_button2, 3, resources.getDimensionPixelSize(R.dimen.cm_dp_14))
                cst.constrainHeight(R.id.tv_button1, resources.getDimensionPixelSize(R.dimen.cm_dp_55))
            }
        }
        cst.applyTo(containerRoot)
        val width: Int = DensityUtils.screenWidth(this)
        // The icon's width percent starts at 0.282. For example, with 1080 px width and 2160 px
        // height, 0.282 × 1080 is about 305, which is not above the height, so it stays 0.282.
        var iconPercent = 0.282F

        if (0.282F * width > height) {
            iconPercent = height * 1.0F / width
        }
        // Later shrinking starts from this value, and the final else branch applies it unchanged.
        if (diffScreen && iconPercent > 0.275F) {
            iconPercent = 0.275F
        }
        // Shrinks the bottom space first, then the icon, until the title space reaches its minimum height.
        space1.post {
            // These heights are estimates updated in the loops below; the views are not measured
            // again after each ConstraintSet is applied.
            var titleSpaceHeight: Float = space1.measuredHeight.toFloat()
            StepUtils.isDebugEnabled()
            val minTitleSpace: Int = resources.getDimensionPixelSize(R.dimen.cm_dp_16)
            val minBottomSpace: Int = resources.getDimensionPixelSize(R.dimen.cm_dp_5)
            val minTitleSpaceF = minTitleSpace.toFloat()

            // Enough title space skips straight to applying iconPercent in the final else branch.
            if (titleSpaceHeight < minTitleSpaceF) {
                var delta: Float = resources.getDimension(R.dimen.cm_dp_3)
                val allSpacesHeight: Int = space1.measuredHeight + space3.measuredHeight +
                        space4.measuredHeight + space5.measuredHeight
                var bottomSpaceHeight: Float = space5.measuredHeight.toFloat()
                val minBottomSpaceF = minBottomSpace.toFloat()
                var bottomSpacePercent: Float
                if (bottomSpaceHeight > minBottomSpaceF) {
                    val allHeight = allSpacesHeight.toFloat()
                    // Example: delta 9 px over 300 px of spacers gives a progress of 0.03 per
                    // step, and stepHeight comes back to 9 px.
                    var progress: Float = delta / allHeight
                    if (progress <= 0F) {
                        progress = 0.01F
                    }
                    var stepHeight = allHeight * progress
                    bottomSpacePercent = 0.26F
                    if (stepHeight <= 0F) {
                        stepHeight = delta
                    }
                    // Each pass takes progress off space5's percent height, which starts at 0.26,
                    // and re-applies the layout from a fresh clone. It stops when the estimated
                    // title space reaches its minimum or the estimated bottom space falls to its
                    // floor.
                    while (titleSpaceHeight < minTitleSpaceF && bottomSpaceHeight > minBottomSpaceF) {
                        bottomSpacePercent -= progress
                        val constraintSet2 = ConstraintSet()
                        constraintSet2.clone(containerRoot)
                        constraintSet2.constrainPercentHeight(space5.id, bottomSpacePercent)
                        constraintSet2.applyTo(containerRoot)
                        // The title's estimated gain depends on the current bottom percent. In the
                        // example, the first pass has a bottom percent of 0.23, so the gain is
                        // 0.2246 / 0.9702 × 9, about 2.08 px; a gain of zero or less counts as 1
                        // px so the loop keeps moving.
                        var gain = 0.2246F / (0.74020004F + bottomSpacePercent) * stepHeight
                        if (gain <= 0F) {
                            gain = 1.0F
                        }
                        titleSpaceHeight += gain
                        bottomSpaceHeight -= stepHeight
                    }
                } else {
                    // The bottom space is already at or under its minimum, so it is set once to 4%
                    // of the parent height, and that value feeds the icon loop's gain formula.
                    val constraintSet2 = ConstraintSet()
                    constraintSet2.clone(containerRoot)
                    constraintSet2.constrainPercentHeight(space5.id, 0.04F)
                    constraintSet2.applyTo(containerRoot)
                    bottomSpacePercent = 0.04F
                }
                // Second phase: the icon is shrunk only if reducing the bottom space was not
                // enough.
                if (titleSpaceHeight < minTitleSpaceF) {
                    val screenWidth = width.toFloat()
                    // Example: 9 px over a 1080 px width takes about 0.0083 off the icon percent
                    // per step, so going from 0.282 takes about ten steps.
                    var progress: Float = delta / screenWidth
                    if (progress <= 0F) {
                        progress = 0.005F
                    }
                    val stepHeight = screenWidth * progress
                    if (!(stepHeight <= 0F)) {
                        delta = stepHeight
                    }
                    while (titleSpaceHeight < minTitleSpaceF) {
                        // The check comes before each decrement, so the last applied width can
                        // fall just under 0.2 before the closure returns with the title still
                        // short.
                        if (!(iconPercent >= 0.2)) {
                            return@post
                        }
                        iconPercent -= progress
                        val constraintSet2 = ConstraintSet()
                        constraintSet2.clone(containerRoot)
                        constraintSet2.constrainPercentWidth(R.id.lt_ach_icon, iconPercent)
                        constraintSet2.applyTo(containerRoot)
                        // Same estimate as the bottom-space loop, using delta, which here equals
                        // screenWidth × progress.
                        var gain = 0.2246F / (0.74020004F + bottomSpacePercent) * delta
                        if (gain <= 0F) {
                            gain = 1.0F
                        }
                        titleSpaceHeight += gain
                    }
                }
            } else {
                // Title space is already enough, so only the width percent chosen above is
                // applied.
                val constraintSet2 = ConstraintSet()
                constraintSet2.clone(containerRoot)
                constraintSet2.constrainPercentWidth(R.id.lt_ach_icon, iconPercent)
                constraintSet2.applyTo(containerRoot)
            }
        }
    }

    /**
     * Reads comboCountText and dateRangeText, so it gives their empty defaults unless initData has
     * already run; the week-goal tap that calls it is only set up there.
     */
    private fun buildShareBundle(): Bundle =
        Bundle().apply {
            val range = dateRangeText
            val label = comboCountText
            putString(ShareReportActivity.KEY_TITLE, label)
            putString(ShareReportActivity.KEY_HEADER, getString(R.string.share_report_tooltip_header))
            putString(ShareReportActivity.KEY_SUBTITLE, range)
            putInt(ShareReportActivity.KEY_ICON_RES, R.drawable.combo_days_extra)
            putString(ShareReportActivity.KEY_SHARE_TEXT, getShareText())
        }

    /**
     * The exit animation is replaced only on the device picked by isAffectedDevice; elsewhere the
     * default transition plays.
     */
    private fun finishWithTransition() {
        this.finish()
        if (isAffectedDevice()) {
            this.overridePendingTransition(0, R.anim.activity_down_out)
        }
    }

    private fun getShareText(): String = StringDecoder.decode("", "")

    companion object {
        // Decoded once when the companion object is initialised.
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        // True only when both the device model and API level 23 (M) match.
        private fun isAffectedDevice(): Boolean =
            Build.MODEL == StringDecoder.decode("", "") && Build.VERSION.SDK_INT == Build.VERSION_CODES.M

        @JvmStatic
        fun launch(activity: Activity) {
            val intent = Intent(activity, GetExtraComboUiActivity::class.java)
            activity.startActivity(intent)

            if (isAffectedDevice()) {
                activity.overridePendingTransition(R.anim.activity_up_in, 0)
            }
        }

        /** The name the main screen opens it by (a combo reached today). */
        @JvmStatic
        fun start(activity: Activity) = launch(activity)
    }
}
