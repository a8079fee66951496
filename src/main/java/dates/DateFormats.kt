package dates

import android.content.Context
import android.text.format.DateFormat

/** The time of day of this moment (ms), in the user's 12/24-hour style. */
fun Long.formatTime(context: Context): String =
    DateFormat.getTimeFormat(context).format(java.util.Date(this))

/** The date and time of day of this moment (ms). */
fun Long.formatDateTime(context: Context): String =
    DateFormat.getMediumDateFormat(context).format(java.util.Date(this)) + " " + formatTime(context)
