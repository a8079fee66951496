/*
 * Reads one data store snapshot and hands it to readIntTransform, which fills value with the
 * stored Int or the default.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.IntHolder
import unnamed.first

internal suspend fun BaseDataStore.readIntAsync(value : IntHolder , key : String , defaultValue : Int) {
    getDataStore().data.first {
        readIntTransform(value = value , key = key , defaultValue = defaultValue , preferences = it)
        // accept the first emitted snapshot
        true
    }
}
