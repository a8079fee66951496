package unnamed

/**
 * Reads through another [ResultSlot], moving its data into a local buffer and
 * keeping count of how much of that buffer has been consumed.
 */
class ThrottledStream(
    private val stream: ResultSlot
) : ResultSlot {
    private val sink = Buffer2()
    private var byteCount = 0L
    private var carried = 0L

    override var failure: Throwable?
        get() = stream.failure
        set(value) { stream.failure = value }

    override suspend fun invokeAt(byteChannel: Int): Boolean {

        flushToBuffer()

        if (sink.size >= byteChannel) {
            return true
        }

        val available = stream.invokeAt(byteChannel)

        if (!available) {
            return false
        }

        flushToBuffer()

        return true
    }

    fun flushToBuffer() {

        limit()

        val byteChannel = stream.getCallback()

        val flushedToSink = sink.flushTo(byteChannel)

        this.byteCount += flushedToSink
    }

    // Adds what was read out of the buffer since the last call to the consumed total.
    fun limit() {

        val bufferedSize = sink.size

        carried = byteCount - bufferedSize + carried

        byteCount = bufferedSize
    }

    override fun getCallback(): Buffer2 {
        flushToBuffer()

        return sink
    }

    override fun isDone(): Boolean {
        return sink.isExhausted() && stream.isDone()
    }
}
