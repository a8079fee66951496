/*
 * Switches to the IO dispatcher and suspends until the int write for this store finishes, passing
 * the receiver as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncIntData(
    context: Context,
    key: String,
    value: Int,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveIntDataWork(this@saveSyncIntData, context, isCommit, key, value)
    }
}
