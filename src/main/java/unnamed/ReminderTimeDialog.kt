/*
 * Shows a bottom sheet that can't be cancelled by the user, where they pick a reminder time and
 * the weekdays it repeats on, then stores both through StepUtils and calls
 * ScheduleUtils.rescheduleAll. The time is an hour-minute integer (2030 means 20:30), and the days
 * are a seven-bit mask whose bit i matches weekDays[i] and dayItems[i]. onCreate restores unsaved
 * choices from the instance bundle, onViewCreated prefers them over stored values, and
 * onSaveInstanceState writes them back. Both buttons save before dismissing; confirm also sets
 * ReminderState and asks the host for notification permission. onDismiss clears ReminderState
 * unless the activity is changing configuration.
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

import app.dialog.WaterReminderDialog.ReminderListener
import app.dialog.WaterReminderDialog.ReminderState
import stepcounter.pedometer.stepstracker.MainActivity
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils

import java.util.Calendar

open class ReminderTimeDialog : BaseBottomSheetDialog() {

    /**
     * Reference to the picker most recently opened from vStart; each tap on vStart replaces it.
     */
    private var timePickerDialog: HourPickerDialog? = null
    /**
     * Holds seven entries in weekday order, filled in onViewCreated; index i matches bit i of the
     * repeat mask, and the adapter toggles these same objects, so getRepeatDaysMask reads the
     * user's current choice.
     */
    private val dayItems = arrayListOf<DayItem>()
    private lateinit var tvConfirmButton: TextView
    private lateinit var rvRepeatDays: RecyclerView
    /**
     * Looked up on first use and cached, including a null result, so a host that becomes available
     * later is not seen.
     */
    private val host by lazy { getHostListener() }
    private lateinit var vStart: View
    private lateinit var weekDays: Array<String>

    init {
        StringCodec.decode("", "")
    }

    private var startTime = ""
    /**
     * -1 means nothing was restored; onCreate sets it from the instance bundle, and it also keeps
     * the open analytics event and recordBpDailyOpen from firing again after recreation.
     */
    private var savedTime = -1
    /**
     * -1L means no restored day mask, so onViewCreated falls back to the stored mask.
     */
    private var savedDays = -1L
    /**
     * Hour-minute integer: hours times 100 plus minutes, so the default 2000 is 20:00.
     */
    private var startTimeHour = 2000

    private lateinit var hourLabel: TextView
    private val weekDayPickerAdapter by lazy { DayAdapter(dayItems) }
    private lateinit var hotspotTimeHour: ImageView

    override fun getLayoutId() = R.layout.dialog_set_hr_reminder

    override fun onViewCreated(context: Context, view: View) {
        // The suffixed analytics events here and on confirm are logged only when startTime is
        // non-empty.
        startTime = arguments?.getString(StringCodec.decode("", ""), "") ?: ""
        if (savedTime == -1) {
            CloseableUtils.logAnalyticsEvent(context, StringCodec.decode("", ""), StringCodec.decode("", ""))
            if (!StringUtils.isEmpty(startTime)) {
                // The stored flag wins; the device-tag variant is logged only when that flag is
                // unset and isFlagEnabled is true.
                if (ConfigAdapter.isStoredFlagSet(context)) {
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(context)), startTime)
                    )
                } else if (ConfigAdapter.isFlagEnabled(context)) {
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(context)), startTime)
                    )
                }
            }
        }
        // Cleared again in onDismiss.
        ReminderState.isShowing = true
        if(savedTime == -1){
            BpHrCardUtils.recordBpDailyOpen(context)
        }
        // Outside taps and back presses can't close the sheet, so the two buttons are the normal
        // way out, and both of them save.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        tvConfirmButton = view.findViewById(R.id.tv_confirm_button)
        vStart = view.findViewById<View>(R.id.v_start)
        // Half of the screen width minus a fixed margin, in integer pixels; e.g. width 1080 and
        // margin 177 give (1080 - 177) / 2 = 451.
        val dp = (AppUtils.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.cm_dp_59)) / 2
        vStart.layoutParams?.width = dp
        // Cancel still stores the current time and days before dismissing, then tells the host
        // that the state changed.
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            saveSettings()
            dismiss()
            host?.onReminderStateChanged()
        }

        tvConfirmButton.setOnClickListener {
            CloseableUtils.logAnalyticsEvent(context,
                StringCodec.decode("", ""),
                StringCodec.decode("", ""))
            if (!StringUtils.isEmpty(startTime)){
                if (ConfigAdapter.isStoredFlagSet(context)){
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedString(context)), startTime))
                }else if(ConfigAdapter.isFlagEnabled(context)){
                    CommonUtils4.logEventWithSuffix(
                        context,
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        CommonUtils3.appendWithSuffix("", "", CommonUtils3.newBuilderFrom(ConfigAdapter.getCachedDeviceTag(context)), startTime))
                }

            }
            // These are set before dismiss(); onDismiss clears them again unless the activity is
            // changing configuration.
            ReminderState.wasConfirmed = true
            ReminderState.cancelled = false
            ReminderState.tag = startTime
            StepUtils.putStringSync(context,StringCodec.decode("", ""),startTime)
            StepUtils.putBoolean(context,StringCodec.decode("", ""),true)
            saveSettings()
            dismiss()
            // Runs after saveSettings, so the new time and mask are already stored.
            host?.requestNotificationPermission()
        }

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
        tvTitle.setText(2131887457)
        tvDesc.setText(2131887456)

        // Weekday picker
        rvRepeatDays = view.findViewById<RecyclerView>(R.id.rv_repeat_days)
        hotspotTimeHour = view.findViewById(R.id.iv_start_drop_down)
        hourLabel = view.findViewById(R.id.tv_date_start)

        // A time restored from the bundle beats the stored one; the stored default is also 2000
        // (20:00).
        startTimeHour = if (savedTime != -1) {
            savedTime
        } else {
            val long = StepUtils.getLong(context, StringCodec.decode("", ""), 2000L)
            // saveSettings stores the time as a long, and it is narrowed back here; HHMM values
            // fit easily in an Int.
            long.toInt()
        }
        hourLabel.text = formatTime(startTimeHour)
        vStart.setOnClickListener{
            // The picker is seeded by splitting the integer: 2030 / 100 = 20 hours and 2030 % 100
            // = 30 minutes.
            val builder = HourPickerDialog.Builder()
                .hour(startTimeHour / 100)
                .minute(startTimeHour % 100)
                .use24Hour(true)
            val newInstance = builder.newInstance()
            timePickerDialog = newInstance
            newInstance?.setOnTimeSetListener { start, finish ->
                val startHour = start.split(":")[0].toInt()
                val startMinute = start.split(":")[1].toInt()

                startTimeHour = startHour * 100 + startMinute
                hourLabel.text = formatTime(startTimeHour)
            }
            newInstance?.show(childFragmentManager, StringCodec.decode("", ""))
        }
        // Indexed 0 to 6 below, so the array needs at least seven entries.
        weekDays = resources.getStringArray(2130903048)
        // This local copy shadows the field: the restored mask comes first, then the stored mask,
        // then -1L.
        var savedDays = savedDays
        if (savedDays == -1L) {
            savedDays = StepUtils.getLong(context, StringCodec.decode("", ""), -1L)
        }
        dayItems.clear()
        // -1L has every bit set, so with nothing stored all seven days start selected; a mask of 5
        // (binary 101) selects days 0 and 2.
        repeat(7) { i ->
            val day = DayItem(weekDays[i], (savedDays and (1L shl i)) != 0L)
            day.selectedBackground = R.drawable.dr_days_selected_bg
            day.unselectedBackground = R.drawable.dr_days_unselected_bg
            val selectedTextColor = context.getColor(R.color.white)
            val unselectedTextColor = context.getColor(R.color.white)
            day.selectedTextColor = selectedTextColor
            day.unselectedTextColor = unselectedTextColor

            dayItems.add(day)
        }
        // Backed by the same dayItems list, so toggles in the grid change what getRepeatDaysMask
        // returns.
        val dayAdapter = DayAdapter(dayItems)
        rvRepeatDays.isNestedScrollingEnabled = false
        rvRepeatDays.layoutManager = GridLayoutManager(context, 2)
        rvRepeatDays.addItemDecoration(SpacingDecoration(context), -1)
        rvRepeatDays.adapter = dayAdapter

        // With no day selected, confirm starts dimmed and disabled.
        if (savedDays == 0L){
            tvConfirmButton.alpha = 0.5f
            tvConfirmButton.isEnabled = false
        }

        dayAdapter.selectionListener = SwitchingCallback(this, 5)

    }

    /** The day list and confirm button, for the day toggle (SwitchingCallback kind 5). */
    val dayItemList: ArrayList<DayItem> get() = dayItems
    val confirmButton: TextView get() = tvConfirmButton

    /**
     * Reads exactly seven items and sets bit i for each selected day; days 0 and 6 give 1 + 64 =
     * 65. With fewer than seven items it throws, which onSaveInstanceState guards against.
     */
    fun getRepeatDaysMask(): Int {
        var mask = 0
        repeat(7) { i ->
            if (dayItems[i].selected) {
                mask = mask or (1 shl i)
            }
        }
        return mask
    }

    /**
     * The activity is checked before the parent fragment.
     */
    fun getHostListener(): ReminderListener? {
        return (activity as? ReminderListener) ?: (parentFragment as? ReminderListener)
    }

    /**
     * Takes today's date with the given hour and minute and zero seconds, then formats it with
     * ActivityHelper.timeFormat(false); 2030 yields the time 20:30.
     */
    fun formatTime(time:Int):String{
        val calendar = Calendar.getInstance()
        val h = time/100
        val mins = time % 100
        calendar.set(Calendar.HOUR_OF_DAY, h)
        calendar.set(Calendar.MINUTE, mins)
        calendar.set(Calendar.SECOND, 0)
        return ActivityHelper.timeFormat(false).format(calendar.time)
    }

    /**
     * Does nothing once detached. It writes the flag, the day mask and the time first, then
     * reschedules, so rescheduleAll sees the new values.
     */
    fun saveSettings() {
        val context = context?.applicationContext ?: return
        StepUtils.putBoolean(context, StringCodec.decode("", ""), true)
        StepUtils.putLong2(context, StringCodec.decode("", ""), getRepeatDaysMask().toLong())
        StepUtils.putLong2(context, StringCodec.decode("", ""), startTimeHour.toLong())
        ScheduleUtils.rescheduleAll(context)
    }

    /**
     * Without a bundle both fields keep their -1 sentinels, which marks a fresh open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) return
        savedTime = savedInstanceState.getInt(KEY_START_TIME, -1)
        savedDays = savedInstanceState.getLong(KEY_REPEAT_DAYS, -1L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_START_TIME, startTimeHour)
        // Before onViewCreated fills dayItems the mask can't be read, so it is left out and a
        // restore falls back to the stored mask.
        if (dayItems.size == 7) {
            outState.putLong(KEY_REPEAT_DAYS, getRepeatDaysMask().toLong())
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        // During a configuration change the dialog is recreated, so ReminderState is kept for the
        // new instance.
        if(activity?.isChangingConfigurations == true){
            super.onDismiss(dialog)
            return
        }
        ReminderState.wasConfirmed = false
        ReminderState.cancelled = false
        ReminderState.isShowing = false
        ReminderState.pending = false
        ReminderState.tag = ""
        //显示底部任务
        try {
            (activity as? MainActivity)?.clearPendingFlags(1)
            // An exception from clearPendingFlags skips super.onDismiss; an exception from either
            // call is printed and swallowed.
            super.onDismiss(dialog)
        }catch (ignore:Exception){
            ignore.printStackTrace()
        }
    }

    companion object {

        /**
         * Bundle keys shared by onCreate and onSaveInstanceState.
         */
        val KEY_START_TIME = StringCodec.decode("", "")
        val KEY_REPEAT_DAYS = StringCodec.decode("", "")
        val sharedPool = WaterUnitOps(9)

    }


}
