/*
 * Switches to the IO dispatcher and suspends until saveStringDataWork finishes, passing the
 * receiver both as receiver and as the store type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseDataStore.saveSyncStringData(
    context: Context,
    key: String,
    value: String,
    isCommit: Boolean
) {
    withContext(Dispatchers.IO) {
        saveStringDataWork(this@saveSyncStringData, context, isCommit, key, value)
    }
}
