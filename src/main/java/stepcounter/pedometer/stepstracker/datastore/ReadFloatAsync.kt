/*
 * Reads one data store snapshot and hands it to readFloatTransform, which fills value with the
 * stored Float or the default.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.FloatValue
import unnamed.first

internal suspend fun BaseDataStore.readFloatAsync(value : FloatValue , key : String , defaultValue : Float) {
    getDataStore().data.first {
        readFloatTransform(value = value , key = key , defaultValue = defaultValue , preferences = it)
        // accept the first emitted snapshot
        true
    }
}
