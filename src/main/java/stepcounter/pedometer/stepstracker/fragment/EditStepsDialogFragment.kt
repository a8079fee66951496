/*
 * A dialog for entering the step count of one chosen hour on a chosen day, and for saving it.
 * setupViews builds the hour labels, binds the rows and listeners, then fills the date, hour and
 * steps fields from selectedTime and selectedHour. onActivityResult takes a picked date or hour,
 * clamps future dates to now and refills the steps field from the records cached in Link. Saving
 * runs launchEditStep, then editStep. For today with the counter service running, editStep
 * broadcasts the edit; otherwise it writes through notCounterStepEditStep, then handles the
 * first-goal milestone and logging. The update methods use lateinit views and hourLabels, so
 * setupViews must run before them.
 */
package stepcounter.pedometer.stepstracker.fragment

import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.StepStore
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.model.StepInfo
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel
import stepcounter.pedometer.stepstracker.utils.AchievementFeedbackUtils
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil
import unnamed.ActivityHelper
import unnamed.AchievementNotifier
import unnamed.Analytics
import unnamed.Analytics5
import unnamed.AppUtils4
import unnamed.BaseDialogFragment3
import unnamed.BaseListAdapter
import unnamed.StepGoalInfo as CardState
import unnamed.CloseableUtils
import unnamed.CollectionUtils3
import unnamed.CommonUtils3
import unnamed.CommonUtils4
import unnamed.DateClickListener
import unnamed.CancelClickListener
import unnamed.EditStepsRowClickListener
import unnamed.EditRecord
import unnamed.IntentDispatcher
import unnamed.StepHistoryManager as Link
import unnamed.LocaleHelper
import unnamed.LogHelper
import unnamed.Milestone
import unnamed.Preloader
import unnamed.StepUtils
import unnamed.StepsClickListener
import unnamed.StepsWatcher
import unnamed.StringBuilderUtils
import unnamed.StringResolver
import unnamed.TaskRunnable4
import unnamed.Utils

/**
 * Fragment state lives in public fields so that listener classes and the companion's static save
 * path can read and change it directly.
 */
class EditStepsDialogFragment : BaseDialogFragment3() {

