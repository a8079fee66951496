package app.camera

/** What the camera pulse detector tells the measuring screen (called on the main thread). */
interface ControlListener {
    /** The finger left the camera. */
    fun pause()

    /** A pulse is read: the beats per minute so far. */
    fun setMode(mode: Int)

    /** A finger covers the camera; the pulse is being looked for. */
    fun release()

    /** A finger covers the camera but no living pulse is seen in it. */
    fun onNext()
}
