package app.dialogs

/** The confirm button of a dialog. */
interface ActionCallback {
    fun onConfirm()
}