    /**
     * Holds the saved-state and argument keys, the picker request codes, the save routine
     * reachable from Java click listeners, and the day arithmetic used by the labels.
     */
    companion object {
        /**
         * KEY_PRESET_TIME is written from selectedTime in onSaveInstanceState and read back into
         * presetTime in onCreate, so it carries the chosen date across recreation.
         */
        @JvmField
        val KEY_PRESET_TIME = StringResolver.resolve("", "")
        @JvmField
        val KEY_HOUR = StringResolver.resolve("", "")
        @JvmField
        val KEY_RESTORED = StringResolver.resolve("", "")
        @JvmField
        val KEY_LAST_STEPS = StringResolver.resolve("", "")
        @JvmField
        val KEY_CHANGED = StringResolver.resolve("", "")
        @JvmField
        val KEY_SOURCE = StringResolver.resolve("", "")
        /**
         * Boolean extra set to true on the refresh intent sent at the end of
         * notCounterStepEditStep.
         */
        @JvmField
        val KEY_NOTIFY = StringResolver.resolve("", "")
        /**
         * Argument key read once in setupViews; a zero or missing value keeps the
         * construction-time default.
         */
        @JvmField
        val KEY_SELECTED_TIME = StringResolver.resolve("", "")

        @JvmField
        val TAG = "EditStepsDialogFragment"

        /**
         * Request codes matched in onActivityResult; only RESULT_OK replies with non-null data
         * change the selection.
         */
        private const val RC_DATE = 256
        private const val RC_TIME = 257

        // starts editStep for the save button's click listener (Java)
        @JvmStatic
        fun launchEditStep(dialog: EditStepsDialogFragment) {
            // Runs in the fragment's lifecycleScope, so the coroutine is cancelled if the fragment
            // is destroyed mid-save; saved is set only after editStep returns, which tells
            // onDismiss to skip session-end tracking.
            dialog.lifecycleScope.launch {
                editStep(dialog)
                dialog.saved = true
                dialog.dismissSafely()
            }
        }

        /**
         * Turns the dialog's current date, hour and typed steps into an EditRecord, delivers it by
         * broadcast or by a direct store write, then updates achievements and logs; it suspends
         * while disk reads and writes run on Dispatchers.IO.
         */
        suspend fun editStep(dialog: EditStepsDialogFragment) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dialog.selectedTime
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added before building the key.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Packs the date as year*10000 + month*100 + day, an eight-digit year-month-day
            // number; the 100L literal makes the arithmetic Long so the result is not truncated.
            val dateKey = (year * 100 + month) * 100L + day
            // Blank, non-numeric or overflowing input arrives here as 0.
            val stepsCount = dialog.getStepsInput()
            val hourOfDay = dialog.selectedHour

            val editRecord = EditRecord().apply {
                this.dateKey = dateKey
                this.hour = hourOfDay
                this.steps = stepsCount
            }

            val todayStamp = ActivityHelper.getTodayKey()
            // The cast yields null when the view model has no value, and then the state write is
            // skipped.
            val previousState = dialog.viewModel.stepInfo.value as CardState?
            previousState?.state = 1

            // An edit for today goes out as a package-restricted broadcast only when setupViews
            // found the counter service running, with date key, hour and steps as Long extras;
            // every other edit, including any past day, is stored directly.
            if (dateKey == todayStamp && dialog.shouldBroadcast) {
                val intent = Intent(StringResolver.resolve("", ""))
                intent.putExtra(StringResolver.resolve("", ""), dateKey)
                intent.putExtra(StringResolver.resolve("", ""), hourOfDay.toLong())
                intent.putExtra(StringResolver.resolve("", ""), stepsCount.toLong())
                dialog.activity?.sendBroadcast(intent.setPackage(StringResolver.resolve("", "")))
            } else {
                dialog.notCounterStepEditStep(editRecord, todayStamp)
            }

            // If the fragment has detached during the suspending write, the milestone check and
            // logging are skipped.
            val context = dialog.context ?: return

            if (todayStamp == dateKey) {
                AchievementNotifier.saveIntMapEntry(dialog.selectedHour, stepsCount, dateKey, context)
            } else {
                // For a past day, the stored record is loaded from disk only while the
                // FirstReachStep milestone is still locked, so the IO read is avoided once it has
                // been earned.
                val milestoneUnlocked = BaseListAdapter.isMilestoneUnlocked(context, Milestone.FirstReachStep)
                if (!milestoneUnlocked) {
                    val stepInfo: StepInfo? = withContext(Dispatchers.IO) {
                        StepStore.loadRecord(context, dateKey)
                    }
                    // The stepsTotal > 0 guard keeps an empty day from unlocking the milestone
                    // when the goal itself is zero.
                    val goalReached = stepInfo != null &&
                            stepInfo.stepsTotal > 0 &&
                            stepInfo.stepsTotal >= StepUtils.getGoal(context)
                    if (goalReached) {
                        AchievementNotifier.unlockAchievementForced(Analytics5.notifier, context, Milestone.FirstReachStep)
                    }
                }
            }

            // The log line joins date key, hour and steps in that order into one builder before it
            // is handed to LogHelper.
            val logBuilder = StringBuilder()
            StringBuilderUtils.appendLongWith(editRecord.dateKey, "", "", logBuilder)
            CommonUtils3.appendInt(editRecord.hour, "", "", logBuilder)
            LogHelper.getInstance().appendLog(
                context,
                CommonUtils3.buildPrefixedInt(editRecord.steps, "", "", logBuilder)
            )

            if (dialog.sourceTag == StringResolver.resolve("", "")) {
                CloseableUtils.logAnalyticsEvent(
                    context,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", "")
                )
            }
        }

