package unnamed

import android.app.DatePickerDialog
import android.os.SystemClock
import android.view.View
import java.util.Calendar

/**
 * A click listener: with an action, one that lets a click through only when [index] ms passed since the
 * last one; without, [index] names what a click on the target does.
 */
class IndexedClickListener private constructor(
    private val target: Any?,
    private val index: Int,
    private val action: (() -> Unit)?,
) : View.OnClickListener {

    constructor(target: Any?, index: Int) : this(target, index, null)

    constructor(holder: ClickTimeHolder, interval: Int, action: () -> Unit) : this(holder as Any, interval, action)

    override fun onClick(view: View) {
        val run = action
        if (run != null) {
            val holder = target as ClickTimeHolder
            val now = SystemClock.elapsedRealtime()
            if (holder.lastClickTime == 0L || now - holder.lastClickTime >= index) {
                holder.lastClickTime = now
                run()
            }
            return
        }
        when (index) {
            20 -> {
                // the date of the time dialog: a date picker from its earliest day to today
                val dialog = target as TimeSelectDialogFragment
                val context = dialog.context ?: return
                val calendar = dialog.selectedCalendar
                DatePickerDialog(context, { _, year, month, day ->
                    calendar.set(year, month, day)
                    dialog.clampToMinTime()
                    dialog.refreshDisplay()
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).apply {
                    datePicker.minDate = dialog.minTimeMillis
                    datePicker.maxDate = System.currentTimeMillis()
                }.show()
            }
        }
    }
}
