/*
 * Dialog for picking a past or current date on three wheels for year, month and day, with entries
 * limited so that nothing after today is offered. setupViews picks the starting date, fills each
 * wheel with fillRange or fillDayValues and selects the matching indices. Wheel values are
 * indices: the year index is added to currentYear - yearRange, the month index is the zero-based
 * Calendar month, and the day index is one less than the day. Changing the year or month refills
 * the later wheels. onSaveInstanceState stores the picked date so that onCreate can restore it.
 * show2 and showDatePicker put the date and the routing into arguments before showing the dialog.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytevex.widget.picker.NumberPickerView
import java.util.Calendar
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity

class SelectDateDialogFragment : BaseDialogFragment3() {
    lateinit var yearPicker: NumberPickerView
    lateinit var monthPicker: NumberPickerView
    lateinit var dayPicker: NumberPickerView
    lateinit var saveButton: TextView
    lateinit var cancelButton: TextView
    lateinit var rootLayout: ConstraintLayout
    /**
     * Today's fields, set in setupViews. The month is zero-based, as Calendar.MONTH returns it.
     */
    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0
    /**
     * Date from saved state, filled by onCreate. 0 means nothing was saved.
     */
    var restoredDateMillis = 0L
    /**
     * How many years before currentYear the year wheel offers. The wheel therefore has yearRange +
     * 1 entries.
     */
    var yearRange = 2
    var selectedDateMillis = System.currentTimeMillis()
    override val layoutId: Int
        get() = R.layout.dialog_edit_steps_select_date

    override val titleKey: String
        get() = StringResolver.decode("", "")

    override fun setupViews(view: View) {
        val currentCalendar = Calendar.getInstance()
        val thisYear = currentCalendar.get(Calendar.YEAR)

        // Later lines take precedence. A non-zero argument replaces the current time, and a
        // non-zero restored value replaces both.
        selectedDateMillis = arguments?.getLong(KEY_DATE_MILLIS, 0L).takeIf { it != 0L } ?: selectedDateMillis

        selectedDateMillis = restoredDateMillis.takeIf { it != 0L } ?: selectedDateMillis

        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.setTimeInMillis(selectedDateMillis)
        val selectedYear = selectedCalendar.get(Calendar.YEAR)

        val yearDiff = thisYear - selectedYear

        // Widens the year wheel so it reaches back to the start year. Example: a start date five
        // years back gives yearDiff 5, so yearRange becomes 5 and the wheel runs from currentYear
        // - 5 to currentYear. A future date gives a negative difference and keeps the range at 2.
        if (yearDiff > 2) {
            yearRange = yearDiff
        }
        val calendar = Calendar.getInstance()
        currentYear = calendar[Calendar.YEAR]
        currentMonth = calendar[Calendar.MONTH]
        currentDay = calendar[Calendar.DAY_OF_MONTH]
        yearPicker = view.findViewById<View>(R.id.npv_year) as NumberPickerView
        monthPicker = view.findViewById<View>(R.id.npv_month) as NumberPickerView
        dayPicker = view.findViewById<View>(R.id.npv_day) as NumberPickerView
        saveButton = view.findViewById<View>(R.id.tv_bt_save) as TextView
        cancelButton = view.findViewById<View>(R.id.tv_bt_cancel) as TextView

        rootLayout = view.findViewById(R.id.cstl_root)
        applyPickerTypeface(yearPicker)
        applyPickerTypeface(monthPicker)
        applyPickerTypeface(dayPicker)

        yearPicker.setOnValueChangeListenerInScrolling { picker: NumberPickerView, oldVal: Int, newVal: Int ->
            if (picker.tag != "prevent") {
                picker.tag = "prevent"
                picker.tag = null
            }
        }

        monthPicker.setOnValueChangeListenerInScrolling { picker: NumberPickerView, oldVal: Int, newVal: Int ->
            if (picker.tag != "prevent") {
                picker.tag = "prevent"
                picker.tag = null
            }
        }

        dayPicker.setOnValueChangeListenerInScrolling { picker: NumberPickerView, oldVal: Int, newVal: Int ->
            if (picker.tag != "prevent") {
                picker.tag = "prevent"
                picker.tag = null
            }
        }

        val c = Calendar.getInstance()
        if (selectedDateMillis != 0L) c.setTimeInMillis(selectedDateMillis)
        var year = c[Calendar.YEAR]
        var month = c[Calendar.MONTH]
        var day = c[Calendar.DAY_OF_MONTH]

        fillRange(yearPicker, currentYear - yearRange, currentYear)
        // Index of the start year; in the five-years-back example it is 5 - 5 = 0. A start year
        // after currentYear gives an index above getMaxValue, which is clamped to the last entry,
        // currentYear.
        val yi: Int = if (yearRange - (currentYear - year) <= yearPicker.getMaxValue()) yearRange - (currentYear - year) else yearPicker.getMaxValue()
        yearPicker.setValue(yi)

        // In the current year the month wheel stops at the current month, so its indices run
        // 0..currentMonth. In January it holds a single entry.
        if (currentYear == year) fillRange(monthPicker, 1, currentMonth + 1)
        else fillRange(monthPicker, 1, 12)
        val mi: Int = if (month <= monthPicker.getMaxValue()) month else monthPicker.getMaxValue()
        monthPicker.setValue(mi)

        // In the current month the day wheel stops at today. Otherwise it holds every day of the
        // start month, for example 29 for February of a leap year. di subtracts 1 because day
        // labels start at 1 while indices start at 0, and it clamps to the last entry.
        if (currentYear == year && currentMonth == month) fillDayValues(dayPicker, currentDay)
        else fillDayValues(dayPicker, c.getActualMaximum(Calendar.DAY_OF_MONTH))
        val di: Int = if (day - 1 <= dayPicker.getMaxValue()) day - 1 else dayPicker.getMaxValue()
        dayPicker.setValue(di)


        // A year change refills both the month and day wheels. It uses y and m as read before the
        // month wheel is refilled.
        yearPicker.setOnValueChangedListener { picker: NumberPickerView, oldVal: Int, newVal: Int ->
            if (picker.tag != "prevent") {
                val y = getSelectedYear()
                val m = getSelectedMonth()
                if (y != currentYear) fillRange(monthPicker, 1, 12)
                else fillRange(monthPicker, 1, currentMonth + 1)

                // Day 1 is valid in every month, so set never rolls over into the next month
                // before getActualMaximum is read.
                if (y == currentYear && m == currentMonth) fillDayValues(dayPicker, currentDay)
                else fillDayValues(
                    dayPicker,
                    Calendar.getInstance().apply { set(y, m, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
            }
        }

        // A month change refills only the day wheel; the year entries stay as they are.
        monthPicker.setOnValueChangedListener { picker: NumberPickerView?, oldVal: Int, newVal: Int ->
            val y = getSelectedYear()
            val m = getSelectedMonth()
            if (y == currentYear && m == currentMonth) fillDayValues(dayPicker, currentDay)
            else fillDayValues(
                dayPicker, Calendar.getInstance().apply { set(y, m, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
        }

        // Both listeners receive this dialog to act on.
        saveButton.setOnClickListener(SaveClickListener(this))
        cancelButton.setOnClickListener(CancelClickListener(this))
        // When requestCode is 16, the root uses the top-rounded background. Otherwise the layout's
        // own background stays.
        if (requestCode == 16){
            rootLayout.setBackgroundResource(R.drawable.shape_round_rect_dialog_bg_top)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the state or the key is missing, this stays 0, which setupViews treats as nothing
        // restored.
        restoredDateMillis = savedInstanceState?.getLong(KEY_SAVED_DATE) ?: 0L
    }

    /**
     * The selected entry gets the selected typeface. The other entries and the hint get the normal
     * one.
     */
    fun applyPickerTypeface(picker: NumberPickerView) {
        val normalTypeface =
            FontManager.getInstance().getNormalTypeface(context)
        val selectedTypeface =
            FontManager.getInstance().getSelectedTypeface(context)

        picker.setContentSelectedTextTypeface(selectedTypeface)
        picker.setContentNormalTextTypeface(normalTypeface)
        picker.setHintTextTypeface(normalTypeface)
    }

    /**
     * Works like showDatePicker but takes a HostActivity2 listener. Without a listener, the
     * request code goes into the arguments under a StringResolver key.
     */
    fun show2(
        activity: HostActivity,
        currentDateMillis: Long,
        lisenter: HostActivity2?,
        requestCode: Int
    ) {
        putArg(currentDateMillis, KEY_DATE_MILLIS)
        if (lisenter != null) {
            this@SelectDateDialogFragment.setTargetListener(requestCode, lisenter!!)
        } else {
            putArg(requestCode, StringResolver.decode("", ""))
        }
        // editActivity is set only when the host is an EditDrinkWaterActivity.
        if (activity is EditDrinkWaterActivity) {
            editActivity = activity as EditDrinkWaterActivity
        }

        val fragmentManager = activity.supportFragmentManager
        super@SelectDateDialogFragment.showFragment(fragmentManager)
    }

    /** Shows the date picker; the picked day goes to [target] (onActivityResult) or, without one, to the activity. */
    fun showDatePicker(
        activity: HostActivity,
        currentDateMillis: Long,
        target: androidx.fragment.app.Fragment?,
        requestCode: Int
    ) {
        putArg(currentDateMillis, KEY_DATE_MILLIS)
        if (target != null) {
            setTargetListener(requestCode, target)
        } else {
            putArg(requestCode, KEY_POSITION)
        }
        if (activity is EditDrinkWaterActivity) {
            editActivity = activity
        }
        showFragment(activity.supportFragmentManager)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before setupViews has run the wheels don't exist, so nothing is saved. A recreated
        // dialog then falls back to the argument date.
        if (!::yearPicker.isInitialized) return
        val calendar = Calendar.getInstance()

        // Only year, month and day are set here, so the saved millis carry the current time of
        // day.
        calendar.set(
            getSelectedYear(),
            getSelectedMonth(),
            getSelectedDay()
        )

        outState.putLong(KEY_SAVED_DATE, calendar.getTimeInMillis())
    }

    /**
     * Day labels start at 1, so index 0 means day 1.
     */
    fun getSelectedDay(): Int {
        return  dayPicker.value + 1
    }

    /**
     * The index is returned as is; it is zero-based, matching Calendar.MONTH in the set calls.
     */
    fun getSelectedMonth(): Int {
        return  monthPicker.value
    }


    /**
     * Example: with yearRange 5, index 2 maps to currentYear - 3.
     */
    fun getSelectedYear(): Int {
        val yearIndex = yearPicker.value
        return currentYear - yearRange + yearIndex
    }

    companion object {
        val KEY_DATE_MILLIS: String =
            StringResolver.decode("", "")

        val KEY_SAVED_DATE: String =
            StringResolver.decode("", "")
        val KEY_EXTRA_DATE: String =
            StringResolver.decode("", "")

        /**
         * Builds the labels 1..count, where numbers under 10 get the StringResolver prefix before
         * the digit. A count of 0 gives an empty array.
         */
        fun  fillDayValues(picker: NumberPickerView, count: Int) {
            val values: MutableList<String?> = ArrayList<String?>(count)
            for (i in 1..count) {
                values.add(
                    if (i < 10) StringResolver.decode("", "") + i else i.toString()
                )
            }
            picker.q(values.toTypedArray())
        }

         /**
          * Builds the labels min..max, inclusive. max must be at least min - 1, because a lower
          * max makes the capacity negative and ArrayList throws IllegalArgumentException. Example:
          * fillRange(p, 1, 12) gives twelve labels with indices 0..11.
          */
         fun  fillRange(picker: NumberPickerView, min: Int, max: Int) {
            val values: MutableList<String?> = ArrayList<String?>(max - min + 1)
            for (i in min..max) {
                values.add(i.toString())
            }
            picker.q(values.toTypedArray())
        }
    }
}
