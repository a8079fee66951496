package stepcounter.pedometer.stepstracker.foodScan.ui

/** The screen that drives the food demo's animation (BubbleLayoutAnimator): told when each step ends. */
interface ScanController {
    /** The "analysing" pulse over the meal ended. */
    fun onScanFinished()

    /** A step ended: 1 the result cards are in, 2 the result's entrance. */
    fun onAnimationFinished(kind: Int)
}
