/*
 * Maps each value through transform with the receiver's initial value and emits the result; mode 0
 * skips values that are not DataSource, and a null result emits nothing.
 */
package unnamed

class ConcatTransformLambda(
    private val mode: Int,
    private val transform: suspend (Any?, Any?) -> DataSource?,
) : suspend (BaseSuspendContinuation<Any?>, Any?) -> Unit {

    override suspend fun invoke(receiver: BaseSuspendContinuation<Any?>, value: Any?) {
        // Mode 0 only handles values that are already data sources
        if (mode == 0 && value !is DataSource) return
        val source = transform(receiver.initial, value) ?: return
        receiver.emitSource(source)
    }
}
