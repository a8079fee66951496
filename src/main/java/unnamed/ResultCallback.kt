package unnamed

/** The screen behind the heart-rate reminder dialog: told when the reminder is saved. */
interface ResultCallback {
    fun onReminderSet()
}
