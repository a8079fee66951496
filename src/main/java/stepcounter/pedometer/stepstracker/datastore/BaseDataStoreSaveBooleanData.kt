/*
 * Stores one boolean under the given key through one of two paths, chosen on each call. When
 * shouldUseDirectAccess reports true, the value goes to the SharedPreferences of the matching
 * concrete store type. That write is committed synchronously or applied in the background,
 * depending on isCommit. Otherwise, and only when tryInitialize returns false, the value goes
 * through a DataStore edit, where AppDataStore instances also record the current time in
 * milliseconds.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import stepcounter.pedometer.stepstracker.datastore.AppDataStore
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore
import stepcounter.pedometer.stepstracker.datastore.UserDataStore

    suspend fun BaseDataStore.saveBooleanData(context: Context, key: String, value: Boolean, isCommit: Boolean) {
        if (shouldUseDirectAccess()) {
            var directPrefs: SharedPreferences.Editor? = null
            // Store types not listed here leave the editor null, so the direct path then writes
            // nothing.
            when (this) {
                is StepsDataStore ->
                    directPrefs = StepsDataStore.getPreferences(context).edit()

                is UserDataStore ->
                    directPrefs = UserDataStore.getPreferences(context).edit()

                is SettingsDataStore ->
                    directPrefs = SettingsDataStore.getPreferences(context).edit()

                is ConfigDataStore ->
                    directPrefs = ConfigDataStore.getPreferences(context).edit()

                is SessionDataStore ->
                    directPrefs =
                        SessionDataStore.getPreferences(context).edit()
            }
            directPrefs?.let { edit ->
                if (isCommit) {
                    edit.putBoolean(key, value)
                    edit.commit()
                } else {
                    edit.putBoolean(key, value)
                    edit.apply()
                }
            }
        } else if (tryInitialize().not()) {
            dataStore.edit { preferences ->
                // AppDataStore also stores the time of the write
                if (this is AppDataStore) {
                    val tsKey =
                        key + "" + ""
                    preferences[longPreferencesKey(tsKey)] =
                        System.currentTimeMillis()
                }
                preferences[booleanPreferencesKey(key)] = value
            }
        }
    }
