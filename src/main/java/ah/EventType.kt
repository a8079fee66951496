package ah

/** Events of the widgets the app counts. */
enum class EventType {
    WIDGET_CLICK
}
