package unnamed

import com.cytevex.widget.picker.NumberPickerView
import java.util.Calendar

/** Moves the time dialog's chosen time as its hour (0), minute (1) or am/pm (2) picker scrolls. */
class TimePickerScrollListener(
    private val dialog: TimeSelectDialogFragment,
    private val field: Int,
) : NumberPickerView.OnValueChangeListenerInScrolling {

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        val calendar = dialog.selectedCalendar
        when (field) {
            0 -> calendar.set(Calendar.HOUR, newVal)
            1 -> calendar.set(Calendar.MINUTE, newVal)
            else -> calendar.set(Calendar.AM_PM, newVal)
        }
        dialog.clampToMinTime()
    }
}
