/*
 * Switches to the IO dispatcher and suspends until the double write for this store finishes,
 * passing the receiver as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncDoubleData(
    context: Context,
    key: String,
    value: Double,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveDoubleDataWork(this@saveSyncDoubleData, context, isCommit, key, value)
    }
}
