/*
 * Switches to the IO dispatcher and suspends until the boolean write for this store finishes,
 * passing the receiver as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncBooleanData(
    context: Context,
    key: String,
    value: Boolean,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveBooleanDataWork(this@saveSyncBooleanData, context, isCommit, key, value)
    }
}
