/*
 * Deletes a single entry by name in one edit and returns the updated preferences; a missing key
 * leaves the data unchanged.
 */
package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

    suspend fun BaseDataStore.removeKey(key: String): Preferences {
        return dataStore.edit { preferences ->
            preferences.remove(stringPreferencesKey(key))
        }
    }
