package unnamed

internal class DataUpdater(
    val mutex: Deferred,
    val state: AnimationState,
    val initializerAccessor: ListenerHolder2,
    val store: Repository,
) {
    // Runs the transform while holding the lock and writes the result only when it differs from the current data.
    suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? {
        mutex.lock()
        try {
            check(!state.isComplete) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val curData = initializerAccessor.value
            val newData = transform(curData)
            if (newData != initializerAccessor.value) {
                store.writeData(newData, requireLock = false)
                initializerAccessor.value = newData
            }
            return initializerAccessor.value
        } finally {
            mutex.unlock(null)
        }
    }
}
