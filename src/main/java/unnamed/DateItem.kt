package unnamed

/** A day of the diary's date list (day key), with its state in the list. */
data class DateItem(
    val date: Long,
    var isSelected: Boolean,
    val isToday: Boolean,
    val isInit: Boolean,
    val isDisable: Boolean
)
