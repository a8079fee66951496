package app.popup

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import stepcounter.pedometer.stepstracker.R

/**
 * A drop-down with an hour and a minute wheel, shown under the start / end time of the water reminder.
 * Times are passed as hour * 100 + minute. [picker] reports every change.
 */
class TimePickerPopup(context: Context, initialTime: Int) : PopupWindow(context) {

    /** A picked time of day. */
    data class Time(val hour: Int, val minute: Int)

    /** The two wheels; the listener gets (wheel, old value, new value) of the wheel that moved. */
    class TimeWheel(context: Context) : LinearLayout(context) {
        private val hourPicker = NumberPicker(context)
        private val minutePicker = NumberPicker(context)
        private var listener: ((View, Int, Int) -> Unit)? = null

        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER
            val textColor = ContextCompat.getColor(context, R.color.white)
            for (wheel in arrayOf(hourPicker, minutePicker)) {
                wheel.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                wheel.wrapSelectorWheel = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    wheel.textColor = textColor
                }
                wheel.setOnValueChangedListener { view, oldValue, newValue -> listener?.invoke(view, oldValue, newValue) }
                addView(wheel, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            minutePicker.minValue = 0
            minutePicker.maxValue = 59
            minutePicker.setFormatter { String.format("%02d", it) }
        }

        val time: Time
            get() = Time(hourPicker.value, minutePicker.value)

        fun setValuesChangeListener(listener: (View, Int, Int) -> Unit) {
            this.listener = listener
        }

        fun setTime(hour: Int, minute: Int, is24Hour: Boolean) {
            hourPicker.displayedValues = null
            hourPicker.displayedValues = Array(24) { h ->
                if (is24Hour) {
                    String.format("%02d", h)
                } else {
                    val shown = if (h % 12 == 0) 12 else h % 12
                    shown.toString() + if (h < 12) " AM" else " PM"
                }
            }
            hourPicker.value = hour.coerceIn(0, 23)
            minutePicker.value = minute.coerceIn(0, 59)
        }
    }

    val picker: TimeWheel = TimeWheel(context)

    init {
        val density = context.resources.displayMetrics.density
        val background = GradientDrawable()
        background.setColor(ContextCompat.getColor(context, R.color.water_popup_bg))
        background.cornerRadius = 12 * density
        setBackgroundDrawable(background)
        val padding = (8 * density).toInt()
        picker.setPadding(padding, padding, padding, padding)
        contentView = picker
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        elevation = 8 * density
        setTime(initialTime, true)
    }

    /** Shows [time] (hour * 100 + minute) on the wheels, the hours in 24-hour or AM/PM form. */
    fun setTime(time: Int, is24Hour: Boolean) {
        picker.setTime(time / 100, time % 100, is24Hour)
    }
}
