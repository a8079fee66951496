/*
 * Reads one long from the current preferences snapshot, returning the given default when the key
 * is missing.
 */
package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first

    suspend fun BaseDataStore.readLongData(key: String, defaultValue: Long): Long {
        var result = 0L

        dataStore.data.first { item: Preferences ->
            val data = item[longPreferencesKey(key)]
            result = data ?: defaultValue
            // Returning true makes first stop at the first snapshot.
            true
        }
        return result
    }
