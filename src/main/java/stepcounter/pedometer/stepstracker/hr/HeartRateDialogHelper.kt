package stepcounter.pedometer.stepstracker.hr

import unnamed.HowToMeasureDialog

/**
 * The measuring screen's help dialog ("how to measure"): shown on request, closed when a
 * measurement starts or the screen restarts measuring.
 */
class HeartRateDialogHelper(private val activity: HeartRateMeasureActivity) {

    private var helpDialog: HowToMeasureDialog? = null

    /** Closes the help dialog once the screen starts measuring (state 3). */
    fun onStateChanged(state: Int) {
        if (state == 3) dismissAll()
    }

    fun dismissAll() {
        helpDialog?.dismissSafely()
        helpDialog = null
    }

    /** Shows how to measure; [fromUser] when the user asked for it (the help button). */
    fun showHelp(fromUser: Boolean) {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        dismissAll()
        helpDialog = HowToMeasureDialog().also { it.showSafely(activity.supportFragmentManager) }
    }
}
