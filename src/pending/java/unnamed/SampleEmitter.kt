/*
 * Forwards each emitted value to source, wrapped with sampleIntervalMs, then yields.
 */
package unnamed

private class SampleEmitter(

    private val source: TaskSemaphore,

    private val sampleIntervalMs: Int

) : FlowCollector3 {

    override suspend fun emit(value: Any?) {

        source.send(SamplePayload(sampleIntervalMs, value))

        ExploreUtils.yieldUndispatched()

    }

}
