/*
 * Drives the home screen's achievement entrance. It picks one of six display styles from today's
 * steps against the step goal, an 18:00 cutoff and the run of goal-meeting days, then draws that
 * style into a wave view, a number view or progress bar, a Lottie view and a pulsing icon.
 * Refreshes come from the lifecycle observer added in init, from the visibility and resume
 * callbacks, and from a local broadcast receiver that merges bursts into one delayed handler
 * message. currentEntrance keeps the last computed data, and comparing labels before and after a
 * refresh decides whether a delayed showHint is posted.
 */
package stepcounter.pedometer.stepstracker.achievements.utils

import common.PrefsAccess
import common.ViewClickListener

import coroutines.Job

import records.DayRecord

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView

import strings.StringDecryptor

import java.util.Calendar

import helpers.DebugSettings
import helpers.EventLogger
import helpers.LayoutHelper
import helpers.PauseMonitor
import helpers.TipPopup

import history.DayUtils
import history.StepHistory

import broadcast.LocalBroadcast
import fonts.TypefaceHolder

import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.fragment.HomeFragment
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView
import stepcounter.pedometer.stepstracker.widgets.WaveProgressView

/**
 * All view references, flags and pending messages belong to the one HomeFragment passed in. Its
 * lifecycle drives them through the observer registered in init. The view fields are lateinit, so
 * bindViews has to run before any path that touches them.
 */
class MainEntranceHelper(private val fragment: HomeFragment) {

    companion object {
        private val tag = StringDecryptor.decrypt("", "")

        /**
         * Maps an entrance to one of four labels: styles 1 and 3 each get their own, and every
         * other style is split only by whether comboDays is zero. Style 2 with combo 3 and style 5
         * with combo 7 therefore give the same label, which is all isEntranceChanged compares.
         */
        fun getEntranceLabel(data: MainEntranceData): String {
            return when {
                data.showStyle == 1 -> {
                    StringDecryptor.decrypt("", "")
                }
                data.showStyle == 3 -> {
                    StringDecryptor.decrypt("", "")
                }
                data.comboDays == 0 -> {
                    StringDecryptor.decrypt("", "")
                }
                else -> {
                    StringDecryptor.decrypt("", "")
                }
            }
        }

        /**
         * Styles 1 to 3 come from here. A goal already met today gives style 1. Otherwise, at or
         * after 18:00 with a positive combo, it gives style 3, and in every other case style 2.
         * comboDays is always combo plus DebugSettings.comboOffset. Example with offset 0 and
         * steps below goal: combo 4 at 19:30 gives style 3 with 4 days; the same at 17:59 gives
         * style 2; combo 0 at 20:00 also gives style 2.
         */
        fun createEntranceData(context: Context, combo: Int = DebugSettings.defaultComboDays): MainEntranceData {
            val currentDate = System.currentTimeMillis()
            if (DebugSettings.todaySteps >= DebugSettings.getStepGoal(context)) {
                return MainEntranceData(1, combo + DebugSettings.comboOffset, currentDate)
            }
            // 以当天 18:00 为分界
            val c = Calendar.getInstance()
            c.timeInMillis = currentDate
            // Moving the same calendar day to 18:00:00.000 gives the cutoff, and the >= below
            // counts exactly 18:00 as evening.
            c.set(Calendar.HOUR_OF_DAY, 18)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return if (currentDate >= c.timeInMillis && combo > 0) {
                MainEntranceData(3, combo + DebugSettings.comboOffset, currentDate)
            } else {
                MainEntranceData(2, combo + DebugSettings.comboOffset, currentDate)
            }
        }
    }

    private lateinit var container: ViewGroup
    private lateinit var waveView: WaveProgressView
    private lateinit var lottieView: LottieAnimationView
    private lateinit var iconView: ImageView
    private lateinit var numberView: AnimatedNumberView
    private lateinit var progressBar: ProgressBar

    /**
     * Built lazily by getPulseAnimator and set back to null by releasePulseAnimator, so the next
     * pulse always starts from a new animator.
     */
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Holds the most recent view-update coroutine from showEntranceView; releaseAll cancels it.
     */
    private var scopeJob: Job? = null
    /**
     * Set by showHint. While it is false, showEntranceView posts a delayed hint even when the
     * label has not changed.
     */
    private var hasShown = false
    /**
     * Gate for drawing: showEntranceView still stores the data while this is false but leaves the
     * views alone. It is switched on in refreshEntrance and recomputed in refreshVisibility.
     */
    private var shouldShowViews = false

