/*
 * Reads one snapshot from the data store, records in value whether key is present, and returns
 * that same snapshot.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.BooleanHolder
import unnamed.StoredPreferences
import unnamed.first

internal suspend fun BaseDataStore.containsAsync(value: BooleanHolder, key : String ): StoredPreferences {
    return getDataStore().data.first {
        containsTransform(value = value , key = key , preferences = it)
        // accept the first emitted snapshot
        true
    }
}
