/*
 * Shows the user's step streak as a full-height bottom-sheet dialog with several parts: a header
 * showing the streak days over a fire or wave progress graphic, a description line, a horizontal
 * month calendar, and a longest-streak card that has a sticky copy. onCreate reads the arguments
 * into comboInfo and the two time fields, registers stepReceiver and clears the combo
 * notifications. initView binds the views into the dialog and into two helpers (introAnimator and
 * animation/headerState), loads stepInfos and calls refreshContent. It then either starts the
 * once-a-day intro or shows the final state. Step broadcasts reach stepReceiver, which schedules a
 * refresh through the main-thread handler. fadeOutHeader closes the dialog, either after the
 * disappear animation or at once. onDestroy unregisters the receiver and clears every view and
 * activity reference the helpers hold.
 */
package stepcounter.pedometer.stepstracker.achievements.utils

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.lifecycle.Lifecycle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.chart.ChartData
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView
import stepcounter.pedometer.stepstracker.view.WaveAnimationView
import unnamed.AndroidHelpers
import unnamed.ComboIntroAnimator
import unnamed.AnimationState2
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.BaseBottomSheetDialog
import unnamed.BottomSheetRunnable
import unnamed.ChartAdapter
import unnamed.CloseClickListener
import unnamed.ComboDialogClickListener
import unnamed.ComboDialogRunnable
import unnamed.ComboHelper
import unnamed.FinishListener as ComboInfo
import unnamed.ComboNotification
import unnamed.CommonUtils4
import unnamed.ConstraintSetEditor
import unnamed.ConsumeClickListener
import unnamed.DialogCallback
import unnamed.DateUtils
import unnamed.DisappearAnimation
import unnamed.FadeListener
import unnamed.FontManager
import unnamed.IntentDispatcher
import unnamed.IntroFinishAction
import unnamed.IntroLayoutRunnable
import unnamed.HostActivity
import unnamed.MainComboDialogCompanion
import unnamed.MonthItemClick
import unnamed.MonthScrollListener
import unnamed.MonthSnapHelper
import unnamed.MultiHandler
import unnamed.PrevMonthClickListener2
import unnamed.BackPressDismissCallback
import unnamed.ClickDispatcher
import unnamed.ProgressSource
import unnamed.RandomProvider
import unnamed.StepAnimListener
import unnamed.StepHistoryManager
import unnamed.StepUtils
import unnamed.StringConcat
import unnamed.StringResolver
import unnamed.ToastHelper

/**
 * The view fields below stay null until initView runs with a context, so every later use of them
 * goes through safe calls.
 */
class MainComboDialog : BaseBottomSheetDialog() {

    var tvComboDaysBack: TextView? = null
    var rootView: View? = null
    @JvmField
    var scrollView: NestedScrollView? = null
    var waveProgressView: View? = null

    var waveView: WaveAnimationView? = null
    var daysTextView: TextView? = null
    var comboDaysNumber: AnimatedNumberView? = null
    var weekDescView: TextView? = null
    var prevButton: ImageView? = null
    var monthLabel: TextView? = null
    var nextButton: ImageView? = null
    @JvmField
    var monthRecycler: RecyclerView? = null

    var monthScrollListener: MonthScrollListener? = null
    var monthAdapter: ChartAdapter? = null
    @JvmField
    var stepInfos: ArrayList<StepInfo>? = null
    @JvmField
    var monthItems: ArrayList<ChartData>? = null
    @JvmField
    var snapHelper: MonthSnapHelper? = null
    /**
     * Position in monthItems of the month that holds selectedMillis. It is -1 after an empty list,
     * and it keeps its old value when no month in a new list matches.
     */
    var selectedIndex = -1
    @JvmField
    var longestStreakLayout: ConstraintLayout? = null
    var longestStreakValue: TextView? = null
    var longestStreakDate: TextView? = null
    /**
     * streakStartMillis below only reads and writes this field. The start day that refreshContent
     * computes for the longest streak therefore lands here, and it is reset to 0 when the card is
     * hidden.
     */
    @JvmField
    var streakEndMillis: Long = 0L
    var streakStartMillis: Long
        get() = streakEndMillis
        set(value) {
            streakEndMillis = value
        }
    @JvmField
    var floatingBar: View? = null
    /**
     * Another name for floatingBar. Both names refer to the included copy of the longest-streak
     * card that appears while the real card is out of view.
     */
    var stickyHeader: View?
        get() = floatingBar
        set(value) {
            floatingBar = value
        }
    @JvmField
    var stickyShadow: View? = null
    var stickyStreakValue: TextView? = null
    var stickyStreakDate: TextView? = null
    @JvmField
    var fadeAnimator: ValueAnimator? = null
    var animationRunning = false
    /**
     * Kept so that updateStickyHeader can remove the previous delayed hide before it posts a new
     * one. At most one 4-second hide is pending at a time.
     */
    var hideHeaderRunnable: Runnable? = null

    @JvmField
    var comboInfo: ComboInfo? = null

    var subtitle: String = StringResolver.decode("", "")

    var windowLayoutDone = false

    var backCallback: BackPressDismissCallback? = null

    /**
     * -1 means no month is selected. onCreate starts it at comboInfo.time, and selectMonth moves
     * it to the start of the month the user picks.
     */
    var selectedMillis: Long = -1L
    /**
     * The combo time the dialog opened with. refreshContent uses it as the fallback month position
     * and as the anchor for its five-month limit.
     */
    var initialMillis: Long = 0L

    @JvmField
    var currentIndex = -1
    /**
     * Month count from the previous build. When the count changes and the target is position 0,
     * the selection is forced again even though the index is the same.
     */
    var lastMonthCount = 0

    /**
     * Read from ARG_RESTORE_FLAG in onCreate. initView acts on it once and then clears it.
     */
    var needsWindowFix = false
    var openTime: Long = 0L
    /**
     * Background load of the full month list. It is cancelled before each relaunch and in
     * onDestroy, so only one load runs at a time.
     */
    var monthJob: Job? = null

    // height of the longest streak card, used to decide whether it is fully visible
    @JvmField
    val headerOffset = lazy(ProgressSource(this, 0))
    val lazyHolder get() = headerOffset
    val introAnimator = ComboIntroAnimator()
    var hasHistory = false
    // step updates: replay the pending animation or refresh the dialog content
    val stepReceiver = object : BroadcastReceiver() {
        // Runs for each registered step broadcast. It either replays the pending header animation
        // or queues message 1 on the handler, which posts the refresh runnable on the month list.
        override fun onReceive(context: Context?, intent: Intent?) {
            val host = activity as? MainActivity ?: return
            // The broadcast is ignored while the main screen is inactive or finishing, so no
            // refresh is queued then.
            if (!MainActivity.isActive || host.isFinishing) return
            // While the header animation is running, no content refresh is queued. The animation
            // is only started again while StepUtils.goalReached is 0.
            if (animation.running) {
                if (StepUtils.goalReached == 0) animation.start()
                return
            }
            val current = stepInfos
            // Compares the snapshot taken in initView with the manager's current list using list
            // equality. A null snapshot never counts as changed.
            val stepsChanged = current != null && current != StepHistoryManager.getStepInfos()
            val info = comboInfo
            // Clearing earlier copies of message 1 first means bursts of broadcasts collapse into
            // at most one pending refresh.
            handler.removeMessages(1)
            // With no combo data or with changed history, the refresh is sent at once. Otherwise
            // it is delayed by 8 ms. When the goal is reached and info.state is 1, no refresh is
            // queued at all.
            if (info == null || stepsChanged) {
                handler.sendEmptyMessage(1)
            } else if (!(StepUtils.goalReached == 1 && info.state == 1)) {
                handler.sendEmptyMessageDelayed(1, 8L)
            }
        }
    }
    @JvmField
    val animation = AnimationState2()
    val headerState get() = animation

