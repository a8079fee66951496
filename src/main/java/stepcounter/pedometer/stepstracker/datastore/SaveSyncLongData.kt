/*
 * Switches to the IO dispatcher and suspends until the long write for this store finishes, passing
 * the receiver as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncLongData(
    context: Context,
    key: String,
    value: Long,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveLongDataWork(this@saveSyncLongData, context, isCommit, key, value)
    }
}
