/*
 * Lets the user pick any set of the seven weekdays, held as a bit mask where bit i marks day i.
 * show passes the mask both as a field and as an argument, so restoreState can recover it after
 * recreation. bindViews turns the mask into seven DayItem rows in a two-column grid, and
 * getSelectedDaysMask folds the rows back into an Int. saveState keeps the mask across recreation.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

class RepeatDaysDialog() : BaseDialogFragment2() {
    companion object {
        @JvmField
        val ARGUMENTS_KEY = StringDecoder.i("", "")
        @JvmField
        val SAVED_STATE_KEY = StringDecoder.i("", "")
        @JvmField
        val FACTORY = MultiTypeHandler(7)

        /** Shows the days picker over the screen, with the days of the mask chosen. */
        @JvmStatic
        fun show(activity: FragmentActivity, items: ArrayList<DayItem>, mask: Long) {
            val dialog = RepeatDaysDialog()
            dialog.selectedDays = mask
            dialog.arguments = Bundle().apply { putLong(ARGUMENTS_KEY, mask) }
            dialog.show(activity.supportFragmentManager, RepeatDaysDialog::class.java.simpleName)
        }
    }

    /** The screen that asked gets the chosen days (bit i for day i) on confirm. */
    interface OnDaysSelectedListener {
        fun onDaysSelected(mask: Int)
    }

    lateinit var daysList: RecyclerView
    lateinit var confirmButton: TextView

    /**
     * Holds seven rows after bindViews; it is cleared first, so binding again does not append
     * more.
     */
    val dayItems = ArrayList<DayItem>()
    lateinit var dayNames: Array<String>

    /**
     * Only bits 0 to 6 are read, one per entry of dayNames.
     */
    var selectedDays: Long = 0L

    override fun getLayoutResId() = R.layout.dialog_repeat_days

    override fun bindViews(context: Context, getView: View) {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)

        daysList = getView.findViewById(R.id.rv_repeat_days)
        getView.findViewById<View>(R.id.tv_cancel)?.let {
            it.setOnClickListener(
                CancelClickListener(
                    this
                )
            )
        }
        confirmButton = getView.findViewById(R.id.tv_confirm_button)
        confirmButton.setOnClickListener(ConfirmClickListener(this))
        dayNames = resources.getStringArray(R.array.dayOfWeeks)

        val days = selectedDays

        // Create day items
        dayItems.clear()
        // dayNames must hold at least seven entries; mask 5 (binary 101) marks days 0 and 2 as
        // selected.
        for (i in 0..6) {
            dayItems.add(DayItem(dayNames[i], (days and (1L shl i)) != 0L).apply {
                selectedBackground = R.drawable.dr_days_selected_bg
                unselectedBackground = R.drawable.dr_days_unselected_bg
                val selectedTextColor = context.getColor(R.color.white)
                val unselectedTextColor = context.getColor(R.color.white)

                this.selectedTextColor = selectedTextColor
                this.unselectedTextColor = unselectedTextColor
            })
        }

        val dayAdapter = DayAdapter(dayItems)
        daysList.isNestedScrollingEnabled = false
        daysList.layoutManager = GridLayoutManager(context, 2)
        daysList.addItemDecoration(SpacingDecoration(context), -1)
        daysList.adapter = dayAdapter

        // If no day is chosen when the dialog opens, confirm starts dimmed and disabled.
        if (selectedDays == 0L) {
            confirmButton.alpha = 0.5f
            confirmButton.isEnabled = false
        }

        dayAdapter.selectionListener = SwitchingCallback(this, 2)
    }

    fun getSelectedDaysMask(): Int {
        // Needs the seven items from bindViews; with days 1 and 3 chosen the result is 2 + 8 = 10.
        return (0..6).fold(0) { accumulator, index ->
            if (dayItems[index].isSelected) {
                accumulator or (1 shl index)
            } else {
                accumulator
            }
        }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // A saved bundle wins even without the key, because getLong then returns 0; the arguments
        // are read only when no bundle exists.
        selectedDays = savedInstanceState?.getLong(SAVED_STATE_KEY)
            ?: arguments?.getLong(ARGUMENTS_KEY, 0L)
                    ?: 0L
    }

    override fun saveState(outstate: Bundle) {
        super.saveState(outstate)

        // Stores selectedDays so the same mask is rebuilt after recreation.
        outstate.putLong(SAVED_STATE_KEY, selectedDays)
    }
}
