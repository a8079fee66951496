package stepcounter.pedometer.stepstracker.datastore

import unnamed.ListenerHolder2

suspend fun BaseDataStore.readStringAsync(value: ListenerHolder2, key: String, defaultValue: String) {
    value.value = readStringData(key, defaultValue)
}
