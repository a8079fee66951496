/*
 * Clears every preference in one transactional edit and returns the resulting, now empty,
 * snapshot.
 */
package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

    suspend fun BaseDataStore.removeAll(): Preferences {
        return dataStore.edit { preferences ->
            preferences.clear()
        }
    }
