/*
 * Writes one double under the given key in a single DataStore edit, with no direct
 * SharedPreferences path.
 */
package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import stepcounter.pedometer.stepstracker.datastore.AppDataStore

    suspend fun BaseDataStore.saveDoubleData(key: String, value: Double) {
        dataStore.edit { preferences ->
            // AppDataStore also stores the time of the write
            if (this is AppDataStore) {
                val tsKey =
                    key + "" + ""
                preferences[longPreferencesKey(tsKey)] =
                    System.currentTimeMillis()
            }
            preferences[doublePreferencesKey(key)] = value
        }
    }
