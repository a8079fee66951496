package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * The repeat-day list of the heart-rate reminder dialog (kind 6): a tap turns the day on or off;
 * with no day left on, the confirm button is dimmed and disabled.
 */
class SelectionCallback(private val dialog: HrReminderDialogFragment, private val kind: Int) : Binder2 {
    override fun bindItem(adapter: RecyclerView.Adapter<*>?, index: Int, itemData: Any?) {
        if (kind != 6 || index < 0 || adapter !is DayAdapter) return
        val day = dialog.dayItems[index]
        day.selected = !day.selected
        adapter.notifyItemChanged(index)
        val anyDay = dialog.getRepeatDaysMask() != 0
        dialog.confirmButton.alpha = if (anyDay) 1f else 0.5f
        dialog.confirmButton.isEnabled = anyDay
    }
}