        /**
         * Truncates to local midnight in the default time zone, so two times on the same calendar
         * day map to the same value.
         */
        fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        /**
         * Rounding instead of truncating keeps a daylight-saving day of 23 hours (23/24 ≈ 0.96)
         * counted as one day. abs drops the direction, so callers must compare the times
         * themselves to know which is earlier.
         */
        fun daysBetween(from: Long, to: Long): Int {
            val diffMs = abs(startOfDay(to) - startOfDay(from))
            return Math.round(diffMs / (24 * 60 * 60 * 1000.0)).toInt()
        }
    }

    /**
     * Twenty-four display strings indexed by selectedHour, filled in setupViews.
     */
    lateinit var hourLabels: Array<String>
    /**
     * Defaults to the moment the fragment is constructed; setupViews may replace it with the
     * argument time or with presetTime.
     */
    var selectedTime: Long = System.currentTimeMillis()
    var selectedHour = 0
    /**
     * Assigned only in onCreate from saved state, so a nonzero value marks a recreated dialog.
     */
    var presetTime = 0L
    /**
     * When true, updateStepsField returns without touching the field, and onDismiss reports the
     * session as changed.
     */
    var restored = false
    /**
     * Captured once in setupViews from StepUtils.isServiceRunning; it decides between broadcast
     * and direct write for today.
     */
    var shouldBroadcast = true
    /**
     * The count last written into stepsEdit by updateStepsField, kept across recreation.
     */
    var lastSteps = 0
    var changed = false
    var sourceTag = ""
    /**
     * Set only after a save completes; it stops onDismiss from recording an abandoned session.
     */
    var saved = false

    lateinit var dateText: TextView
    lateinit var timeText: TextView
    lateinit var stepsEdit: EditText
    lateinit var saveButton: TextView
    lateinit var cancelButton: ImageView
    lateinit var dateBg: View
    lateinit var timeBg: View
    lateinit var stepsBg: View
    lateinit var stepsWatcher: StepsWatcher

    lateinit var viewModel: TodayViewModel

    override val layoutId: Int get() = R.layout.dialog_edit_steps

    override val titleKey: String get() = StringResolver.resolve("", "")

    override fun setupViews(dialogView: View) {
        // Resize mode lets the window shrink for the soft keyboard so the steps field and save
        // button stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val ctx = dialogView.context

        // A fresh open logs the source event and session start below; a recreated dialog skips
        // both so they are not counted twice.
        val hasPreset = presetTime != 0L

        if (!hasPreset) {
            CloseableUtils.logAnalyticsEvent(context, KEY_SOURCE, StringResolver.resolve("", ""), "", null)
        }

        // The argument time applies first and presetTime overrides it. The hour is derived from
        // selectedTime only on a fresh open, because on recreation onCreate has already restored
        // it from KEY_HOUR.
        val preset = arguments?.getLong(KEY_SELECTED_TIME, 0L) ?: 0L
        if (preset != 0L) {
            selectedTime = preset
        }

        if (presetTime != 0L) {
            selectedTime = presetTime
        } else {
            val hourCal = Calendar.getInstance()
            hourCal.timeInMillis = selectedTime
            selectedHour = hourCal.get(Calendar.HOUR_OF_DAY)
        }

        if (!hasPreset) {
            val ctx2 = context
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (ctx2 != null) {
                RetentionEvents.lastSessionStart = SystemClock.elapsedRealtime()
                CommonUtils4.logEventWithSuffix(ctx2, StringResolver.resolve("", ""), StringResolver.resolve("", ""), hour.toString())
            }
        }

        val hostActivity = activity
        if (hostActivity != null) {
            ActivityHelper.setupActivity(hostActivity)
            // The service check happens once per setup, so a service started or stopped while the
            // dialog is open is not seen by the save path.
            shouldBroadcast = StepUtils.isServiceRunning(hostActivity)
            viewModel = ViewModelProvider(hostActivity).get(TodayViewModel::class.java)
        }

        // Each label pairs an index with the next hour, so index 13 pairs 13 with 14 and index 23
        // pairs 23 with 24; padding and separator text come from the resolved strings.
        hourLabels = Array(24) { index ->
            when {
                index < 9 -> {
                    val builder = StringBuilder()
                    CommonUtils3.appendInt(index, "", "", builder)
                    CommonUtils3.appendInt(index + 1, "", "", builder)
                    CommonUtils3.buildWithSuffix("", "", builder)
                }
                index < 10 -> {
                    val builder = StringBuilder()
                    CommonUtils3.appendInt(index, "", "", builder)
                    CommonUtils3.appendInt(index + 1, "", "", builder)
                    CommonUtils3.buildWithSuffix("", "", builder)
                }
                else -> {
                    val builder = Utils.intToBuilder(index)
                    CommonUtils3.appendInt(index + 1, "", "", builder)
                    CommonUtils3.buildWithSuffix("", "", builder)
                }
            }
        }

        // Stops before any view is bound when there is no host activity.
        val act = activity ?: return

        val titleView = dialogView.findViewById<TextView>(R.id.tv_title)
        val hintView = dialogView.findViewById<TextView>(R.id.tv_hint)
        dateBg = dialogView.findViewById(R.id.view_date_bg)
        timeBg = dialogView.findViewById(R.id.view_time_bg)
        stepsBg = dialogView.findViewById(R.id.view_steps_bg)
        dateText = dialogView.findViewById(R.id.tv_date)
        timeText = dialogView.findViewById(R.id.tv_time)
        stepsEdit = dialogView.findViewById(R.id.et_steps)
        saveButton = dialogView.findViewById(R.id.tv_bt_save)
        cancelButton = dialogView.findViewById(R.id.iv_bt_cancel)

        // The date and time rows share one listener type, told apart by the index 0 or 1.
        dateBg.setOnClickListener(EditStepsRowClickListener(this, 0))
        timeBg.setOnClickListener(EditStepsRowClickListener(this, 1))
        stepsBg.setOnClickListener(DateClickListener(this))
        saveButton.setOnClickListener(EditStepsClickListener(this))
        cancelButton.setOnClickListener(CancelClickListener(this))
        stepsEdit.setOnClickListener(StepsClickListener())

        stepsWatcher = StepsWatcher(this, 0)
        stepsEdit.addTextChangedListener(stepsWatcher)

        // Date goes first because updateDateLabel may pull selectedHour back to the current hour
        // and refresh the time label; the steps field then reads the clamped hour.
        updateDateLabel()
        updateTimeLabel()
        updateStepsField()

        stepsEdit.postDelayed(TaskRunnable4(14, stepsEdit, act), 200L)
    }

    /**
     * Results other than RESULT_OK go to the superclass untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            RC_DATE -> {
                if (data == null) return
                // A missing extra keeps the previous time, and a picked future moment is clamped
                // to now.
                selectedTime = data.getLongExtra(StringResolver.resolve("", ""), selectedTime)
                val now = System.currentTimeMillis()
                selectedTime = if (selectedTime > now) {
                    now
                } else {
                    selectedTime
                }
                val ctx = context
                val daysDiff = daysBetween(selectedTime, System.currentTimeMillis())
                if (ctx != null) {
                    // Buckets the distance from today for analytics: 0, 1, 2–3, 4–7, or more days,
                    // so a date five days back lands in the 4–7 bucket.
                    val label = when {
                        daysDiff <= 0 -> StringResolver.resolve("", "")
                        daysDiff == 1 -> StringResolver.resolve("", "")
                        daysDiff <= 3 -> StringResolver.resolve("", "")
                        daysDiff <= 7 -> StringResolver.resolve("", "")
                        else -> StringResolver.resolve("", "")
                    }
                    CommonUtils4.logEventWithSuffix(ctx, StringResolver.resolve("", ""), StringResolver.resolve("", ""), label)
                }
                updateDateLabel()
                updateStepsField()
            }
            RC_TIME -> {
                if (data == null) return
                // The old hour is captured before it is overwritten so the event can report both;
                // each is shown one-based, so hour 0 is logged as 1.
                val oldHour = selectedHour
                selectedHour = data.getIntExtra(StringResolver.resolve("", ""), selectedHour)
                val ctx2 = context
                val newHour = selectedHour
                if (ctx2 != null) {
                    val label = CommonUtils4.joinNonEmpty(
                        String.format(Locale.ENGLISH, StringResolver.resolve("", ""), oldHour + 1),
                        String.format(Locale.ENGLISH, StringResolver.resolve("", ""), newHour + 1)
                    )
                    CommonUtils4.logEventWithSuffix(ctx2, StringResolver.resolve("", ""), StringResolver.resolve("", ""), label)
                }
                updateTimeLabel()
                // Refilling after an hour change shows that hour's stored count instead of the
                // previous hour's.
                updateStepsField()
            }
        }
    }

    /**
     * Any parse failure, such as an empty field or a number beyond Int range, yields 0, and that 0
     * is then saved.
     */
    fun getStepsInput(): Int {
        return try {
            stepsEdit.text?.toString()?.toInt() ?: 0
        } catch (ex: Exception) {
            ex.printStackTrace()
            0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation; a fresh dialog keeps the field defaults.
        if (savedInstanceState == null) return
        presetTime = savedInstanceState.getLong(KEY_PRESET_TIME, 0L)
        selectedHour = savedInstanceState.getInt(KEY_HOUR, 0)
        restored = savedInstanceState.getBoolean(KEY_RESTORED, false)
        lastSteps = savedInstanceState.getInt(KEY_LAST_STEPS, 0)
        changed = savedInstanceState.getBoolean(KEY_CHANGED, false)
    }

    /**
     * Saves the edited record and updates the card state accordingly.
     */
    suspend fun notCounterStepEditStep(record: EditRecord, todayStamp: Long) {
        // Nothing is saved when the fragment has no host activity.
        val act = activity ?: return
        // A null result from the store ends the method, so the cache, view model, refresh intent
        // and widgets are left unchanged.
        val stepInfo: StepInfo = withContext(Dispatchers.IO) {
            StepStore.updateRecord(act, record.dateKey, record.hour.toLong(), record.steps.toLong())
        } ?: return

        val link = Link.getInstance()
        // The write to the shared history instance is made while holding its lock, so it cannot
        // interleave with other code that synchronizes on the same instance.
        synchronized(link) {
            link.saveStepInfo(act, todayStamp, stepInfo, false, true, null)
        }

        // Update live view model state if this is today
        if (record.dateKey == todayStamp) {
            StepUtils.applyStepInfo(act, stepInfo, false, true)
            val cardState = viewModel.stepInfo.value as CardState?
            cardState?.state = 1
        } else {
            val cardState = viewModel.stepInfo.value as CardState?
            cardState?.state = 2
        }
        val notifyIntent = Intent(StringResolver.resolve("", ""))
        notifyIntent.putExtra(KEY_NOTIFY, true)
        // The refresh intent goes through IntentDispatcher with KEY_NOTIFY set to true.
        IntentDispatcher.get(act).send(notifyIntent)
        // Widgets are refreshed only when the edited record is for today.
        if (ActivityHelper.isToday(record.dateKey)) {
            WidgetsUtil.updateWidgets(act, null)
        }
        Preloader.ensureLoaded()
        AchievementFeedbackUtils.triggerAchievementCheck(6, act)
    }

    /**
     * Chooses the date text: "today", then "yesterday" (exactly one day apart and earlier than
     * today, since daysBetween loses direction), then a locale pattern for the current year, else
     * year, month and day with single-digit parts padded. It also keeps a today selection from
     * pointing at a future hour.
     */
    fun updateDateLabel() {
        val ctx = activity ?: return
        val time = selectedTime

        val today = Calendar.getInstance()
        today.timeInMillis = startOfDay(today.timeInMillis)

        val selected = Calendar.getInstance()
        selected.timeInMillis = startOfDay(time)

        val label = when {
            today.timeInMillis == selected.timeInMillis -> {
                ctx.getString(R.string.common_date_today)
            }
            daysBetween(today.timeInMillis, selected.timeInMillis) == 1 &&
                    selected.timeInMillis < today.timeInMillis -> {
                ctx.getString(R.string.common_date_yesterday)
            }
            selected.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> {
                val locale = CollectionUtils3.currentLocale(ctx)
                val pattern = if (LocaleHelper.normalizeLanguage(locale.language) == StringResolver.resolve("", "")) {
                    StringResolver.resolve("", "")
                } else {
                    StringResolver.resolve("", "")
                }
                SimpleDateFormat(pattern, locale).format(Date(selected.timeInMillis))
            }
            else -> {
                val month = selected.get(Calendar.MONTH) + 1
                val day = selected.get(Calendar.DAY_OF_MONTH)
                // Month and day below 10 are built with a prefix, so a third month becomes a
                // padded two-character string, matching two-digit months.
                val monthStr = if (month < 10) CommonUtils3.buildPrefixedInt(month, "", "", StringBuilder()) else month.toString()
                val dayStr = if (day < 10) CommonUtils3.buildPrefixedInt(day, "", "", StringBuilder()) else day.toString()
                val builder = Utils.intToBuilder(selected.get(Calendar.YEAR))
                CommonUtils3.appendString("", "", builder, monthStr)
                CommonUtils3.buildWithString("", "", builder, dayStr)
            }
        }

        dateText.text = label

        val daysDiff = daysBetween(selectedTime, System.currentTimeMillis())
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // If today is selected and the chosen hour is later than the current hour, for example 20
        // at 15:30, the hour drops to 15 and the time label is redrawn.
        if (daysDiff == 0 && selectedHour > currentHour) {
            selectedHour = currentHour
            updateTimeLabel()
        }
    }

    /**
     * Prefills the steps field with the count stored for the selected day and hour, taken from the
     * records cached in Link. Nothing happens after a restore or while detached, so a restored
     * entry is not overwritten.
     */
    fun updateStepsField() {
        if (restored || activity == null) return

        val nowCal = Calendar.getInstance()
        val currentHour = nowCal.get(Calendar.HOUR_OF_DAY)
        val todayStamp = ActivityHelper.dayStamp(nowCal)

        val selectedCal = Calendar.getInstance()
        selectedCal.timeInMillis = selectedTime
        val selectedDateStamp = ActivityHelper.dayStamp(selectedCal)

        var stepsForHour = 0

        // The first cached record whose mDate matches the selected day is used; with no match, or
        // no hour map, the field shows 0.
        val matchingInfo = Link.getStepInfoList().firstOrNull { stepInfo ->
            stepInfo.mDate == selectedDateStamp
        }

        if (matchingInfo != null && matchingInfo.mHourMap != null) {
            // Get existing hour steps
            stepsForHour = matchingInfo.mHourMap[selectedHour]?.steps ?: 0

            // If current hour and today, add unaccounted delta steps
            if (selectedDateStamp == todayStamp && selectedHour == currentHour) {
                // Example: a day total of 5000 with hour entries summing to 4200 adds 800 to the
                // current hour; a zero or negative difference adds nothing.
                val accountedSteps = matchingInfo.mHourMap.values.sumOf { it.steps }
                val unaccounted = matchingInfo.stepsTotal - accountedSteps
                if (unaccounted > 0) {
                    stepsForHour += unaccounted
                }
            }
        }

        // The watcher is detached while the text is set, so this programmatic fill is not seen as
        // a user edit, and the cursor is then moved to the end.
        stepsEdit.removeTextChangedListener(stepsWatcher)
        stepsEdit.setText(stepsForHour.toString())

        try {
            val len = stepsEdit.text?.length ?: 0
            stepsEdit.setSelection(len)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        stepsEdit.addTextChangedListener(stepsWatcher)
        // Records what was prefilled, for comparison with later user input.
        lastSteps = stepsForHour
    }

    fun updateTimeLabel() {
        // Forcing left-to-right keeps the digits in order; right-to-left locales are handled below
        // by swapping the two parts of the label.
        timeText.textDirection = View.TEXT_DIRECTION_LTR
        var label = hourLabels[selectedHour]
        if (LocaleHelper.isRtlLayout(context)) {
            val parts = label.split(StringResolver.resolve("", ""))
            // Labels that do not split into exactly two parts are shown unchanged.
            if (parts.size == 2) {
                label = "${parts[1]}${StringResolver.resolve("", "")}${parts[0]}"
            }
        }
        timeText.text = label
    }

    /**
     * Hides the keyboard whenever the dialog pauses; a missing context or a failed cast skips the
     * call.
     */
    override fun onPause() {
        super.onPause()
        if (isAdded) {
            val ctx = context
            val imm = ctx?.getSystemService(StringResolver.resolve("", "")) as? InputMethodManager
            imm?.hideSoftInputFromWindow(stepsEdit.windowToken, 0)
        }
    }

    /**
     * Shows the keyboard again on resume, targeting the steps field.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            val ctx = context
            val imm = ctx?.getSystemService(StringResolver.resolve("", "")) as? InputMethodManager
            imm?.showSoftInput(stepsEdit, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // selectedTime is stored under the preset key, so a recreated dialog gets a nonzero
        // presetTime and keeps the chosen date.
        outState.putLong(KEY_PRESET_TIME, selectedTime)
        outState.putInt(KEY_HOUR, selectedHour)
        outState.putBoolean(KEY_RESTORED, restored)
        outState.putInt(KEY_LAST_STEPS, lastSteps)
        outState.putBoolean(KEY_CHANGED, changed)
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        val host = activity
        // A dismissal caused by a configuration change is skipped, so rotation neither flushes
        // analytics nor records a session end; a real close without saving reports whether the
        // user changed or restored anything.
        if (host?.isChangingConfigurations != true) {
            Analytics.flush()
            AppUtils4.resetFlags()
            if (!saved) {
                RetentionEvents.trackSessionEnd(context, true, changed || restored)
            }
        }
    }
}
