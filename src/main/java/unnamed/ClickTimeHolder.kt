package unnamed

/** When a view was last clicked, to let clicks through no faster than an interval. */
class ClickTimeHolder {
    @JvmField
    var lastClickTime: Long = 0L
}
