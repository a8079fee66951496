package unnamed

/** One choice of the guide's gender page: picture, text, background (selected or not) and its index. */
class GenderItem {
    var iconRes: Int = 0
    var label: CharSequence? = null
    var backgroundRes: Int = 0
    var position: Int = 0
}
