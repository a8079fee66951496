/*
 * Two suspend helpers around Repository reads and writes. firstCase loads data and its version
 * into holders. On DataCorruptionException it writes back the last held data and stores the
 * version returned by that write. secondCase reads a hashed state, runs the transform in the given
 * context, and writes the result only when it differs from the stored data.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

internal suspend fun firstCase(dataRef: ListenerHolder2,
    repository: Repository,
    versionRef: IntHolder) {
    try {
        dataRef.value = repository.readData()
        versionRef.value = (repository.versionSource().currentVersion() as Number).toInt()
    } catch (e: DataCorruptionException) {
        val lastData = dataRef.value
        versionRef.value = (repository.writeData(lastData, true) as Number).toInt()
    }
}

internal suspend fun secondCase(context: CoroutineContext,
repository: Repository,
    transform: Function2<*, *, *>
): Any? {

    val state: HashedResult = repository.readState(true)

    val sg: ScanAnalysisAction = ScanAnalysisAction(transform, state, null, 7)
    val newData = CoroutineLaunchers.withContextOf(context, sg)
    // The stored hash must still equal the data's current hashCode (0 for null). A mismatch means
    // the held data was changed in place, and error is raised.
    if (state.dataHash == (state.data?.hashCode() ?: 0)) {
        if (state.data != newData) {
            repository.writeData(newData, true)
        }
        return newData
    }
    error("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
}
