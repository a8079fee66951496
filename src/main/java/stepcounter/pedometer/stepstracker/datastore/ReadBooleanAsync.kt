/*
 * Reads one data store snapshot and hands it to readBooleanTransform, so the result arrives
 * through value, not a return.
 */
package stepcounter.pedometer.stepstracker.datastore

import unnamed.BooleanHolder
import unnamed.first

internal suspend fun BaseDataStore.readBooleanAsync(value : BooleanHolder , key : String , defaultValue : Boolean) {
    getDataStore().data.first {
        readBooleanTransform(value = value , key = key , defaultValue = defaultValue , preferences = it)
        // accept the first emitted snapshot
        true
    }
}
