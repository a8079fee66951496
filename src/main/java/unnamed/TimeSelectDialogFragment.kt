/*
 * Provides a bottom-sheet time picker with 12-hour hour, minute and AM/PM wheels that cannot go
 * past the current minute. setupViews resolves a starting time from the arguments, or from saved
 * state, which takes precedence. It clamps that time between minTimeMillis and now and loads it
 * into selectedCalendar. It then calls clampToMinTime to narrow the wheel ranges before
 * refreshDisplay pushes the calendar into the wheels. onSaveInstanceState rebuilds the time from
 * the wheel values, and onCreate reads it back into initialTimeMillis for the next setupViews.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cytevex.widget.picker.NumberPickerView
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import stepcounter.pedometer.stepstracker.R

class TimeSelectDialogFragment : BaseBottomSheetDialog() {
    /**
     * The default is 30 minutes before now, with seconds and milliseconds zeroed.
     */
    var selectedTimeMillis: Long = createTruncatedCalendar().apply {
        add(Calendar.MINUTE, -30)
    }.timeInMillis

    /**
     * The default lenient Calendar rolls day 0 of January 2000 back to 31 December 1999. It keeps
     * the current hour and minute, and then 30 minutes are subtracted.
     */
    val minTimeMillis: Long = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2000)
        set(Calendar.MONTH, Calendar.JANUARY)
        set(Calendar.DAY_OF_MONTH, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.MINUTE, -30)
    }.timeInMillis

    /**
     * This is the working time shared by clampToMinTime, refreshDisplay and onSaveInstanceState.
     */
    val selectedCalendar: Calendar = createTruncatedCalendar()
    var initialTimeMillis: Long = 0

    var hourPicker: NumberPickerView? = null
    var minutePicker: NumberPickerView? = null
    var amPicker: NumberPickerView? = null
    var doneView: AppCompatTextView? = null
    var dateLabel: AppCompatTextView? = null

    var pendingUpdate = false
    var skipped = false
    val logTag = StringResolver.decode("", "")

    override fun getLayoutId(): Int = R.layout.dialog_select_timedate

    override fun setupViews(activity: Context, view: View) {
        arguments?.let { savedBundle ->
            val minMillis = minTimeMillis
            // The fallback is the current default. A stored time later than now is cut to the
            // current minute, and one earlier than minTimeMillis is raised to it.
            val restoredTime = savedBundle.getLong(StringResolver.decode("", ""), selectedTimeMillis)
            val maxMillis = createTruncatedCalendar().timeInMillis
            selectedTimeMillis = min(max(minMillis, restoredTime), maxMillis)
        }

        // This runs after the arguments, so a time saved across recreation overrides the argument
        // time.
        if (initialTimeMillis > 0) {
            val minMillis = minTimeMillis
            val maxMillis = createTruncatedCalendar().timeInMillis
            selectedTimeMillis = min(max(minMillis, initialTimeMillis), maxMillis)
        }

        hourPicker = view.findViewById(R.id.hourPicker)
        minutePicker = view.findViewById(R.id.minutePicker)
        amPicker = view.findViewById(R.id.amPicker)

        val contentFontFace = FontManager.getInstance().getNormalTypeface(context)
        val selectedFontFace = FontManager.getInstance().getSelectedTypeface(context)
        hourPicker?.setContentNormalTextTypeface(contentFontFace)
        hourPicker?.setContentSelectedTextTypeface(selectedFontFace)
        minutePicker?.setContentNormalTextTypeface(contentFontFace)
        minutePicker?.setContentSelectedTextTypeface(selectedFontFace)
        amPicker?.setContentNormalTextTypeface(contentFontFace)
        amPicker?.setContentSelectedTextTypeface(selectedFontFace)

        doneView = view.findViewById(R.id.tv_done)
        view.findViewById<AppCompatTextView>(R.id.tv_skip)?.setOnClickListener {
            dismiss()
        }

        dateLabel = view.findViewById(R.id.tv_choose_date)
        // Index 20 tells the shared listener class which action this view triggers.
        dateLabel?.setOnClickListener(IndexedClickListener(this, 20))

        doneView?.setOnClickListener {
            dismiss()
        }

        // The hour and minute wheels get their typefaces again from the activity context. The
        // AM/PM wheel keeps the ones set above.
        val boldFont = FontManager.getInstance().getSelectedTypeface(activity)
        hourPicker?.setContentSelectedTextTypeface(boldFont)
        minutePicker?.setContentSelectedTextTypeface(boldFont)
        val normalFont = FontManager.getInstance().getNormalTypeface(activity)
        hourPicker?.setContentNormalTextTypeface(normalFont)
        minutePicker?.setContentNormalTextTypeface(normalFont)

        // Indices 0, 1 and 2 identify the hour, minute and AM/PM wheel to the shared listener
        // class.
        hourPicker?.setOnValueChangeListenerInScrolling(TimePickerScrollListener(this, 0))
        minutePicker?.setOnValueChangeListenerInScrolling(TimePickerScrollListener(this, 1))
        amPicker?.setOnValueChangeListenerInScrolling(TimePickerScrollListener(this, 2))

        // The ranges must be narrowed before refreshDisplay, because refreshDisplay clamps values
        // against each wheel's current maxValue.
        selectedCalendar.timeInMillis = selectedTimeMillis
        clampToMinTime()
        refreshDisplay()

        pendingUpdate = false
    }

    fun refreshDisplay() {
        val calendar = selectedCalendar
        // This converts to the 12-hour form the wheels use. For example, 15:40 gives hour 3,
        // minute 40 and amPmIndex 1, since Calendar.AM is 0 and Calendar.PM is 1, which serve
        // directly as AM/PM wheel positions.
        var hour = calendar[Calendar.HOUR_OF_DAY]
        val amPm = calendar[Calendar.AM_PM]
        val amPmIndex = if (amPm == Calendar.AM) {
            Calendar.AM
        } else {
            hour -= 12
            Calendar.PM
        }
        // Values above the wheel's range are pulled down to its maximum. A missing wheel counts as
        // maximum 0.
        if (hour > (hourPicker?.maxValue ?: 0)) hour = hourPicker?.maxValue ?: 0
        var minute = calendar[Calendar.MINUTE]
        if (minute > (minutePicker?.maxValue ?: 0)) minute = minutePicker?.maxValue ?: 0
        val logMessage = buildString {
            StringBuilderUtils.appendIntWith(hour, "", "", this)
            append(StringResolver.decode("", ""))
            append(amPm)
        }
        Log.e(logTag, logMessage)
        hourPicker?.value = hour
        minutePicker?.value = minute
        amPicker?.value = amPmIndex
        // The date label shows the selected day in the locale date format from LocaleUtils.
        context?.let { ctx ->
            dateLabel?.let { label ->
                label.text = LocaleUtils.getDateFormat(ctx).format(
                    Calendar.getInstance().apply { timeInMillis = selectedCalendar.timeInMillis }.time
                )
            }
        }
    }

    fun updatePickerRange(picker: NumberPickerView?, maxValue: Int, amOnly: Boolean) {
        if (picker == null) return
        // Already showing the requested range with padded labels
        if (picker != amPicker &&
            picker.minValue == 0 &&
            picker.maxValue == maxValue &&
            picker.displayedValues.size > 1 &&
            picker.displayedValues[0].length != 1) return
        // The current position is remembered so it can be restored within the new range after the
        // labels are replaced. For example, position 10 with a new maximum of 3 becomes 3.
        val currentValue = picker.value
        when (picker) {
            // The hour labels run from 0 to maxValue, with position 0 replaced by a resolved
            // string.
            hourPicker -> {
                if (amPicker?.value == Calendar.PM) {
                    val displayed = (0..maxValue).map { it.toString() }.toMutableList()
                    displayed[0] = StringResolver.decode("", "")
                    picker.q(displayed.toTypedArray())
                } else {
                    val displayed = (0..maxValue).map { it.toString() }.toMutableList()
                    displayed[0] = StringResolver.decode("", "")
                    picker.q(displayed.toTypedArray())
                }
            }
            minutePicker -> {
                // Minutes below 10 are built through joinIntWith, and the others are plain
                // numbers.
                picker.q((0..maxValue).map {
                    if (it < 10) StringBuilderUtils.joinIntWith(it, "", "", StringBuilder()) else it.toString()
                }.toTypedArray())
            }
            amPicker -> {
                // With amOnly there is a single entry, so only position 0 can be selected.
                if (amOnly) {
                    picker.q(arrayOf(StringResolver.decode("", "")))
                } else {
                    picker.q(arrayOf(StringResolver.decode("", ""), StringResolver.decode("", "")))
                }
            }
        }
        if (currentValue <= picker.maxValue && currentValue >= picker.minValue) {
            picker.value = currentValue
        } else if (currentValue < picker.minValue) {
            picker.value = picker.minValue
        } else if (currentValue > picker.maxValue) {
            picker.value = picker.maxValue
        }
    }

    /**
     * When the selected day is today, the wheel ranges are limited so no future time can be
     * chosen. Any other day gets full ranges: hours 0–11, minutes 0–59 and both AM/PM entries.
     */
    fun clampToMinTime() {
        val selectedTime = selectedCalendar
        val isToday = LocaleUtils.isSameDay(selectedTime.timeInMillis, createTruncatedCalendar().timeInMillis)
        if (isToday) {
            var maxHour = createTruncatedCalendar()[Calendar.HOUR_OF_DAY]
            val nowAmPm = createTruncatedCalendar()[Calendar.AM_PM]
            val selectedAmPm = selectedTime[Calendar.AM_PM]
            var selectedHour = selectedTime[Calendar.HOUR_OF_DAY]
            // Example: now is 15:20 and 16:05 is selected. maxHour and selectedHour become 3 and
            // 4, the hour wheel gets 0–3, and the calendar moves to 15:05.
            if (Calendar.PM == nowAmPm) {
                maxHour -= 12
            }
            if (Calendar.PM == selectedAmPm) {
                selectedHour -= 12
            }
            val amOnly: Boolean
            if (Calendar.PM == nowAmPm) {
                // Choosing the morning while it is already afternoon leaves every morning hour
                // available.
                if (selectedAmPm == Calendar.AM) {
                    updatePickerRange(hourPicker, 11, false)
                } else {
                    updatePickerRange(hourPicker, maxHour, false)
                    if (selectedHour > maxHour) {
                        hourPicker?.value = maxHour
                        selectedTime.set(Calendar.HOUR, maxHour)
                        selectedTime.set(Calendar.AM_PM, Calendar.PM)
                    }
                }
                amOnly = false
            } else {
                if (selectedAmPm == Calendar.AM) {
                    updatePickerRange(hourPicker, maxHour, false)
                }
                amOnly = true
            }
            // Minutes are capped at the current minute only when the selected hour is the current
            // hour. In the 15:20 example that gives 0–20.
            if (selectedTime[Calendar.HOUR_OF_DAY] == createTruncatedCalendar()[Calendar.HOUR_OF_DAY]) {
                updatePickerRange(
                    minutePicker,
                    createTruncatedCalendar()[Calendar.MINUTE],
                    false
                )
            } else {
                updatePickerRange(minutePicker, 59, false)
            }
            updatePickerRange(amPicker, 1, amOnly)
        } else {
            updatePickerRange(hourPicker, 11, false)
            updatePickerRange(minutePicker, 59, false)
            updatePickerRange(amPicker, 1, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the time written by onSaveInstanceState, or 0 when there is none. setupViews
        // applies it after the arguments.
        initialTimeMillis = savedInstanceState?.getLong(
            SAVED_TIME_KEY, 0
        ) ?: 0
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val hour = hourPicker?.value
        val minute = minutePicker?.value
        // When both the hour and minute wheels exist, the saved time comes from their values, with
        // AM/PM taken from its wheel or 0 (AM) when that wheel is missing. Otherwise the saved
        // time falls back to selectedCalendar unchanged.
        val timeToSave = if (hour != null && minute != null) {
            Calendar.getInstance().apply {
                timeInMillis = selectedCalendar.timeInMillis
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.AM_PM, amPicker?.value ?: 0)
            }.timeInMillis
        } else {
            selectedCalendar.timeInMillis
        }
        outState.putLong(SAVED_TIME_KEY, timeToSave)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing runs during a configuration change or when skipped is set.
        if (activity?.isChangingConfigurations != true && !skipped) {
        val host = activity
        if (host is TimeSelectListener) {
        // The host is not notified here.
        }
        }
    }

    companion object {
        val SAVED_TIME_KEY = StringResolver.decode("", "")

        /**
         * This returns the current moment cut to whole minutes. It serves as the upper bound for
         * every clamp and as the "now" reference in clampToMinTime.
         */
        fun createTruncatedCalendar(): Calendar = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
