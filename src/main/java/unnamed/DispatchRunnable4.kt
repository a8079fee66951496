/*
 * Runnable that acts on its opcode: opcode 6 clears the tip's scheduled-dismiss flag and hides it
 * if showing.
 */
package unnamed

class DispatchRunnable4(val target: Any, val opcode: Int) : Runnable {

    override fun run() {
        // Any opcode other than 6 does nothing.
        when (opcode) {
            6 -> {
                val autoTrackingTip = target as AutoTrackingTip
                autoTrackingTip.dismissScheduled = false
                if (autoTrackingTip.isShowing) autoTrackingTip.dismiss()
            }
        }
    }
}
