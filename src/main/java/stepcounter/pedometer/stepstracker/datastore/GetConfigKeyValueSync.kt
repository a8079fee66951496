/*
 * Copies every preference entry from the app data store's current snapshot into the given map,
 * keyed by each preference key's name.
 */
package stepcounter.pedometer.stepstracker.datastore

import kotlinx.coroutines.flow.first
import stepcounter.pedometer.stepstracker.datastore.AppDataStore

internal suspend fun getConfigKeyValueSync(map: MutableMap<String, Any?>) {
    val preferences = AppDataStore.getDataStore().data.first()
    for (k in preferences.asMap().keys) {
        map[k.name] = preferences[k]
    }
}
