package unnamed

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/** Times of the food diary. */
object TimeFormatUtils {
    /** The clock time of a record, in the device's 12 or 24 hour form. */
    @JvmStatic
    fun formatRecordTime(context: Context, timeMillis: Long): String = DateFormat.getTimeFormat(context).format(Date(timeMillis))
}
