package unnamed

import kotlinx.coroutines.flow.FlowCollector

// SafeCollectorWrapper - wraps FlowCollector; mode 0 drops values equal to the last one passed on,
// mode 1 records an exception thrown downstream before rethrowing it
internal class SafeCollectorWrapper : FlowCollector<Any?> {
    private val delegate: FlowCollector<Any?>
    private val valueHolder: BitmapHolder
    private val mode: Int

    // Mode 0: skips values equal to the last one emitted
    constructor(scope: ScopeOwner, valueHolder: BitmapHolder, delegate: FlowCollector<Any?>) {
        this.mode = 0
        this.valueHolder = valueHolder
        this.delegate = delegate
    }

    // Mode 1: Exception-tracking wrapper
    constructor(delegate: FlowCollector<Any?>, valueHolder: BitmapHolder) {
        this.mode = 1
        this.delegate = delegate
        this.valueHolder = valueHolder
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val lastValue = valueHolder.value
                if (lastValue === SentinelConstants.NULL_MARKER || lastValue != value) {
                    valueHolder.value = value
                    delegate.emit(value)
                }
            }
            1 -> {
                try {
                    delegate.emit(value)
                } catch (e: Throwable) {
                    valueHolder.value = e
                    throw e
                }
            }
        }
    }
}
