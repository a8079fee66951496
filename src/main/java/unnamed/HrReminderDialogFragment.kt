/*
 * Bottom-sheet dialog that edits the heart-rate reminder, which is stored as a start time encoded
 * as HHMM and a 7-bit repeat-day mask. setupViews takes its values either from instance state
 * restored in onCreate or from stored preferences. It then builds one DayItem per mask bit and
 * shows them in a two-column grid. Confirm writes the values through saveSettings, schedules the
 * reminder and notifies the host's ResultCallback. HourReminderDialog.ReminderState.isDialogShown
 * is set while the dialog is open and reset in onDismiss, except during a configuration change.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import app.dialog.HourReminderDialog
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils

open class HrReminderDialogFragment : BaseBottomSheetDialog() {

    /**
     * Holds one item per day index 0 to 6; item i matches bit i of the repeat mask.
     */
    val dayItems: ArrayList<DayItem> = arrayListOf()

    lateinit var confirmButton: TextView
    private lateinit var repeatDaysList: RecyclerView
    private lateinit var startRow: View
    private lateinit var startTimeText: TextView
    private lateinit var startDropDownIcon: ImageView

    private lateinit var dayNames: Array<String>
    /**
     * HHMM encoding, so 2000 means 20:00 and 745 means 7:45.
     */
    private var startTime = 2000
    private var sourceTag: String = ""

    /**
     * -1 means nothing was restored. setupViews uses this to tell a fresh open from a recreation.
     */
    private var pendingStartTime: Int = -1
    private var savedRepeatDays: Long = -1L

    private val dayKeys: ArrayList<String> = arrayListOf(
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""),
        StringResolver.resolve("", "")
    )

    private val startTimeHolder = Lazy2 { startTime }
    private val repeatDaysHolder = Lazy2 { getRepeatDaysMask() }

    override fun getLayoutId(): Int = R.layout.dialog_set_hr_reminder

    override fun setupViews(context: Context, view: View) {
        sourceTag = arguments?.getString(StringResolver.resolve("", ""), "") ?: ""
        // On recreation the open event and the daily-open record are skipped, so a rotation is not
        // counted as a new open.
        val isRestoring = pendingStartTime != -1
        if (!isRestoring) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            if (!StringUtils.isEmpty(sourceTag)) {
                // The source-tagged event is logged only for a non-empty tag; the stored-flag
                // branch wins over the enabled-flag branch, and if neither flag is set nothing is
                // logged.
                if (ConfigAdapter.isStoredFlagSet(context)) {
                    CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(context)), sourceTag))
                } else if (ConfigAdapter.isFlagEnabled(context)) {
                    CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(context)), sourceTag))
                }
            }
        }

        HourReminderDialog.ReminderState.isDialogShown = true
        if (!isRestoring) {
            BpHrCardUtils.recordHrDailyOpen(context)
        }

        // The dialog cannot be cancelled by tapping outside or pressing back, so only the cancel
        // and confirm buttons close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        confirmButton = view.findViewById(R.id.tv_confirm_button)

        startRow = view.findViewById(R.id.v_start)
        startRow.layoutParams?.let {
            // Each row gets half of the screen width minus 59dp, using integer division; for
            // example, (1080 − 177) / 2 = 451.
            it.width = (AppUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.cm_dp_59)) / 2
        }

        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            it.stepsTracker2()
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            dismiss()
        }

        // Settings are saved before dismiss, and the host callback and ad call follow after it.
        confirmButton.setOnClickListener { view2 ->
            view2.stepsTracker2()
            saveSettings()
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""))
            dismiss()
            getHostCallback()?.onReminderSet()
            AdServerConfig.show5050AfterSettingInterval(context)
        }

        view.findViewById<TextView>(R.id.tv_title).setText(R.string.hr_reminder_title)
        view.findViewById<TextView>(R.id.tv_desc).setText(R.string.hr_reminder_desc)

        repeatDaysList = view.findViewById(R.id.rv_repeat_days)
        startDropDownIcon = view.findViewById(R.id.iv_start_drop_down)
        startTimeText = view.findViewById(R.id.tv_date_start)

        startTime = if (isRestoring) pendingStartTime else StepUtils.getLong(context, StringResolver.resolve("", ""), 2000L).toInt()
        startTimeText.text = formatTime(startTime)

        startRow.setOnClickListener { openTimePicker() }

        // The array is indexed 0 to 6 below, so it must hold at least seven names.
        dayNames = resources.getStringArray(2130903048)
        // The default -1L has every bit set, so with nothing stored all seven days start selected.
        val saved = if (savedRepeatDays != -1L) savedRepeatDays else StepUtils.getLong(context, StringResolver.resolve("", ""), -1L)

        dayItems.clear()
        for (i in 0 until 7) {
            // Bit i of the saved mask marks day i as selected
            val day = DayItem(dayNames[i], ((1 shl i).toLong() and saved) != 0L).apply {
                selectedBg = R.drawable.dr_days_selected_bg
                unselectedBg = R.drawable.dr_days_unselected_bg
                selectedTextColor = context.getColor(R.color.white)
                unselectedTextColor = context.getColor(R.color.white)
            }
            dayItems += day
        }

        val adapter = DayAdapter(dayItems)
        repeatDaysList.isNestedScrollingEnabled = false
        repeatDaysList.layoutManager = GridLayoutManager(context, 2)
        repeatDaysList.addItemDecoration(SpacingDecoration(context), -1)
        repeatDaysList.adapter = adapter

        // Only an explicitly stored empty mask disables confirm, shown at half opacity.
        if (saved == 0L) {
            confirmButton.alpha = 0.5f
            confirmButton.isEnabled = false
        }

        adapter.selectionListener = SelectionCallback(this, 6)
    }

    /** Lets the user pick the reminder time (24-hour picker); the row shows the new time. */
    private fun openTimePicker() {
        // Splits HHMM into hour and minute: 2000 gives hour 20 and minute 0.
        val picker = HourPickerDialog.Builder()
            .hour(startTime / 100)
            .minute(startTime % 100)
            .use24Hour(true)
            .newInstance()
        picker?.setOnTimeSetListener { start, _ ->
            val parts = start.split(":")
            startTime = parts[0].toInt() * 100 + parts[1].toInt()
            startTimeText.text = formatTime(startTime)
        }
        picker?.show(childFragmentManager, HourPickerDialog::class.java.simpleName)
    }

    /** The notification permission came while the dialog is open: its reminder is saved and set up (HrHistoryActivity's name for saveSettings). */
    fun onPermissionGranted() {
        saveSettings()
    }

    /**
     * Sets bit i for each checked item i, so items 0 and 2 checked give 1 + 4 = 5. This needs all
     * seven items to exist, or the index goes out of bounds.
     */
    fun getRepeatDaysMask(): Int {
        var mask = 0
        for (i in 0 until 7) {
            if (dayItems[i].isChecked) mask = mask or (1 shl i)
        }
        return mask
    }

    fun getHostCallback(): ResultCallback? {
        // The host activity is tried first, then the parent fragment; if neither implements
        // ResultCallback, the result is null.
        return (activity as? ResultCallback) ?: (parentFragment as? ResultCallback)
    }

    private fun formatTime(hhmm: Int): String {
        // Today's date is used with only the hour, minute and zeroed seconds set, so just the time
        // part matters to the formatter.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hhmm / 100)
            set(Calendar.MINUTE, hhmm % 100)
            set(Calendar.SECOND, 0)
        }
        return ActivityHelper.getTimeFormat(false).format(calendar.time)
    }

    fun saveSettings() {
        // Does nothing once the fragment has no context. It writes the enabled flag, the mask and
        // the time, in that order, before calling scheduleHrReminder.
        val context = context?.applicationContext ?: return
        StepUtils.putBoolean(context, StringResolver.resolve("", ""), true)
        StepUtils.putLong2(context, StringResolver.resolve("", ""), getRepeatDaysMask().toLong())
        StepUtils.putLong2(context, StringResolver.resolve("", ""), startTime.toLong())
        ScheduleUtils.scheduleHrReminder(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated dialog restores values; a fresh one keeps the -1 sentinels.
        if (savedInstanceState == null) return
        pendingStartTime = savedInstanceState.getInt(KEY_START_TIME, -1)
        savedRepeatDays = savedInstanceState.getLong(KEY_REPEAT_DAYS, -1L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_START_TIME, startTime)
        // The mask is saved only after setupViews has built all seven items, because
        // getRepeatDaysMask indexes all seven.
        if (dayItems.size == 7) outState.putLong(KEY_REPEAT_DAYS, getRepeatDaysMask().toLong())
    }

    override fun onDismiss(dialog: DialogInterface) {
        val activity = activity
        // During a configuration change the shared ReminderState is left untouched, so the
        // recreated dialog still counts as shown.
        if (activity != null && activity.isChangingConfigurations) {
            super.onDismiss(dialog)
            return
        }

        HourReminderDialog.ReminderState.isDialogShown = false
        HourReminderDialog.ReminderState.isSaving = false
        HourReminderDialog.ReminderState.isResultPending = false
        // Any exception from clearing the activity's pending flags or from the base onDismiss is
        // printed and not rethrown.
        try {
            (getActivity() as? MainActivity)?.clearPendingFlags(1)
            super.onDismiss(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Bundle keys for the restored start time and repeat mask, read back in onCreate.
         */
        private val KEY_REPEAT_DAYS = StringResolver.resolve("", "")
        private val KEY_START_TIME = StringResolver.resolve("", "")
        private val cache = AchievementNotifier(10)
    }
}
