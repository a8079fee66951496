/*
 * Suspending delays forwarded to timeSource. When timeSource is null, both methods return an empty
 * TimeSpan2 at once instead of waiting.
 */
package unnamed

class DelayController {

    var timeSource: NestedScrollNode? = null

    var handler: Supplier2 = IndexedLambda(this, 22)

    var scope: TaskScope? = null

    suspend fun delayFor(timeMillis: Long): TimeSpan2 {
        val timeSource = this.timeSource ?: return TimeSpan2(TimeSpan2.EMPTY)

        return timeSource.wait(timeMillis)
    }

    suspend fun delayBetween(start: Long, end: Long): TimeSpan2 {
        val timeSource = this.timeSource ?: return TimeSpan2(TimeSpan2.EMPTY)

        return timeSource.waitRange(start, end)
    }
}
