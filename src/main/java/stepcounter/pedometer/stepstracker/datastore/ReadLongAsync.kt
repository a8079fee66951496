package stepcounter.pedometer.stepstracker.datastore

import kotlinx.coroutines.flow.first
import unnamed.LongHolder

suspend fun BaseDataStore.readLongAsync(value: LongHolder, key: String, defaultValue: Long) {
    getDataStore().data.first {
        readLongTransform(value = value, key = key, defaultValue = defaultValue, preferences = it)
        // accept the first emitted snapshot
        true
    }
}
