package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

/** A day of the diary's week strip: its start in millis, whether it is today, chosen, has records. */
class WeekDay(
    @JvmField val timeMillis: Long,
    @JvmField val isToday: Boolean,
    @JvmField var isSelected: Boolean,
    @JvmField var count: Int,
    @JvmField val isFuture: Boolean
) {
    /** Marked days (with records, not chosen) get a filled date. */
    val isMarked: Boolean get() = count > 0 && !isFuture

    /** Whether the day can be chosen. */
    val selected: Boolean get() = !isFuture

    companion object {
        /** The day-of-month format of the strip. */
        @JvmField
        val dateFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("d", Locale.getDefault()) }
    }
}
