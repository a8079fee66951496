/*
 * A continuation that runs a list of suspend functions in order over a shared value, passing each
 * one this chain so it can replace the value through compareAndSet. emit resets the position and
 * value and starts over. The index becomes -1 once the list is exhausted, after which collect just
 * returns the current value.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class SuspendChain(
    initial: Any,
    private val functions: List<suspend (BaseSuspendContinuation, Any) -> Unit>,
    private var value: Any,
    private val context: CoroutineContext
) : BaseSuspendContinuation(initial) {

    private var index = 0

    override fun getResult() = context

    override fun getValue() = value

    override suspend fun emit(initial: Any): Any {
        index = 0
        value = initial
        return collect()
    }

    override suspend fun collect(): Any {
        if (index < 0) return value
        if (index >= functions.size) {
            index = -1
            return value
        }

        return runNext()
    }

    override suspend fun compareAndSet(value: Any): Any {
        this.value = value
        return collect()
    }

    private suspend fun runNext(): Any {
        while (true) {
            if (index == -1) return value
            if (index >= functions.size) {
                index = -1
                return value
            }
            val f = functions[index++]
            val d = value

            f.invoke(this, d)
        }
    }
}
