/*
 * Splits a count of seconds into whole hours and leftover minutes and drops the remaining seconds,
 * so 3725 gives 1 and 2 for the format string.
 */
package stepcounter.pedometer.stepstracker.daily.sharereport

import app.startup2.StringDecoder
import java.util.Locale

class ShareReportHelper {

    companion object {
        fun format(seconds: Int): String {
            val hours = seconds / 3600
            val minutes = (seconds - hours * 3600) / 60
            return String.format(Locale.ENGLISH, StringDecoder.decode("", ""), hours, minutes)
        }
    }
}
