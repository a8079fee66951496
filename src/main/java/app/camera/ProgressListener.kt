package app.camera

/** The camera pulse detector as the measuring screen drives it. */
interface ProgressListener {
    /** Starts recording beats from the time on. */
    fun start(time: Long)

    /** Stops the camera and the processing of frames. */
    fun stop()

    /** Drops the beats recorded so far. */
    fun release()

    /** Sets the volume of the detector's sounds (it makes none: any value is accepted). */
    fun setVolume(volume: Int)

    /** (Re)starts the camera and the processing of frames. */
    fun reset()

    /** The beat intervals (ms) recorded since [start]. */
    fun getSamples(): List<Float>
}