    private var receiver: EntranceReceiver? = null

    /**
     * Set by the one-shot pause callback when PauseMonitor reports active, so the next onResume
     * runs exactly one refresh.
     */
    private var waitingForResume = false
    private var currentEntrance: MainEntranceData? = null

    /**
     * Wave fill used for styles 2, 3, 5 and 6; styles 1 and 4 always draw a full wave of 1f.
     */
    private var progressRatio = 0f

    /**
     * Starts true and is false only between onStart and onStop; the receiver drops every broadcast
     * while it is true.
     */
    private var stopped = true

    /**
     * Separate message codes let hasMessages and removeMessages target pending refreshes and pulse
     * resumes independently.
     */
    private val refreshWhat = 1084
    private val resumeWhat = 1
    // refreshWhat 刷新入口，resumeWhat 恢复暂停的脉冲动画
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == refreshWhat) {
            refreshEntrance()
        } else if (msg.what == resumeWhat) {
            // A paused pulse resumes only while the home page is visible; otherwise it stays
            // paused until startOrResumePulse runs again.
            if (isMainVisible()) {
                pulseAnimator?.let {
                    if (it.isPaused) {
                        it.resume()
                    }
                }
            }
        }
        // Returning true marks every message as handled by this callback.
        true
    }
    /**
     * Posted with refreshDelayMillis from the lifecycle refresh and from showEntranceView. Each
     * post is preceded by removeCallbacks, so at most one is pending. Visibility is checked when
     * it fires, not when it is posted.
     */
    private var delayedRefresh: Runnable = Runnable {
        refreshIfMainVisible()
    }

    private var refreshDelayMillis = 500L

    /**
     * One-shot listener: added in onPause, it removes itself on the first change notification. It
     * flags waitingForResume only if PauseMonitor is active at that moment.
     */
    private val callback = object : PauseMonitor.Listener() {
        override fun onChanged() {
            if (PauseMonitor.getInstance().isActive()) {
                waitingForResume = true
            }
            PauseMonitor.getInstance().removeListener(this)
        }
    }
    private val logTag = StringDecryptor.decrypt("", "")

    init {
        fragment.lifecycle.a(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                // Clearing stopped first lets the receiver react again before the refresh below
                // draws the entrance.
                stopped = false
                refresh()
            }

            override fun onStop(owner: LifecycleOwner) {
                // Stops the visual cues and drops pending refresh work, so nothing redraws while
                // the fragment is stopped. A pending resume message stays, but it does nothing
                // once the animator is released.
                stopped = true
                hideLottieView()
                releasePulseAnimator()
                handler.removeCallbacks(delayedRefresh)
                handler.removeMessages(refreshWhat)
                if (waitingForResume) {
                    waitingForResume = false
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                PauseMonitor.getInstance().addListener(callback)
            }

            override fun onResume(owner: LifecycleOwner) {
                // Refreshes only when the pause callback flagged it, then clears the flag so one
                // pause leads to one refresh.
                if (waitingForResume) {
                    refresh()
                    waitingForResume = false
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Removes the callback in case it was added in onPause but never notified.
                PauseMonitor.getInstance().removeListener(callback)
            }

            // Recomputes the entrance and compares labels. When the label is unchanged,
            // showEntranceView does not post the delayed hint after a hint was already shown, so
            // this posts it instead; a changed label was already handled there.
            private fun refresh() {
                if (!fragment.D0()) {
                    return
                }
                val oldEntrance = currentEntrance
                refreshEntrance()
                val newEntrance = currentEntrance
                if (newEntrance != null && !isEntranceChanged(oldEntrance, newEntrance)) {
                    handler.removeCallbacks(delayedRefresh)
                    handler.postDelayed(delayedRefresh, refreshDelayMillis)
                }
            }
        })
    }

    /**
     * Passing false skips the enable check and leaves shouldShowViews as it is. The entrance data
     * is computed, but nothing is drawn unless views were already allowed. The broadcast receiver
     * is then registered with the application context.
     */
    fun initEntrance() {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""))
        }
        fragment.context?.applicationContext?.let { context ->
            if (!AchievementEntranceConfig.isInitSkipped(context) && AchievementEntranceConfig.canInit(context)) {
                refreshEntrance(false)
                registerReceiver(context)
            }
        }
    }

    /**
     * Null until a refresh produces data, and it stays on the previous value when the history path
     * returns null.
     */
    fun getCurrentEntrance() = currentEntrance

    fun bindViews(rootView: View) {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""))
        }
        container = rootView.findViewById(R.id.layout_entrance)
        val context = rootView.context
        // Some layouts need asymmetric horizontal padding: dp_16 at the start and dp_52 at the
        // end.
        if (LayoutHelper.needsExtraPadding(context)) {
            container.setPadding(
                context.resources.getDimensionPixelSize(R.dimen.dp_16), 0,
                context.resources.getDimensionPixelSize(R.dimen.dp_52), 0
            )
        }
        container.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // A click does something only with a MainActivity host, a computed entrance and
                // the activity's permission to open it.
                val activity = fragment.activity as? MainActivity
                    ?: return
                val data = currentEntrance
                    ?: return
                if (!activity.canOpenEntrance()) {
                    return
                }
                // Completed styles (4, 5 and 6) only log and show the praise popup and never open
                // the entrance screen.
                if (isCompletedStyle(data)) {
                    EventLogger.logEvent(
                        activity,
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "")
                    )
                    TipPopup.show(
                        activity, activity.getString(R.string.str_great_work), 0.867f
                    )
                    return
                }
                // Removes the style's own cue, the Lottie view for style 1 or the icon pulse for
                // style 3, before opening the screen.
                if (data.showStyle == 1) {
                    hideLottieView()
                } else if (data.showStyle == 3) {
                    releasePulseAnimator()
                }
                activity.openAchievementEntrance(data, StringDecryptor.decrypt("", ""), false)
                // The label logged here is the same one used to detect entrance changes.
                val title = getEntranceLabel(data)
                EventLogger.logEventValue(
                    activity,
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    title
                )
            }
        })

        waveView = rootView.findViewById(R.id.wave_view)
        // Fixed wave shape: frequency 1, starting offset 135 and an amplitude of dp_10 in pixels.
        waveView.setWaveFrequency(1.0f)
        waveView.setWaveInitialOffset(135.0f)
        waveView.setWaveAmplitude(
            waveView.context.resources.getDimension(R.dimen.dp_10)
        )
        lottieView = rootView.findViewById(R.id.entrance_lottie_view)
        iconView = rootView.findViewById(R.id.main_ic_new)
        numberView = rootView.findViewById(R.id.view_number)
        // getDimension returns pixels, so the sp_36 size already includes font scaling when it
        // reaches the number view.
        val dimen = rootView.context.resources.getDimension(R.dimen.sp_36)
        numberView.setAnimatedColor(
            ContextCompat.getColor(
                rootView.context, R.color.main_entrance_solid
            )
        )
        val typeface = TypefaceHolder.getInstance().getTypeface(rootView.context)
        numberView.setTextSizeAndTypeface(dimen, typeface)
        progressBar = rootView.findViewById(R.id.progress_bar)
    }

    /**
     * Null counts as completed too, so callers treat a missing entrance like styles 4 to 6:
     * progress bar instead of number, and no opening on click.
     */
    fun isCompletedStyle(data: MainEntranceData?): Boolean {
        return data == null
                || data.showStyle == 5
                || data.showStyle == 6
                || data.showStyle == 4
    }

    /**
     * Reads the container directly, so it needs bindViews to have run.
     */
    fun isContainerVisible(): Boolean {
        return container.visibility == View.VISIBLE
    }

    /**
     * Removing every handler callback and message (null token) first stops queued refreshes and
     * pulse resumes from running during teardown.
     */
    fun releaseAll() {
        handler.removeCallbacksAndMessages(null)
        unregisterReceiver()
        resetViews()
        scopeJob?.cancel()
        scopeJob = null
    }

    /**
     * Runs only when the fragment becomes shown. If the label did not change, the hint is logged
     * at once rather than after the usual delay.
     */
    fun onVisibilityChanged(hidden: Boolean) {
        if (hidden) {
            return
        }
        val oldEntrance = currentEntrance
        refreshEntrance()
        val newEntrance = currentEntrance
        if (shouldShowViews && newEntrance != null && !isEntranceChanged(oldEntrance, newEntrance)) {
            showHint()
        }
    }

    fun onAppResumed() {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""))
        }
        refreshVisibility()
    }

    /**
     * With the default true, a disabled entrance hides and resets everything, and an enabled one
     * turns drawing on. With false or null both checks are skipped. The data source is chosen
     * next: a debug preference gives fixed test data; otherwise a zero cachedComboTime means
     * counting from step history, and any other value means the default combo.
     */
    fun refreshEntrance(useNeedShowMain: Boolean? = true) {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, "refreshEntrance useNeedShowMain=$useNeedShowMain, mShouldShowViews=$shouldShowViews")
        }
        val context = fragment.context
            ?: return
        if (true == useNeedShowMain && !AchievementEntranceConfig.isEntranceEnabled(context)) {
            resetViews()
            container.visibility = View.GONE
            return
        } else if (true == useNeedShowMain && !shouldShowViews
            && AchievementEntranceConfig.isEntranceEnabled(context)
        ) {
            if (DebugSettings.isDebug()) {
                Log.i(logTag, StringDecryptor.decrypt("", ""))
            }
            shouldShowViews = true
        }

        var newEntrance: MainEntranceData?
        if (DebugSettings.isDebug()
            && PrefsAccess.getBoolean(context, StringDecryptor.decrypt("", ""), false)
        ) {
            // Debug data uses a fixed 60-day combo with the completed styles. Example: below goal
            // at 18:30 this gives style 6 with 60; before 18:00 it gives style 5.
            val defaultCombo = 60
            val goal = DebugSettings.getStepGoal(context)
            val current = System.currentTimeMillis()
            if (DebugSettings.todaySteps >= goal) {
                newEntrance = MainEntranceData(4, defaultCombo, current)
            } else {
                val c = Calendar.getInstance()
                c.timeInMillis = current
                c.set(Calendar.HOUR_OF_DAY, 18)
                c.set(Calendar.MINUTE, 0)
                c.set(Calendar.SECOND, 0)
                c.set(Calendar.MILLISECOND, 0)
                newEntrance = if (current >= c.timeInMillis) {
                    MainEntranceData(6, defaultCombo, current)
                } else {
                    MainEntranceData(5, defaultCombo, current)
                }
            }
        } else {
            newEntrance =
                if (DebugSettings.cachedComboTime == 0L) {
                    buildEntranceFromHistory(context)
                } else {
                    loadDefaultEntrance(context)
                }
        }
        // A null result, such as from a history too short to count, returns here and leaves the
        // previous entrance and views as they are.
        val entranceData = newEntrance ?: return
        showEntranceView(context, entranceData)
    }

    /**
     * Marks the hint as shown and logs the current label, but only when the entrance is enabled
     * for the application context.
     */
    fun showHint() {
        val context = fragment.context ?: return
        val entranceData = currentEntrance ?: return
        if (AchievementEntranceConfig.isEntranceEnabled(context.applicationContext)) {
            hasShown = true
            EventLogger.logEventValue(
                context,
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", ""),
                getEntranceLabel(entranceData)
            )
        }
    }

    /**
     * The data is stored before the shouldShowViews check, so label comparisons and
     * getCurrentEntrance see the latest value even when nothing is drawn. View work runs in a
     * coroutine on the fragment's lifecycleScope.
     */
    private fun showEntranceView(context: Context, entranceData: MainEntranceData) {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, "refreshEntrance2 mShouldShowViews=" + shouldShowViews)
        }
        val old = currentEntrance
        currentEntrance = entranceData
        if (!shouldShowViews) {
            return
        }
        scopeJob = fragment.lifecycleScope.d {
            try {
                if (!fragment.canUpdateViews()) {
                    return@d
                }
                // Completed styles replace the combo number with the progress bar; other styles
                // show the combo day count.
                if (isCompletedStyle(entranceData)) {
                    numberView.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    numberView.visibility = View.VISIBLE
                    numberView.setNumber(entranceData.comboDays, false)
                }
                container.visibility = View.VISIBLE
                // Style 1 is the goal met today: full wave, plus Lottie if an achievement is
                // unshown. Style 2 is the daytime state, and style 3 the evening state with the
                // action icon pulsing when an achievement is pending. Styles 4, 5 and 6 repeat
                // those three visuals without setting the text colour.
                when (entranceData.showStyle) {
                    1 -> {
                        waveView.setBackgroundImage(R.drawable.ic_today_progress_bg)
                        waveView.setHighlightImage(R.drawable.ic_today_progress_highlight)
                        waveView.setProgress(1f)
                        iconView.visibility = View.GONE
                        numberView.setCurrentTextColor(
                            ContextCompat.getColor(
                                context, R.color.main_entrance_solid
                            )
                        )
                        if (hasUnshownAchievement(context)) {
                            showLottieView()
                        }
                        releasePulseAnimator()
                    }
                    2 -> {
                        waveView.setBackgroundImage(R.drawable.ic_today_progress_bg)
                        waveView.setHighlightImage(R.drawable.ic_today_progress_highlight)
                        waveView.setProgress(progressRatio)
                        iconView.visibility = View.GONE
                        numberView.setCurrentTextColor(
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        )
                        hideLottieView()
                        releasePulseAnimator()
                    }
                    3 -> {
                        waveView.setBackgroundImage(R.drawable.ic_action_button_bg)
                        waveView.setHighlightImage(R.drawable.ic_action_button_fg)
                        waveView.setProgress(progressRatio)
                        iconView.visibility = View.VISIBLE
                        numberView.setCurrentTextColor(
                            ContextCompat.getColor(context, R.color.colorPrimary)
                        )
                        hideLottieView()
                        if (hasPendingAchievement(context)) {
                            startOrResumePulse()
                        }
                    }
                    4, 5, 6 -> {
                        if (entranceData.showStyle == 4) {
                            waveView.setBackgroundImage(R.drawable.ic_today_progress_bg)
                            waveView.setHighlightImage(R.drawable.ic_today_progress_highlight)
                            waveView.setProgress(1f)
                            iconView.visibility = View.GONE
                            if (hasUnshownAchievement(context)) {
                                showLottieView()
                            }
                            releasePulseAnimator()
                        } else if (entranceData.showStyle == 5) {
                            waveView.setBackgroundImage(R.drawable.ic_today_progress_bg)
                            waveView.setHighlightImage(R.drawable.ic_today_progress_highlight)
                            waveView.setProgress(progressRatio)
                            iconView.visibility = View.GONE
                            hideLottieView()
                            releasePulseAnimator()
                        } else {
                            waveView.setBackgroundImage(R.drawable.ic_action_button_bg)
                            waveView.setHighlightImage(R.drawable.ic_action_button_fg)
                            waveView.setProgress(progressRatio)
                            iconView.visibility = View.VISIBLE
                            hideLottieView()
                            if (hasPendingAchievement(context)) {
                                startOrResumePulse()
                            }
                        }
                    }
                }
                // Only non-completed styles post the delayed hint. This happens on a label change
                // or before any hint was shown, and only while the home page is visible.
                if (!isCompletedStyle(entranceData)) {
                    if ((isEntranceChanged(old, entranceData) || !hasShown) && isMainVisible()) {
                        handler.removeCallbacks(delayedRefresh)
                        handler.postDelayed(delayedRefresh, refreshDelayMillis)
                    }
                }
            } catch (e: Exception) {
                // Errors are swallowed; they are logged only in debug builds.
                if (DebugSettings.isDebug()) {
                    Log.e(logTag, "showEntranceIfNeed error: ${e.message}")
                }
            }
        }
    }

    /**
     * A missing previous entrance always counts as changed. Otherwise only the labels are
     * compared. Example: style 2 going from combo 0 to combo 5 changes the label and counts as
     * changed; style 2 going from combo 3 to 4 does not.
     */
    private fun isEntranceChanged(old: MainEntranceData?, new: MainEntranceData): Boolean {
        if (old == null) {
            return true
        }
        val oldTitle = getEntranceLabel(old)
        return !TextUtils.equals(oldTitle, getEntranceLabel(new))
    }

    /**
     * Needs both fragment.D0() and a MainActivity host that reports its home page as visible; a
     * detached or differently hosted fragment gives false.
     */
    private fun isMainVisible(): Boolean {
        if (fragment.D0()) {
            return (fragment.activity as? MainActivity)?.isHomePageVisible() == true
        }
        return false
    }

    /**
     * Counts the run of goal-meeting days ending yesterday. Fewer than three records gives null.
     * Records dated after yesterday's start are skipped. A goal-meeting record dated yesterday
     * starts combo at 1, and each later goal-meeting record exactly one day before the last
     * counted one adds 1. Any other record ends the walk with allCompleted false, so a run longer
     * than one is counted only when records come newest first.
     */
    private fun buildEntranceFromHistory(context: Context): MainEntranceData? {
        if (DebugSettings.isDebug()) {
            Log.d(logTag, StringDecryptor.decrypt("", ""))
        }
        val currentDate = System.currentTimeMillis()
        val list = StepHistory.getDailyRecords()
        val defaultGoal = DebugSettings.getStepGoal(context)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentDate
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = DayUtils.getDayStart(calendar)
        if (list.size <= 2) {
            return null
        }
        // 统计截至昨天的连续达标天数
        var combo = 0
        var lastRecord: DayRecord? = null
        // Example with goal 6000: yesterday 9000, the day before 8000, three days ago 3000. combo
        // becomes 1, then 2, then the 3000 record stops the walk. allCompleted is false and
        // createEntranceData receives 2.
        val allCompleted = list.all { record ->
            if (record.date > yesterday) {
                return@all true
            }
            if (record.steps() >= defaultGoal) {
                if (record.date == yesterday) {
                    lastRecord = record
                    combo = 1
                    return@all true
                }
                val before = lastRecord
                if (before != null && DayUtils.daysBetween(context, record.date, before.date) == 1) {
                    combo++
                    lastRecord = record
                    return@all true
                }
            }
            false
        }
        // Today's steps are refreshed only now, just before comparing them with the goal.
        DebugSettings.refreshTodaySteps(context)
        // When every record up to yesterday extends the run, the completed styles are used: 4 if
        // today's goal is met, otherwise 6 at or after 18:00 and 5 before it.
        if (allCompleted) {
            if (DebugSettings.todaySteps >= defaultGoal) {
                return MainEntranceData(4, combo, currentDate)
            }
            val c = Calendar.getInstance()
            c.timeInMillis = currentDate
            c.set(Calendar.HOUR_OF_DAY, 18)
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            return if (currentDate >= c.timeInMillis) {
                MainEntranceData(6, combo, currentDate)
            } else {
                MainEntranceData(5, combo, currentDate)
            }
        }
        // A broken run falls back to styles 1 to 3, and createEntranceData still adds comboOffset
        // to the counted combo.
        return createEntranceData(context, combo)
    }

    /**
     * Uses DebugSettings.defaultComboDays as the combo in place of history.
     */
    private fun loadDefaultEntrance(context: Context): MainEntranceData? {
        return createEntranceData(context)
    }

    /**
     * Clears only the Lottie view and the icon pulse; container visibility is left as it is.
     */
    private fun resetViews() {
        hideLottieView()
        releasePulseAnimator()
    }

    private fun showLottieView() {
        lottieView.visibility = View.VISIBLE
    }

    private fun hideLottieView() {
        lottieView.visibility = View.GONE
    }

    /**
     * A paused animator resumes now only when no resume message is queued; if one is queued, the
     * handler resumes it after its delay. An animator that was never started is started, and one
     * already running is left alone.
     */
    private fun startOrResumePulse() {
        val animator = getPulseAnimator()
        if (animator.isPaused) {
            if (!handler.hasMessages(resumeWhat)) {
                animator.resume()
            }
        } else {
            if (!animator.isStarted) {
                animator.start()
            }
        }
    }

    /**
     * A started animator is ended and cancelled. The field is always set to null so the next
     * getPulseAnimator builds a new one.
     */
    private fun releasePulseAnimator() {
        pulseAnimator?.let {
            if (it.isStarted) {
                it.end()
                it.cancel()
            }
            pulseAnimator = null
        }
    }

    /**
     * Each 1000 ms cycle animates two holders through the evenly spaced keyframes 1.0, 1.15, 1.0,
     * 1.15, 1.0, peaking at 250 ms and 750 ms. The repeat count is infinite, but every repeat
     * pauses the animator and queues a resume 1000 ms later, so pulses alternate with one-second
     * rests.
     */
    private fun getPulseAnimator(): ValueAnimator {
        return pulseAnimator
            ?: run {
                val delay = 1000L
                val scale = PropertyValuesHolder.ofFloat(
                    StringDecryptor.decrypt("", ""),
                    1.0f, 1.15f, 1.0f, 1.15f, 1.0f
                )
                val scaleY = PropertyValuesHolder.ofFloat(
                    StringDecryptor.decrypt("", ""),
                    1.0f, 1.15f, 1.0f, 1.15f, 1.0f
                )
                this.pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, scale, scaleY).apply {
                    duration = delay
                    repeatCount = ValueAnimator.INFINITE
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            // Pausing here and letting the handler resume gives the rest between
                            // pulses, and the handler's visibility check keeps a hidden page from
                            // pulsing.
                            animation.pause()
                            handler.removeMessages(resumeWhat)
                            handler.sendEmptyMessageDelayed(resumeWhat, delay)
                        }
                    })
                    interpolator = LinearInterpolator()
                }
                pulseAnimator!!
            }
    }

    /**
     * Returns early if a receiver already exists, so repeated calls from initEntrance and
     * refreshVisibility register once. One receiver listens for seven local actions.
     */
    private fun registerReceiver(context: Context) {
        if (receiver != null) {
            return
        }
        if (DebugSettings.isDebug()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""))
        }
        receiver = EntranceReceiver()
        LocalBroadcast.getInstance(context)
            .registerReceiver(receiver!!, IntentFilter().apply {
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
                addAction(StringDecryptor.decrypt("", ""))
            })
    }

    /**
     * Clearing the field lets a later registerReceiver register a new receiver.
     */
    private fun unregisterReceiver() {
        val context = fragment.context ?: return
        receiver?.let {
            if (DebugSettings.isDebug()) {
                Log.i(logTag, StringDecryptor.decrypt("", ""))
            }
            LocalBroadcast.getInstance(context).unregisterReceiver(it)
            receiver = null
        }
    }

    /**
     * Body of delayedRefresh: the hint is logged only if the home page is still visible when the
     * delay ends.
     */
    private fun refreshIfMainVisible() {
        if (isMainVisible()) {
            showHint()
        }
    }

    /**
     * Re-reads the enable state on every app resume. Disabled hides the container; enabled redraws
     * and makes sure the receiver is registered.
     */
    private fun refreshVisibility() {
        if (DebugSettings.isDebug()) {
            Log.i(logTag, StringDecryptor.decrypt("", ""))
        }
        val context = fragment.context ?: return
        shouldShowViews = AchievementEntranceConfig.isEntranceEnabled(context)
        if (!shouldShowViews) {
            container.visibility = View.GONE
            return
        }
        refreshEntrance()
        registerReceiver(context)
    }

    private fun hasUnshownAchievement(context: Context): Boolean {
        return AchievementEntranceConfig.shouldShowLottie(context)
    }

    private fun hasPendingAchievement(context: Context): Boolean {
        return AchievementEntranceConfig.shouldPulseIcon(context)
    }

    /**
     * showStyle takes the values 1 to 6 produced in this file, comboDays is the run shown in the
     * number view, and time is the wall-clock millis at creation.
     */
    data class MainEntranceData(
        val showStyle: Int,
        val comboDays: Int,
        val time: Long,
    ) : Parcelable {

        /**
         * Read order must match writeToParcel: int, int, then long.
         */
        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readLong())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(showStyle)
            parcel.writeInt(comboDays)
            parcel.writeLong(time)
        }

        /**
         * Zero declares no special objects such as file descriptors in the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcelable requires a static CREATOR field, which this named companion object supplies.
         */
        companion object CREATOR : Parcelable.Creator<MainEntranceData> {
            override fun createFromParcel(parcel: Parcel): MainEntranceData {
                return MainEntranceData(parcel)
            }

            override fun newArray(size: Int): Array<MainEntranceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Ignores every broadcast while the fragment is stopped. One action only resets the visual
     * cues, and any other listed action schedules a refresh.
     */
    private inner class EntranceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (stopped) {
                return
            }
            if (TextUtils.equals(StringDecryptor.decrypt("", ""), intent?.action)) {
                resetViews()
            } else if (handler.hasMessages(refreshWhat)) {
                handler.removeMessages(refreshWhat)
                handler.sendEmptyMessageDelayed(refreshWhat, 8L)
            } else {
                handler.sendEmptyMessageDelayed(refreshWhat, 8L)
            }
        }
    }

}