    @JvmField
    val handler = Handler(Looper.getMainLooper()) {
        lifecycleScope.launch {
            monthRecycler?.post(ComboDialogRunnable(this@MainComboDialog, 2))
        }
        true
    }

    // called back by the screen that opened the dialog
    @JvmField
    var pendingCallback: DialogCallback? = null

    override fun getTheme(): Int = R.style.MainComboDialog

    override fun getLayoutId(): Int = R.layout.layout_main_combo

    /**
     * Steps run in this order: bind the intro helper, bind the header helper, bind the dialog's
     * own fields, snapshot the history, then refreshContent. refreshContent writes into the bound
     * views, so it has to come after the binding. Only after that is the intro or the final state
     * chosen, followed by the window fix and back handling.
     */
    override fun initView(context: Context, view: View) {
        // If the host is not MainActivity, nothing is bound and the dialog stays empty.
        val mActivity = this.activity as? MainActivity ?: return
        val clRoot: View = view.findViewById<View>(R.id.cl_root)
        val data = comboInfo
        introAnimator.activity = mActivity
        introAnimator.comboInfo = data
        introAnimator.dialog = this
        introAnimator.dialogContent = clRoot.findViewById(R.id.fl_dialog_content)
        introAnimator.scrollView = clRoot.findViewById(R.id.scroll_view)
        introAnimator.contentLayout = clRoot.findViewById(R.id.cl_content)
        introAnimator.waveProgress = clRoot.findViewById(R.id.fl_wave_progress)
        introAnimator.fireShape = clRoot.findViewById(R.id.lottie_fire_shape)
        introAnimator.waveView = clRoot.findViewById(R.id.waveView)
        introAnimator.fireMars = clRoot.findViewById(R.id.lottie_fire_mars)
        introAnimator.comboDaysIcon = clRoot.findViewById(R.id.iv_combo_days)

        // Makes the streak icon a square whose side is the intro helper's iconSize().
        if (clRoot.context != null) {
            val target = introAnimator.iconSize()
            introAnimator.comboDaysIcon?.updateLayoutParams {
                width = target
                height = target
            }
        }

        introAnimator.comboDaysText = clRoot.findViewById(R.id.tv_combo_days)
        introAnimator.comboDaysBackText = clRoot.findViewById(R.id.tv_combo_days_back)
        introAnimator.comboDaysNumber = clRoot.findViewById(R.id.anv_combo_days)
        introAnimator.comboDaysLabel = clRoot.findViewById(R.id.tv_combo_days_label)
        introAnimator.weekDesc = clRoot.findViewById(R.id.tv_week_combo_desc)
        introAnimator.middleSpace = clRoot.findViewById(R.id.space_middle)
        introAnimator.monthLayout = clRoot.findViewById(R.id.cl_month)
        introAnimator.monthList = clRoot.findViewById(R.id.rv_month)
        introAnimator.longestStreakLayout = clRoot.findViewById(R.id.cl_longest_streak)

        val comboData = comboInfo
        // The header helper gets the same dialog views plus two views looked up in the activity
        // (wpv_combo and tv_combo). fadeOutHeader later moves and restyles these main-screen
        // views.
        headerState.rootView = clRoot
        headerState.activity = mActivity
        headerState.scrollView = clRoot.findViewById(R.id.scroll_view)
        headerState.disappearLottie = clRoot.findViewById(R.id.lottie_disappear)
        headerState.waveProgress = clRoot.findViewById(R.id.fl_wave_progress)
        headerState.comboDaysIcon = clRoot.findViewById(R.id.iv_combo_days)
        headerState.comboDaysText = clRoot.findViewById(R.id.tv_combo_days)
        headerState.comboDaysBackText = clRoot.findViewById(R.id.tv_combo_days_back)
        headerState.background = clRoot.findViewById(R.id.bg_view)
        headerState.dialogContent = clRoot.findViewById(R.id.fl_dialog_content)
        headerState.mainComboProgress = mActivity.findViewById(R.id.wpv_combo)
        headerState.mainComboNumber = mActivity.findViewById(R.id.tv_combo)
        headerState.comboInfo = comboData

        val ctx = this.context
        // Without a context, none of the dialog's own fields are bound. refreshContent and the
        // scroll logic then find nulls and skip their view work.
        if (ctx != null) {
            rootView = clRoot
            clRoot.setOnClickListener(ConsumeClickListener())
            rootView?.visibility = View.VISIBLE

            scrollView = clRoot.findViewById(R.id.scroll_view)
            // FOCUS_BEFORE_DESCENDANTS lets the scroll view itself take focus ahead of any child.
            scrollView?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            scrollView?.isFocusable = true
            scrollView?.isFocusableInTouchMode = true

            waveProgressView = clRoot.findViewById(R.id.fl_wave_progress)

            waveView = clRoot.findViewById(R.id.waveView)
            // The wave starts flat, with zero height, at an amplitude of the cm_dp_4 dimension, a
            // frequency of 1.2 and a speed of 1.0.
            val amplitude = ctx.resources.getDimension(R.dimen.cm_dp_4)
            waveView?.apply {
                setWaveHeight(0f)
                setAmplitude(amplitude)
                setFrequency(1.2f)
                setSpeed(1.0f)
            }
            daysTextView = clRoot.findViewById(R.id.tv_combo_days)
            tvComboDaysBack = clRoot.findViewById(R.id.tv_combo_days_back)
            comboDaysNumber = clRoot.findViewById(R.id.anv_combo_days)

            val boldTypeface = FontManager.getInstance().getTypeface(ctx)
            daysTextView?.typeface = boldTypeface
            tvComboDaysBack?.typeface = boldTypeface

            weekDescView = clRoot.findViewById(R.id.tv_week_combo_desc)

            prevButton = clRoot.findViewById(R.id.iv_prev)
            // Because the month list is laid out in reverse, the prev button moves toward higher
            // indexes, which are older months. selectMonth enables or greys out each button to
            // match.
            prevButton?.setOnClickListener(PrevMonthClickListener2(this, ctx))

            monthLabel = clRoot.findViewById(R.id.tv_month)

            nextButton = clRoot.findViewById(R.id.iv_next)
            nextButton?.setOnClickListener(ComboDialogClickListener(this, ctx))

            monthRecycler = clRoot.findViewById(R.id.rv_month)
            monthScrollListener = MonthScrollListener(2, this, ctx).also {
                monthRecycler?.addOnScrollListener(it)
            }
            // reverseLayout is true, so position 0 (the newest month) sits at the right end in a
            // left-to-right layout and older months extend leftward.
            monthRecycler?.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, true)

            // The snap helper makes flings stop on whole months. onDestroyView detaches it again.
            snapHelper = MonthSnapHelper().apply { attachToRecyclerView(monthRecycler) }

            longestStreakLayout = clRoot.findViewById(R.id.cl_longest_streak)
            longestStreakLayout?.setOnClickListener(ClickDispatcher(this, 14))

            longestStreakValue = clRoot.findViewById(R.id.tv_longest_streak)
            longestStreakDate = clRoot.findViewById(R.id.tv_longest_streak_date)

            // pull the streak number down so its glyphs sit on the layout's bottom edge
            longestStreakValue?.let { valueView ->
                val rect = Rect()
                // Example: if the font's bottom minus top is 60 px and the glyph bounds are 44 px
                // tall, the offset is (60 − 44) / 2 = 8. The bottom margin then becomes −8,
                // lowering the digits by 8 px.
                valueView.paint.getTextBounds(valueView.text.toString(), 0, valueView.text.length, rect)
                val textHeight = rect.height()
                val fontMetrics = valueView.paint.fontMetrics
                if (fontMetrics != null) {
                    // abs keeps the offset positive whatever the sign of the font metrics, so the
                    // negated margin always pulls downward.
                    val offset = abs((fontMetrics.bottom - fontMetrics.top - textHeight) / 2.0f)
                    longestStreakLayout?.let { layout ->
                        val set = AndroidHelpers.constraintSetOf(layout)
                        // 4 = bottom anchor
                        set.setMargin(valueView.id, 4, -Math.round(offset))
                        set.applyTo(layout)
                    }
                }
            }

            val closeImage: View = clRoot.findViewById<View>(R.id.iv_close)
            (closeImage as ImageView).setOnClickListener(CloseClickListener(this))

            stickyShadow = clRoot.findViewById(R.id.view_bottom_shadow_longest_streak)

            // The sticky copy is an include that reuses the card's layout. Its value and date
            // views are therefore looked up inside it with the same ids.
            stickyHeader = clRoot.findViewById(R.id.include_bottom_longest_streak)
            stickyStreakValue = stickyHeader?.findViewById(R.id.tv_longest_streak)
            stickyStreakDate = stickyHeader?.findViewById(R.id.tv_longest_streak_date)

            // Each scroll step re-checks whether the real card is fully on screen.
            scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> updateStickyHeader() })
        }

        // This snapshot feeds the month builder and the streak refresh. stepReceiver compares it
        // with the manager's list to detect new history.
        stepInfos = StepHistoryManager.getStepInfos()

        // true makes refreshContent also log the tracking event for this combo.
        refreshContent(true)

        // the full intro plays once a day when opened from the home card
        var introAnimationStarted = false
        val introInfo = introAnimator.comboInfo
        val introHost = introAnimator.activity
        // The intro runs only for type 1 data, and only when the date stored under the decoded key
        // (read by passing null as the value) differs from today's start. Otherwise the final
        // state is shown at once.
        if (introInfo != null && introHost != null && introInfo.type == 1) {
            val todayDate = DateUtils.todayStart()
            if (StepUtils.longPref(introHost, StringResolver.decode("", ""), null, 0L) != todayDate) {
                introAnimationStarted = true
                // The labelled run lets each missing view or busy animator end just this block
                // with return@intro, not the whole of initView.
                run intro@{
                    val startCallback = ProgressSource(this, 1)
                    val target = introAnimator.comboInfo ?: return@intro
                    val owner = introAnimator.activity
                    // The animating flag blocks a second start. It is set, together with a cleared
                    // interrupted flag, before the lifecycle observer is attached to the owner.
                    if (owner == null || introAnimator.animating) return@intro
                    introAnimator.interrupted = false
                    introAnimator.animating = true
                    owner.lifecycle.addObserver(introAnimator.lifecycleObserver)
                    val finishAction = IntroFinishAction(introAnimator, owner, startCallback, target, 1)
                    val info = introAnimator.comboInfo ?: return@intro
                    val host = introAnimator.activity ?: return@intro
                    val content = introAnimator.dialogContent ?: return@intro
                    val scroll = introAnimator.scrollView ?: return@intro
                    val contentLayout = introAnimator.contentLayout ?: return@intro
                    val waveProgress = introAnimator.waveProgress ?: return@intro
                    val icon = introAnimator.comboDaysIcon ?: return@intro
                    val daysText = introAnimator.comboDaysText ?: return@intro
                    val daysBack = introAnimator.comboDaysBackText ?: return@intro
                    val number = introAnimator.comboDaysNumber ?: return@intro
                    val label = introAnimator.comboDaysLabel ?: return@intro
                    val desc = introAnimator.weekDesc ?: return@intro
                    val middle = introAnimator.middleSpace ?: return@intro

                    // Sets the intro's starting frame: content hidden and scrolled to the top, the
                    // scroll view wrapping its content, touches disabled, and the wave and icon
                    // hidden at their natural scale.
                    content.visibility = View.INVISIBLE
                    scroll.scrollTo(0, 0)
                    scroll.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    content.setTouchable(false)
                    waveProgress.visibility = View.INVISIBLE
                    icon.visibility = View.INVISIBLE
                    icon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = 0
                    }
                    icon.scaleX = 1.0f
                    icon.scaleY = 1.0f
                    // The days text is sized in raw pixels from cm_sp_78. Its top margin is 88% of
                    // the icon size; for example, a 200 px icon gives a 176 px margin.
                    val textSize = host.resources.getDimension(R.dimen.cm_sp_78)
                    daysText.visibility = View.INVISIBLE
                    daysText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    daysText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        topMargin = (introAnimator.iconSize() * 0.88).toInt()
                    }
                    daysBack.visibility = View.INVISIBLE
                    // The counter starts one below the real streak, so 7 days first shows 6. Its
                    // colors are set to go from color_494a54 to white.
                    number.setNumber(info.days - 1, false)
                    number.setCurrentTextColor(host.getColor(R.color.color_494a54))
                    number.setAnimatedColor(host.getColor(R.color.white))
                    val typeface = FontManager.getInstance().getTypeface(host)
                    number.setTextStyle(textSize, typeface)
                    number.visibility = View.VISIBLE
                    // The label is reattached under the back text on a cloned constraint set, and
                    // the same set is handed to the runnable so it can keep editing it.
                    val set = ConstraintSetEditor()
                    set.cloneFrom(contentLayout)
                    // 3 = top, 4 = bottom
                    set.connect(R.id.tv_combo_days_label, 3, R.id.tv_combo_days_back, 4)
                    set.applyTo(contentLayout)
                    middle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        height = host.resources.getDimensionPixelSize(R.dimen.cm_dp_12)
                    }
                    // Posting defers the intro's layout work to a later main-thread turn, after
                    // the size and margin changes above have been requested. finishAction runs
                    // when the intro completes.
                    content.post(
                        IntroLayoutRunnable(
                            content, scroll, introAnimator, icon, set, contentLayout,
                            daysText, label, desc, middle, finishAction
                        )
                    )
                }
            }
        }

        // When no intro started, the finished layout is shown without animation, and
        // ComboDialogRunnable mode 1 is posted on the month list.
        if (!introAnimationStarted) {
            introAnimator.showFinalState(false)
            monthRecycler?.post(ComboDialogRunnable(this, 1))
        }

        // With a window and a host, the navigation bar is hidden on the dialog's decor view.
        // Without a window, the host activity's fullscreen flag is set instead. Either call may
        // throw OutOfMemoryError, which is only printed.
        if (needsWindowFix) {
            var windowHandled = false
            val window = dialog?.window
            if (window != null) {
                val host = this.activity
                if (host != null) {
                    try {
                        AppUtils.hideNavigationBar(window.decorView)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                    windowHandled = true
                }
            }
            if (!windowHandled) {
                val host = this.activity
                if (host != null) {
                    try {
                        AppUtils.setFullscreenFlag(host, true)
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    }
                }
            }
        }
        needsWindowFix = false

        // The callback is registered with this fragment as lifecycle owner, so it is dropped with
        // the fragment. onDestroy also removes it directly.
        val dispatcher = (dialog as? ComponentDialog)?.onBackPressedDispatcher
        if (dispatcher != null) {
            val callback = BackPressDismissCallback(this, 11)
            backCallback = callback
            dispatcher.addCallback(this, callback)
        }
    }

    /**
     * Shows the sticky copy while any part of the real card is off screen. Example: scrollY 300
     * and a height of 1000 give a visible bottom of 1300. A card top of 900 with a 250 px height
     * ends at 1150, so it is hidden. A top of 1200 ends at 1450, so it is shown.
     */
    fun updateStickyHeader() {
        val streakLayout = longestStreakLayout ?: return
        val header = stickyHeader ?: return
        val scroll = scrollView ?: return
        if (context == null) return
        // A hidden real card means nothing to mirror, so the sticky copy and its shadow are hidden
        // too.
        if (streakLayout.visibility != View.VISIBLE) {
            header.visibility = View.INVISIBLE
            stickyShadow?.visibility = View.GONE
            return
        }
        val scrollY = scroll.scrollY
        val visibleBottom = scroll.height + scrollY
        // A card scrolled above the top edge (top < scrollY) also fails this test, so the sticky
        // copy shows in that case as well.
        val topVisible = streakLayout.top >= scrollY && streakLayout.top < visibleBottom
        val bottomVisible = (lazyHolder.value as Number).toInt() + streakLayout.top <= visibleBottom
        if (topVisible && bottomVisible) {
            header.visibility = View.INVISIBLE
            stickyShadow?.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            stickyShadow?.visibility = View.VISIBLE
            // Alpha and translation are reset each time it is shown, so a header left faded or
            // moved by earlier code appears in full.
            header.alpha = 1.0f
            stickyShadow?.alpha = 1.0f
            header.translationY = 0.0f
            stickyHeader?.let { headerView ->
                hideHeaderRunnable?.let { headerView.removeCallbacks(it) }
                val runnable = ComboDialogRunnable(this, 0)
                hideHeaderRunnable = runnable
                headerView.postDelayed(runnable, 4000L)
            }
        }
    }

    /**
     * Close path. The disappear animation plays only if all of these hold: the caller asks for it,
     * no intro was running, the header helper is idle, ComboHelper allows it, the first tab is
     * current, the type is 1 and the stored day is not today. Otherwise the dialog is dismissed at
     * once.
     */
    fun fadeOutHeader(shouldAnimate: Boolean) {
        // Read before cancel() so the check below sees whether an intro was running when the close
        // started.
        val introRunning = introAnimator.animating
        introAnimator.cancel()
        if (shouldAnimate && !introRunning && !headerState.playing) {
            val info = headerState.comboInfo
            val host = headerState.activity
            if (info != null && host != null &&
                ComboHelper.shouldPlayDisappear(host) && MainActivity.currentTabIndex == 0 && info.type == 1
            ) {
                val todayDate = DateUtils.todayStart()
                if (StepUtils.longPref(host, StringResolver.decode("", ""), null, 0L) != todayDate) {
                    val endCallback = ProgressSource(this, 2)
                    val act = headerState.activity ?: return
                    // If the activity is below RESUMED, the helper is finished and the method
                    // returns before reaching the dismiss at the end.
                    if (!act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        headerState.finish()
                        return
                    }
                    val content = headerState.dialogContent ?: return
                    val lottie = headerState.disappearLottie ?: return
                    // Uses whichever of the two day labels is visible. When neither is, the method
                    // returns and the dialog stays shown.
                    val numberView: View? = when {
                        headerState.comboDaysText?.visibility == View.VISIBLE -> headerState.comboDaysText
                        headerState.comboDaysBackText?.visibility == View.VISIBLE -> headerState.comboDaysBackText
                        else -> null
                    }
                    if (numberView == null) return
                    val background = headerState.background ?: return
                    val progressView = headerState.mainComboProgress ?: return
                    val animInfo = headerState.comboInfo
                    if (animInfo == null || headerState.playing) return
                    // The playing flag and the lifecycle observer are set before anything is
                    // posted, so a second close request during the animation skips this branch.
                    headerState.playing = true
                    act.lifecycle.addObserver(headerState.lifecycleObserver)
                    val animation = DisappearAnimation(
                        act, lottie, headerState, progressView, endCallback,
                        content, numberView, background, animInfo
                    )
                    val disappearLottie = headerState.disappearLottie ?: return
                    val root = headerState.rootView ?: return
                    val waveProgress = headerState.waveProgress ?: return
                    val targetView = headerState.mainComboProgress ?: return
                    val activity2 = headerState.activity ?: return
                    val currentInfo = headerState.comboInfo ?: return
                    val dialogContent = headerState.dialogContent ?: return
                    headerState.scrollView?.scrollTo(0, 0)
                    dialogContent.setTouchable(false)
                    val waveLocation = intArrayOf(0, 0)
                    waveProgress.getLocationInWindow(waveLocation)
                    val rootLocation = intArrayOf(0, 0)
                    root.getLocationInWindow(rootLocation)
                    val targetLocation = intArrayOf(0, 0)
                    targetView.getLocationInWindow(targetLocation)
                    // Records the window x of the main-screen progress view as the target for the
                    // disappear animation.
                    headerState.targetX = targetLocation[0].toFloat()
                    val lottieSize = activity2.resources.getDimension(R.dimen.cm_dp_270)
                    val iconSize = headerState.iconSize().toFloat()
                    // Example: 270 dp at 3x density is 810 px. With a 300 px icon the scale is
                    // 2.7, with the pivot at half the icon's width and 72% of its height.
                    val scale = lottieSize / iconSize
                    disappearLottie.scaleX = scale
                    disappearLottie.scaleY = scale
                    disappearLottie.pivotX = 0.5f * iconSize
                    disappearLottie.pivotY = iconSize * 0.72f
                    // Example: a wave top at y 400 with the root at 0, 810 px lottie and 300 px
                    // wave gives a flame offset of 411.48 − 24.9 = 386.58. The pivot correction is
                    // (1 − 2.7) × 300 × 0.72 = −367.2, so translationY = 400 − 386.58 + 367.2 =
                    // 380.62.
                    val flameOffset = lottieSize * 0.508f - waveProgress.height * 0.083
                    val translation = waveLocation[1] - rootLocation[1] - flameOffset -
                        (1.0f - scale) * iconSize * 0.72f
                    disappearLottie.progress = 0.0f
                    disappearLottie.translationY = translation.toFloat()
                    // Centers the animation horizontally. On a 1080 px screen with a 300 px icon
                    // it moves 390 px.
                    disappearLottie.translationX = (AppUtils.getScreenWidth() - headerState.iconSize()) / 2.0f
                    disappearLottie.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = headerState.iconSize()
                    }
                    waveProgress.visibility = View.INVISIBLE
                    headerState.comboDaysIcon?.visibility = View.INVISIBLE
                    disappearLottie.visibility = View.VISIBLE
                    headerState.background?.alpha = 1.0f
                    headerState.mainComboNumber?.visibility = View.INVISIBLE
                    // Pins the main-screen number to its current measured width, so a change in
                    // digit count does not resize it during the animation.
                    headerState.mainComboNumber?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        width = headerState.mainComboNumber?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // The main-screen counter is set to one below the streak in grey, with white
                    // as its animated color, matching the dialog's intro counter.
                    headerState.mainComboNumber?.setNumber(currentInfo.days - 1, false)
                    headerState.mainComboNumber?.setCurrentTextColor(activity2.getColor(R.color.color_98989B))
                    headerState.mainComboNumber?.setAnimatedColor(activity2.getColor(R.color.white))
                    // The animation runs on the lottie view's next turn, and the return skips the
                    // immediate dismiss below.
                    disappearLottie.post(animation)
                    return
                }
            }
        }
        // dismissAllowingStateLoss also works after the host has saved its state, so this path
        // never throws for that reason.
        headerState.cancel()
        dismissAllowingStateLoss()
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast throws if the host is not a
     * HostActivity.
     */
    fun requireHostActivity(): HostActivity = requireActivity() as HostActivity

    fun runEntranceAnimation(animate: Boolean) = fadeOutHeader(animate)

    /**
     * The key is subtitle followed by the state label from describeState. Both onDestroy and
     * refreshContent use it as the event suffix.
     */
    fun buildTrackingKey(info: ComboInfo): String {
        val tag = subtitle
        val label = ComboInfo.describeState(info)
        return StringConcat.finishWith("", "", StringConcat.start(tag), label)
    }

    /**
     * Missing arguments leave subtitle at its default, needsWindowFix false, and both time fields
     * at their initial values of −1 and 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comboInfo = arguments?.getParcelable(ARG_COMBO_INFO)
        subtitle = arguments?.getString(ARG_TRACKING_TAG) ?: subtitle
        needsWindowFix = arguments?.getBoolean(ARG_RESTORE_FLAG) ?: false
        comboInfo?.let {
            // Both fields start at the combo time, so the first month build selects the month of
            // that time.
            initialMillis = it.time
            selectedMillis = it.time
            hasHistory = StepHistoryManager.hasHistory
        }

        val sharedContext = context
        if (sharedContext != null) {
            val filter = IntentFilter()
            AndroidHelpers.addDecodedActions("", "", filter, "", "")
            filter.addAction(StringResolver.decode("", ""))
            // Registered through IntentDispatcher, not the context, so onDestroy has to unregister
            // through the same dispatcher.
            IntentDispatcher.getInstance(sharedContext).register(stepReceiver, filter)
        }

        // opening the dialog dismisses the pending combo notification
        val startContext = context
        if (startContext != null) {
            val notificationManager =
                startContext.getSystemService(StringResolver.decode("", "")) as? NotificationManager
            if (notificationManager != null) {
                // Cancels notification id 12 and the combo notification as soon as the dialog is
                // created.
                notificationManager.cancel(12)
                ComboNotification.cancel(startContext)
                StepUtils.DEBUG
            }
        }

        openTime = System.currentTimeMillis()
    }

    /**
     * The tracking event is logged before teardown. The message queue is cleared after the
     * receiver is unregistered, so no new refresh can arrive. Every view and activity reference in
     * both helpers is then set to null, so they hold nothing from this dialog after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        comboInfo?.let { info ->
            CommonUtils4.logEventWithSuffix(
                context, StringResolver.decode("", ""), StringResolver.decode("", ""),
                buildTrackingKey(info)
            )
        }
        monthJob?.cancel()
        monthJob = null

        val receiverContext = context
        if (receiverContext != null) {
            IntentDispatcher.getInstance(receiverContext).unregister(stepReceiver)
        }
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null)
        introAnimator.activity = null
        introAnimator.dialogContent = null
        introAnimator.scrollView = null
        introAnimator.contentLayout = null
        introAnimator.waveProgress = null
        introAnimator.fireShape = null
        introAnimator.waveView = null
        introAnimator.fireMars = null
        introAnimator.comboDaysIcon = null
        introAnimator.comboDaysText = null
        introAnimator.comboDaysBackText = null
        introAnimator.comboDaysNumber = null
        introAnimator.comboDaysLabel = null
        introAnimator.weekDesc = null
        introAnimator.middleSpace = null
        introAnimator.monthLayout = null
        introAnimator.monthList = null
        introAnimator.cachedView = null
        introAnimator.longestStreakLayout = null
        introAnimator.comboInfo = null
        introAnimator.dialog = null
        introAnimator.finishCallback = null
        headerState.scrollView = null
        headerState.disappearLottie = null
        headerState.waveProgress = null
        headerState.comboDaysIcon = null
        headerState.comboDaysText = null
        headerState.comboDaysBackText = null
        headerState.rootView = null
        headerState.background = null
        headerState.dialogContent = null
        headerState.activity = null
        headerState.mainComboProgress = null
        headerState.targetX = 0f
        headerState.mainComboNumber = null
        headerState.comboInfo = null
        headerState.endCallback = null
        backCallback?.remove()
        backCallback = null

        fadeAnimator?.cancel()
        fadeAnimator = null
        animationRunning = false

        stickyHeader?.visibility = View.INVISIBLE
        stickyShadow?.visibility = View.GONE
        hideHeaderRunnable?.let { stickyHeader?.removeCallbacks(it) }
        hideHeaderRunnable = null

        monthScrollListener?.let { monthRecycler?.removeOnScrollListener(it) }
        // The cast picks the NestedScrollView listener overload for the null argument.
        scrollView?.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        monthRecycler?.adapter = null
        monthAdapter = null

        rootView?.visibility = View.GONE
        rootView = null
    }

    /**
     * Detaching removes the snap helper's listeners from the month list before the views go away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
    }

    /**
     * windowLayoutDone limits this to one run per dialog instance. The window fills the screen and
     * the sheet's peek height equals the screen height, so the sheet opens at full height. Any
     * exception is printed and the default layout stays.
     */
    override fun onStart() {
        super.onStart()
        if (!windowLayoutDone) {
            windowLayoutDone = true
            try {
                dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val screenHeight = resources.displayMetrics.heightPixels
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).peekHeight = screenHeight
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                    bottomSheet.post(BottomSheetRunnable(bottomSheet, 0))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // jumps the month list to the month holding the longest streak
    fun selectMonth(index: Int) {
        // An index outside the list, or a missing context, leaves the selection unchanged.
        val items = monthItems ?: return
        val item = items.getOrNull(index) ?: return
        val context = context ?: return
        monthLabel?.text = DateUtils.monthFormat(context).format(item.start)
        currentIndex = index
        selectedMillis = item.start
        // Index 0 is the newest month. next is enabled when a newer month (index − 1) exists, and
        // prev when an older one (index + 1) exists. Example: for index 0 of 6, next is grey
        // (color_767676) and prev is white.
        val previousEnabled = index - 1 >= 0
        nextButton?.isEnabled = previousEnabled
        val indicatorColor = if (previousEnabled) Color.WHITE else context.getColor(R.color.color_767676)
        nextButton?.setColorFilter(indicatorColor)
        val nextEnabled = index + 1 < items.size
        prevButton?.isEnabled = nextEnabled
        val col2 = if (nextEnabled) Color.WHITE else context.getColor(R.color.color_767676)
        prevButton?.setColorFilter(col2)
    }

    /**
     * Applies the full month list from refreshMonthData in place of the truncated one built by
     * refreshContent, reusing the same adapter and the same selection rules.
     */
    fun applyMonthData(context: Context, list: ArrayList<ChartData>) {
        val infos = stepInfos ?: return
        // keep the current list while the selected month has no recorded steps
        if (selectedMillis > 0L && infos.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = selectedMillis
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            // Scans the whole history for any record in the selected month's year and month.
            val hasMonth = infos.any {
                val day = DateUtils.calendarOf(it.mDate)
                day.get(Calendar.YEAR) == year && day.get(Calendar.MONTH) == month
            }
            if (!hasMonth) return
        }
        monthItems = list
        if (list.isNotEmpty()) {
            // Takes the first month in the same calendar month as selectedMillis. If none matches,
            // selectedIndex keeps its previous value.
            for ((index, data) in list.withIndex()) {
                if (DateUtils.isSameMonth(data.start, selectedMillis)) {
                    selectedIndex = index
                    break
                }
            }
        } else {
            selectedIndex = -1
        }
        // The adapter is created once and reused after that. Later lists replace its items and
        // trigger a full rebind.
        val adapter = monthAdapter
        if (adapter == null) {
            val newAdapter = ChartAdapter(context, list)
            newAdapter.onItemClick = MonthItemClick(24, context, this)
            monthAdapter = newAdapter
            monthRecycler?.adapter = newAdapter
        } else {
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
        val count = list.size
        // Example: the truncated list had 6 months and the full one has 20, with target 0. The
        // index is unchanged, but the count differs, so the month is selected and scrolled to
        // again.
        val countChanged = lastMonthCount != count && selectedIndex == 0
        val target = selectedIndex
        if (count > target && target >= 0) {
            val current = currentIndex
            if (current < 0 || current != target || countChanged) {
                selectMonth(target)
                monthRecycler?.layoutManager?.scrollToPosition(selectedIndex)
            }
        }
        lastMonthCount = count
    }

    /**
     * Runs on the IO dispatcher. It treats stepInfos as newest first and builds one ChartData per
     * month, from the newest record's month back to the first day of the oldest record's month.
     */
    suspend fun refreshMonthData(context: Context): ArrayList<ChartData> = withContext(Dispatchers.IO) {
        val infos = stepInfos
        if (infos != null && infos.isNotEmpty()) {
            val months = ArrayList<ChartData>()
            val size = infos.size
            val newest = infos[0].mDate
            val oldest = DateUtils.calendarOf(infos[size - 1].mDate)
            oldest.set(Calendar.DAY_OF_MONTH, 1)
            val startLimit = oldest.timeInMillis
            val cursor = DateUtils.calendarOf(newest)
            cursor.getActualMaximum(Calendar.DAY_OF_MONTH)
            var day = cursor.get(Calendar.DAY_OF_MONTH)
            var cursorMillis = cursor.timeInMillis
            while (cursorMillis >= startLimit) {
                months.add(ChartData(context, infos, true, cursorMillis, 1, 0, false))
                // Subtracting the current day of month lands on the last day of the previous
                // month. Example: March 14 minus 14 gives February 28, then minus 28 gives January
                // 31. The loop ends once the cursor is before the limit.
                cursor.add(Calendar.DAY_OF_MONTH, -day)
                cursorMillis = cursor.timeInMillis
                day = cursor.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
            months
        } else {
            ArrayList()
        }
    }

    // picks a description string for the day and keeps it stable until the date changes
    fun pickDescRes(activity: BaseActivity, info: ComboInfo): Int {
        val list: MutableList<Int>
        val key: String
        val type = info.type
        if (type == 1) {
            list = mutableListOf(2131887616, 2131887617, 2131887618)
            key = DESC_KEY_TYPE_ONE
        } else if (info.days == 0) {
            if (StepUtils.longestStreak > 0) {
                list = mutableListOf(2131887608, 2131887609)
                key = DESC_KEY_AGAIN
            } else {
                list = mutableListOf(2131887605, 2131887606)
                key = DESC_KEY_FIRST
            }
        } else if (type == 3) {
            list = mutableListOf(2131887613, 2131887614, 2131887615)
            key = DESC_KEY_TYPE_THREE
        } else {
            list = mutableListOf(2131887610, 2131887611, 2131887612)
            key = DESC_KEY_DEFAULT
        }
        // The day is taken from the combo time's start of day, not from the clock, so reopening
        // the dialog for the same combo keeps the same text.
        val day = DateUtils.getCalendarDay(DateUtils.startOfDay(info.time))
        // The day key is derived from the pool key, so each pool remembers its own day and
        // resource id.
        val dayKey = StringConcat.finish("", "", StringConcat.start(key))
        val savedDay = StepUtils.longPref(activity, dayKey, null, -1L)
        val index = list.indexOf(StepUtils.intPref(-1, activity, null, key))
        if (index >= 0 && index < list.size) {
            if (savedDay == day) {
                return list[index]
            }
            list.removeAt(index)
        }
        val resId = list[RandomProvider.get().nextInt(list.size)]
        StepUtils.longPref(activity, dayKey, day, -1L)
        StepUtils.intPref(-1, activity, resId, key)
        return resId
    }

    /**
     * Steps run in this order: store today's mark for types 1 and 3, send a broadcast, set the
     * header by goal progress, write the description, rebuild the months, then show the longest
     * streak. With no combo data or an empty history, a toast is shown and the dialog closes
     * without animation.
     */
    fun refreshContent(clearAchMark: Boolean) {
        val intent = comboInfo
        // Streak values are recomputed from the snapshot first, because the longest-streak section
        // below reads them from StepUtils.
        context?.let { StepUtils.refreshStreaks(it, stepInfos) }
        if (intent != null) {
            val newDays = intent.days
            val source = intent.type
            val latestInfos = stepInfos
            if (!latestInfos.isNullOrEmpty()) {
                val context = context
                if (context != null) {
                    if (source == 1) {
                        StepUtils.longPref(context, StringResolver.decode("", ""), DateUtils.todayStart(), 0L)
                    } else if (source == 3) {
                        StepUtils.longPref(context, StringResolver.decode("", ""), DateUtils.todayStart(), 0L)
                    }

                    IntentDispatcher.getInstance(context).send(Intent(StringResolver.decode("", "")))

                    if (introAnimator.animating && source != 1) {
                        introAnimator.cancel()
                    }

                    val waveContext = this.context
                    if (waveContext != null) {
                        // progress is steps divided by goal. 0 selects fire with dimmed text. 4000
                        // of 8000 gives 0.5 and the wave. A value of 1 or more updates the header
                        // only for type 1.
                        val progress = StepUtils.steps.toFloat() / StepUtils.getGoal(waveContext)
                        waveProgressView?.visibility = View.INVISIBLE

                        if (progress == 0f) {
                            // If the fire animation has not loaded yet, the update is deferred to
                            // a load listener. Older listeners are removed first so only the
                            // latest state applies.
                            if (!introAnimator.fireLoaded) {
                                introAnimator.fireShape?.removeAllLottieOnCompositionLoadedListener()
                                introAnimator.fireShape?.addLottieOnCompositionLoadedListener(StepAnimListener(introAnimator))
                            } else {
                                introAnimator.showFire()
                                introAnimator.waveProgress?.visibility = View.VISIBLE
                            }
                            waveView?.setProgress(progress, false)
                            daysTextView?.setTextColor(waveContext.getColor(R.color.white_50))
                            tvComboDaysBack?.setTextColor(waveContext.getColor(R.color.white_50))
                        } else if (progress < 1f) {
                            if (!introAnimator.fireLoaded) {
                                introAnimator.fireShape?.removeAllLottieOnCompositionLoadedListener()
                                introAnimator.fireShape?.addLottieOnCompositionLoadedListener(FadeListener(introAnimator, progress))
                            } else {
                                introAnimator.fireShape?.pauseAnimation()
                                introAnimator.waveProgress?.visibility = View.VISIBLE
                                introAnimator.showWave()
                                introAnimator.waveView?.startWave()
                                introAnimator.waveView?.setProgress(progress, true)
                            }
                            daysTextView?.setTextColor(waveContext.getColor(R.color.color_fcfcfc_80))
                            tvComboDaysBack?.setTextColor(waveContext.getColor(R.color.color_fcfcfc_80))
                        } else if (source == 1) {
                            introAnimator.showFire()
                            daysTextView?.setTextColor(waveContext.getColor(R.color.white))
                            tvComboDaysBack?.setTextColor(waveContext.getColor(R.color.white))
                        }

                        // The counter is left alone during the intro, which drives it itself. The
                        // static texts are always updated.
                        if (!introAnimator.animating) {
                            comboDaysNumber?.setNumber(newDays, false)
                        }
                        daysTextView?.text = newDays.toString()
                        tvComboDaysBack?.text = newDays.toString()
                    }

                    val baseActivity = activity as? BaseActivity
                    if (baseActivity != null) {
                        val res = baseActivity.resources
                        val steps = StepUtils.steps
                        // remaining is goal minus steps as text. For example, a goal of 8000 with
                        // 9000 steps gives −1000.
                        val remaining = (StepUtils.getGoal(baseActivity) - steps).toString()
                        val text: String
                        val highlightStart: Int
                        val highlightLength: Int
                        // The highlighted part is the first occurrence of the inserted number in
                        // the formatted text. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        if (source == 1) {
                            val daysText = newDays.toString()
                            text = res.getString(pickDescRes(baseActivity, intent), daysText)
                            highlightStart = text.indexOf(daysText)
                            highlightLength = daysText.length
                        } else if (newDays == 0) {
                            text = res.getString(pickDescRes(baseActivity, intent), remaining)
                            highlightStart = text.indexOf(remaining)
                            highlightLength = remaining.length
                        } else if (source == 3) {
                            text = res.getString(pickDescRes(baseActivity, intent), remaining)
                            highlightStart = text.indexOf(remaining)
                            highlightLength = remaining.length
                        } else {
                            // The default pool takes two arguments: the remaining steps and
                            // tomorrow's streak count (days + 1).
                            text = res.getString(pickDescRes(baseActivity, intent), remaining, (newDays + 1).toString())
                            highlightStart = text.indexOf(remaining)
                            highlightLength = remaining.length
                        }
                        val highlightEnd = highlightLength + highlightStart
                        val spannable = SpannableString(text)
                        spannable.setSpan(
                            ForegroundColorSpan(baseActivity.getColor(R.color.color_eb511a)),
                            highlightStart, highlightEnd, 33
                        )
                        weekDescView?.text = spannable

                        val history = stepInfos
                        if (history != null && history.isNotEmpty()) {
                            val months = ArrayList<ChartData>()
                            val size = history.size
                            val newest = history[0].mDate
                            val oldest = DateUtils.calendarOf(history[size - 1].mDate)
                            oldest.set(Calendar.DAY_OF_MONTH, 1)
                            var startLimit = oldest.timeInMillis
                            val cursor = DateUtils.calendarOf(newest)
                            var maxDay = cursor.getActualMaximum(Calendar.DAY_OF_MONTH)
                            var day = cursor.get(Calendar.DAY_OF_MONTH)
                            var cursorMillis = cursor.timeInMillis
                            // The limit is the first of the month five months before the earlier
                            // of the open day and the newest record. Example: a newest record in
                            // July and opening in July give February 1, so at most six months are
                            // built here.
                            val initialDay = DateUtils.getCalendarDay(DateUtils.startOfDay(initialMillis))
                            val limitCalendar = if (initialDay < newest) {
                                DateUtils.calendarOf(initialDay)
                            } else {
                                DateUtils.calendarOf(newest)
                            }
                            limitCalendar.set(Calendar.DAY_OF_MONTH, 1)
                            limitCalendar.add(Calendar.MONTH, -5)
                            val limitMillis = limitCalendar.timeInMillis
                            var selectedPos = -1
                            var initialPos = -1
                            // only the latest months are built here; the rest load in the background
                            val truncated: Boolean
                            if (startLimit < limitMillis) {
                                startLimit = limitMillis
                                truncated = true
                            } else {
                                truncated = false
                            }
                            while (cursorMillis >= startLimit) {
                                val monthEnd = cursor.clone() as Calendar
                                // Adding maxDay − day + 1 days reaches the first of the next
                                // month, and 1 ms less is the month's last instant. Example: July
                                // 20 with 31 days adds 12, giving August 1.
                                monthEnd.add(Calendar.DAY_OF_MONTH, maxDay - day + 1)
                                val endMillis = monthEnd.timeInMillis - 1L
                                // Months go newest to oldest and each match overwrites the earlier
                                // one. Each position therefore ends at the oldest month whose end
                                // is after the time, which is the month that contains it.
                                if (initialMillis < endMillis) {
                                    initialPos = months.size
                                }
                                val selected = selectedMillis
                                if (selected > 0L && selected < endMillis) {
                                    selectedPos = months.size
                                }
                                months.add(ChartData(baseActivity, history, true, cursorMillis, 1, 0, false))
                                cursor.add(Calendar.DAY_OF_MONTH, -day)
                                cursorMillis = cursor.timeInMillis
                                day = cursor.getActualMaximum(Calendar.DAY_OF_MONTH)
                                maxDay = day
                            }
                            monthItems = months
                            // A selected month is preferred. Otherwise the month of the open time
                            // is used.
                            selectedIndex = if (selectedPos >= 0) selectedPos else initialPos
                            val adapter = monthAdapter
                            if (adapter == null) {
                                val newAdapter = ChartAdapter(baseActivity, months)
                                newAdapter.onItemClick = MonthItemClick(25, baseActivity, this)
                                monthAdapter = newAdapter
                                monthRecycler?.adapter = newAdapter
                            } else {
                                adapter.items = months
                                adapter.notifyDataSetChanged()
                            }
                            val count = months.size
                            val countChanged = lastMonthCount != count && selectedIndex == 0
                            val target = selectedIndex
                            if (count > target && target >= 0) {
                                val current = currentIndex
                                if (current < 0 || current != target || countChanged) {
                                    selectMonth(target)
                                    monthRecycler?.layoutManager?.scrollToPosition(selectedIndex)
                                }
                            }
                            lastMonthCount = count
                            // When months were cut off, the full list is built on IO and applied
                            // through applyMonthData. The job waits for the activity to be
                            // CREATED, and any exception is swallowed.
                            if (truncated) {
                                monthJob?.cancel()
                                monthJob = baseActivity.lifecycleScope.launchWhenCreated {
                                    try {
                                        val allMonths = refreshMonthData(baseActivity)
                                        applyMonthData(baseActivity, allMonths)
                                    } catch (e: Exception) {
                                        StepUtils.DEBUG
                                    }
                                }
                            }
                        }
                    }

                    // If yesterday's run plus today exceeds the stored longest streak and today
                    // counts, the current run becomes the longest, ending today. Example: longest
                    // 10, before 9, today 2 gives 11.
                    var longest = StepUtils.longestStreak
                    var longestEnd = StepUtils.longestStreakEnd
                    val previousStreak = StepUtils.streakBeforeToday
                    val todayStreak = StepUtils.todayStreak
                    val total = previousStreak + todayStreak
                    if (total > longest && todayStreak > 0) {
                        longestEnd = DateUtils.todayStart()
                        longest = total
                    }
                    // The card is shown only for streaks of at least five days with a known end.
                    if (longest >= 5 && longestEnd > 0L) {
                        longestStreakLayout?.visibility = View.VISIBLE
                        longestStreakValue?.text = longest.toString()
                        stickyStreakValue?.text = longest.toString()
                        val fullFormat = DateUtils.fullDateFormat(context)
                        val shortFormat = DateUtils.shortDateFormat(context)
                        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                        val calendar = DateUtils.calendarOf(longestEnd)
                        // Dates in the current year use the short format. Other years use the full
                        // format, with each end formatted separately.
                        val endText = if (calendar.get(Calendar.YEAR) == currentYear) {
                            shortFormat.format(calendar.timeInMillis)
                        } else {
                            fullFormat.format(calendar.timeInMillis)
                        }
                        // The start is the end plus (1 − longest) days. Example: 11 days ending
                        // March 20 starts March 10.
                        calendar.add(Calendar.DAY_OF_YEAR, 1 - longest)
                        val startText = if (calendar.get(Calendar.YEAR) == currentYear) {
                            shortFormat.format(calendar.timeInMillis)
                        } else {
                            fullFormat.format(calendar.timeInMillis)
                        }
                        streakStartMillis = calendar.timeInMillis
                        longestStreakDate?.text = StringConcat.start(startText)
                            .append(StringResolver.decode("", "")).append(endText).toString()
                        stickyStreakDate?.text = StringConcat.start(startText)
                            .append(StringResolver.decode("", "")).append(endText).toString()
                    } else {
                        longestStreakLayout?.visibility = View.GONE
                        streakStartMillis = 0L
                    }

                    if (clearAchMark) {
                        CommonUtils4.logEventWithSuffix(
                            context, StringResolver.decode("", ""), StringResolver.decode("", ""),
                            buildTrackingKey(intent)
                        )
                    }
                }
                // A successful refresh returns here and so skips the toast and the close below.
                return
            }
        }

        // Reached only without combo data or with an empty history. A toast shows if the host is
        // alive, then the dialog closes without the disappear animation.
        val host = activity as? BaseActivity
        if (host != null && host.isActivityAlive()) {
            val message = host.getString(2131886359)
            ToastHelper.showToast(host, null, message, 0.867f, null, 32)
        }
        fadeOutHeader(false)
    }

    companion object : MainComboDialogCompanion() {
        // opens the combo dialog over the main screen
        @JvmStatic
        fun show(
            host: MainActivity,
            info: ComboInfo,
            callback: DialogCallback?,
            trackingTag: String?,
            restoreFlag: Boolean
        ): MainComboDialog {
            // The combo data, tag and flag go into the arguments bundle, so they survive
            // recreation. The callback is held only in a field.
            val dialog = MainComboDialog()
            val arguments = Bundle()
            arguments.putParcelable(ARG_COMBO_INFO, info)
            arguments.putString(ARG_TRACKING_TAG, trackingTag)
            arguments.putBoolean(ARG_RESTORE_FLAG, restoreFlag)
            dialog.arguments = arguments
            dialog.pendingCallback = callback
            dialog.showSafely(host.supportFragmentManager)
            return dialog
        }

        @JvmField
        val multiHandler: MultiHandler? = null

        // cache key of the reports opened from the combo calendar
        @JvmField
        val comboCacheKey: String = StringResolver.decode("", "")

        /**
         * The bundle keys read back in onCreate.
         */
        @JvmField
        val ARG_COMBO_INFO: String = StringResolver.decode("", "")

        @JvmField
        val ARG_TRACKING_TAG: String = StringResolver.decode("", "")

        @JvmField
        val ARG_RESTORE_FLAG: String = StringResolver.decode("", "")

        /**
         * One storage key per description pool in pickDescRes. Each also forms the prefix of that
         * pool's day key.
         */
        @JvmField
        val DESC_KEY_TYPE_ONE: String = StringResolver.decode("", "")

        @JvmField
        val DESC_KEY_FIRST: String = StringResolver.decode("", "")

        @JvmField
        val DESC_KEY_AGAIN: String = StringResolver.decode("", "")

        @JvmField
        val DESC_KEY_TYPE_THREE: String = StringResolver.decode("", "")

        @JvmField
        val DESC_KEY_DEFAULT: String = StringResolver.decode("", "")

        @JvmField
        val TAG: String

        init {
            StringResolver.decode("", "")
            StringResolver.decode("", "")
            TAG = StringResolver.decode("", "")
        }
    }
}
