/*
 * Reads one string from the current preferences snapshot, falling back to the given default when
 * the key is missing.
 */
package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

    suspend fun BaseDataStore.readStringData(key: String, defaultValue: String): String {
        var result = ""

        // Suspends for one emission of the data flow; read errors reach the caller.
        dataStore.data.first { item: Preferences ->
            val data = item[stringPreferencesKey(key)]
            result = data ?: defaultValue
            true
        }
        return result
    }
