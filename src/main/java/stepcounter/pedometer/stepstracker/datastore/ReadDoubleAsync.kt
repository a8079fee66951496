/*
 * Reads one data store snapshot and hands it to readDoubleTransform, which fills value with the
 * stored Double or the default.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.DoubleHolder
import unnamed.first

internal suspend fun BaseDataStore.readDoubleAsync(value : DoubleHolder , key : String , defaultValue : Double) {
    getDataStore().data.first {
        readDoubleTransform(value = value , key = key , defaultValue = defaultValue , preferences = it)
        // accept the first emitted snapshot
        true
    }
}
