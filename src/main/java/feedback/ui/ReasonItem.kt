package feedback.ui

/** A reason the user can tick on the feedback page: its label and the tag sent with it. */
class ReasonItem(val label: String, val tag: String) {
    var selected: Boolean = false
}
