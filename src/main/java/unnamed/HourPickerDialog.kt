package unnamed

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Picks a time of day. The listener gets the time as "H:mm" and, as its second value, the same time as the
 * user's clock shows it.
 */
class HourPickerDialog : DialogFragment() {

    private var listener: ((String, String) -> Unit)? = null

    fun setOnTimeSetListener(listener: (start: String, finish: String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val use24Hour = args.getBoolean(ARG_24_HOUR, true)
        return TimePickerDialog(requireContext(), { _, hour, minute ->
            val time = hour * 100 + minute
            val shown = ActivityHelper.timeFormat(use24Hour).format(
                java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.HOUR_OF_DAY, hour)
                    set(java.util.Calendar.MINUTE, minute)
                }.time
            )
            listener?.invoke("${time / 100}:${"%02d".format(time % 100)}", shown)
        }, args.getInt(ARG_HOUR), args.getInt(ARG_MINUTE), use24Hour)
    }

    class Builder {
        private var hour = 0
        private var minute = 0
        private var use24Hour = true

        fun hour(hour: Int) = apply { this.hour = hour }

        fun minute(minute: Int) = apply { this.minute = minute }

        fun use24Hour(use24Hour: Boolean) = apply { this.use24Hour = use24Hour }

        fun newInstance(): HourPickerDialog = HourPickerDialog().apply {
            arguments = Bundle().apply {
                putInt(ARG_HOUR, hour)
                putInt(ARG_MINUTE, minute)
                putBoolean(ARG_24_HOUR, use24Hour)
            }
        }
    }

    private companion object {
        const val ARG_HOUR = "hour"
        const val ARG_MINUTE = "minute"
        const val ARG_24_HOUR = "use24Hour"
    }
}
