package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SerialTaskRunner(name: String): ResultCollector {
    val mutex = Mutex() // manages coroutine concurrency
    val buffer = AtomicCounter() // atomic counter ensuring safe access across threads
    val sharedFlow = SafeCollector2(StateHolder(2, null, 2))

    override suspend fun getCount(): Int = buffer.count.get()
    override suspend fun <T> runExclusive(action: suspend () -> T): T = mutex.withLock { action() }
    override fun nextCount(scope: ScopedEffectJob): Any = buffer.count.incrementAndGet()
    override fun getContext() = sharedFlow

    // runs the action whether or not the lock could be taken; unlocks only if it was taken
    override suspend fun <T> runWithLock(action: suspend (Boolean) -> T): T {
        val locked = mutex.tryLock()
        try {
            return action(locked)
        } finally {
            if (locked) {
                mutex.unlock()
            }
        }
    }
}
