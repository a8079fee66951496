/*
 * Switches to the IO dispatcher and suspends until the float write for this store finishes,
 * passing the receiver as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncFloatData(
    context: Context,
    key: String,
    value: Float,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveFloatDataWork(this@saveSyncFloatData, context, isCommit, key, value)
    }
}
