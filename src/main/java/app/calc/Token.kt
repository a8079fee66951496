package app.calc

/** One choice of a selectable list (the reminder intervals): its text and whether it is the checked one. */
class Token(@JvmField val text: String) {
    @JvmField
    var checked: Boolean = false

    fun setChecked(value: Boolean) {
        checked = value
    }

    fun setCheckedState(value: Boolean) {
        checked = value
    }
}
