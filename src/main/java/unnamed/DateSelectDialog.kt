/*
 * Shows year, month and day scroll pickers and turns the choice into epoch milliseconds. bindViews
 * takes the start time from the arguments, or from initialTime when that is positive, then fills
 * the pickers so that only dates from 2022 through today can be picked. The selected* getters map
 * picker indexes back to calendar fields, and saveState folds them into a time stored under
 * SAVED_TIME_KEY.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cytevex.widget.picker.NumberPickerView
import java.util.Calendar
import stepcounter.pedometer.stepstracker.R

class DateSelectDialog : BaseDialogFragment2() {
    companion object {
        @JvmField
        val SAVED_TIME_KEY = StringDecoder.i("", "")

        /**
         * Builds labels for days 1 to count; numbers below 10 get the StringDecoder prefix in
         * front.
         */
        @JvmStatic
        fun fillDays(picker: NumberPickerView, count: Int) {
            picker.q((1..count).mapTo(ArrayList(count)) {
                if (it < 10) {
                    "${StringDecoder.i("", "")}$it"
                } else {
                    "$it"
                }
            }.toTypedArray())
        }

        /**
         * Makes one plain decimal label per integer in the inclusive range, so 2022 to 2024 gives
         * three labels.
         */
        @JvmStatic
        fun fillRange(picker: NumberPickerView, from: Int, to: Int) {
            picker.q((from..to).mapTo(ArrayList(to - from + 1)) { "$it" }.toTypedArray())
        }

        @JvmField
        val FACTORY = AppHelper(9)
    }

    lateinit var yearPicker: NumberPickerView
    lateinit var monthPicker: NumberPickerView
    lateinit var dayPicker: NumberPickerView
    var saveButton: AppCompatTextView? = null

    var currentYear = 0
    var currentMonth = 0
    var currentDay = 0

    /**
     * Day labels start at 1, so picker index 0 means day 1.
     */
    val selectedDay: Int
        get() = dayPicker.value + 1
    /**
     * The index is used as is, which matches Calendar.MONTH counting January as 0.
     */
    val selectedMonth: Int
        get() = monthPicker.value
    /**
     * This offset must match the 2022 start passed to fillRange below; index 2 gives 2024.
     */
    val selectedYear: Int
        get() = yearPicker.value + 2022

    /**
     * Set by restoreState; when positive it replaces the argument time in bindViews.
     */
    var initialTime: Long = 0L
    var selectedTime: Long = Calendar.getInstance().timeInMillis

    override fun getLayoutResId() = R.layout.dialog_edit_steps_select_date

    override fun bindViews(context: Context, getView: View) {
        arguments?.let {
            // The argument replaces the current time only when its key is present.
            selectedTime = it.getLong(StringDecoder.i("", ""), selectedTime)
        }
        if (initialTime > 0) {
            selectedTime = initialTime
        }
        yearPicker = getView.findViewById(R.id.npv_year)
        monthPicker = getView.findViewById(R.id.npv_month)
        dayPicker = getView.findViewById(R.id.npv_day)
        saveButton = getView.findViewById(R.id.tv_bt_save)

        getView.findViewById<AppCompatTextView>(R.id.tv_bt_cancel)
            ?.setOnClickListener(
                DialogCancelListener(
                    this
                )
            )
        saveButton?.setOnClickListener(
            DialogSaveListener(
                this
            )
        )

        val selectedTypeface = FontManager.getInstance().getSelectedTypeface(context)
        yearPicker.setContentSelectedTextTypeface(selectedTypeface)
        monthPicker.setContentSelectedTextTypeface(selectedTypeface)
        dayPicker.setContentSelectedTextTypeface(selectedTypeface)
        val normalTypeface = FontManager.getInstance().getNormalTypeface(context)
        yearPicker.setContentNormalTextTypeface(normalTypeface)
        monthPicker.setContentNormalTextTypeface(normalTypeface)
        dayPicker.setContentNormalTextTypeface(normalTypeface)

        val calendar = Calendar.getInstance()
        // Today's fields cap the pickers so that no future date is offered.
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)
        currentDay = calendar.get(Calendar.DAY_OF_MONTH)

        val selectedCal = Calendar.getInstance()
        if (selectedTime > 0) {
            selectedCal.timeInMillis = selectedTime
        }
        val selectedYear = selectedCal.get(Calendar.YEAR)
        val selectedMonth = selectedCal.get(Calendar.MONTH)
        val selectedDay = selectedCal.get(Calendar.DAY_OF_MONTH)

        fillRange(yearPicker, 2022, currentYear)
        val yearValues = yearPicker.displayedValues.map {
            it.toIntOrNull() ?: 0
        }
        // A selected year before 2022 or after today makes indexOf return -1 and falls back to
        // maxValue.
        yearValues.indexOf(selectedYear).let {
            if (it in yearValues.indices) {
                yearPicker.value = it
            } else {
                yearPicker.value = yearPicker.maxValue
            }
        }

        // In the current year only months up to now are listed: with currentMonth 4 the labels run
        // 1 to 5.
        if (currentYear == selectedYear) {
            fillRange(monthPicker, 1, currentMonth + 1)
        } else {
            fillRange(monthPicker, 1, 12)
        }
        monthPicker.value =
            if (selectedMonth <= monthPicker.maxValue) selectedMonth else monthPicker.maxValue
        // In the current month the days stop at today; otherwise the selected month's real length
        // is used, such as 28 for February 2023.
        if (currentYear == selectedYear && currentMonth == selectedMonth) {
            fillDays(dayPicker, currentDay)
        } else {
            fillDays(dayPicker, selectedCal.getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        // A day beyond the list, such as 31 in a 30-day month, is clamped to maxValue.
        dayPicker.value =
            if (selectedDay - 1 <= dayPicker.maxValue) selectedDay - 1 else dayPicker.maxValue

        // Each picker gets its own DatePickerListener tagged 0, 1 or 2, and only the new index is
        // forwarded.
        val yearPickerListener = DatePickerListener(this, 0)
        yearPicker.setOnValueChangeListenerInScrolling { _, _, newVal -> yearPickerListener.onValueChange(newVal) }
        val monthPickerListener = DatePickerListener(this, 1)
        monthPicker.setOnValueChangeListenerInScrolling { _, _, newVal -> monthPickerListener.onValueChange(newVal) }
        val dayPickerListener = DatePickerListener(this, 2)
        dayPicker.setOnValueChangeListenerInScrolling { _, _, newVal -> dayPickerListener.onValueChange(newVal) }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        initialTime = savedInstanceState?.getLong(SAVED_TIME_KEY, 0L) ?: 0L
    }

    override fun saveState(outstate: Bundle) {
        super.saveState(outstate)

        // Reading a lateinit picker before bindViews sets it would throw, so selectedTime is then
        // kept as is.
        val calendar = if (::yearPicker.isInitialized && ::monthPicker.isInitialized && ::dayPicker.isInitialized) {
            Calendar.getInstance().apply {
                // Starting from selectedTime keeps its time of day while the picker values replace
                // the date fields.
                timeInMillis = selectedTime
                set(Calendar.YEAR, selectedYear)
                set(Calendar.MONTH, selectedMonth)
                set(Calendar.DAY_OF_MONTH, selectedDay)
            }.timeInMillis
        } else selectedTime

        outstate.putLong(SAVED_TIME_KEY, calendar)
    }
}
