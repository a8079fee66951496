package app.calc

import android.content.Context
import stepcounter.pedometer.stepstracker.R
import unnamed.DrinkIntervals

/** How the reminder intervals ([DrinkIntervals.minutes]) read in the reminder dialog: "30 min", "1 h", "1.5 h", ... */
class CupConfig {
    fun formatIntervals(context: Context, decimalSeparator: Char): List<String> =
        DrinkIntervals.minutes.map { formatInterval(context, it, decimalSeparator) }

    fun formatInterval(context: Context, minutes: Int, decimalSeparator: Char): String {
        if (minutes < 60) {
            return context.getString(R.string.water_interval_minutes, minutes.toString())
        }
        val hours = if (minutes % 60 == 0) {
            (minutes / 60).toString()
        } else {
            (minutes / 60).toString() + decimalSeparator + (minutes % 60 * 10 / 60)
        }
        return context.getString(R.string.water_interval_hours, hours)
    }

    companion object {
        @JvmField
        val defaultStatus = CupConfig()
    }
}
