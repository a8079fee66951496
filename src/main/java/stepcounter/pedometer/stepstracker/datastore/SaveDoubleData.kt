/*
 * Saves one Double under a key on Dispatchers.IO, through one of two back ends. If
 * shouldUseDirectAccess() is true, it edits the SharedPreferences of the store class that thisType
 * matches. Otherwise it edits the receiver's DataStore, which can also stamp a write time. Each
 * call writes to only one back end.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommonUtils3
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore
import unnamed.DataStoreInitializer
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore
import stepcounter.pedometer.stepstracker.datastore.UserDataStore

suspend fun BaseDataStore.saveDoubleData(thisType: BaseDataStore, context: Context, key: String, value: Double, isCommit: Boolean): Unit = withContext(Dispatchers.IO) {
    if (shouldUseDirectAccess()) {
        // The match is on thisType, not on the receiver. Any type other than these five gives a
        // null editor, and the ?. calls below then store nothing.
        val editor = when (thisType) {
            is StepsDataStore -> {
                val preferences = StepsDataStore.getPreferences(context)
                preferences.edit()
            }
            is UserDataStore -> {
                val preferences = UserDataStore.getPreferences(context)
                preferences.edit()
            }
            is SettingsDataStore -> {
                val preferences = SettingsDataStore.getPreferences(context)
                preferences.edit()
            }

            is ConfigDataStore -> {
                val preferences = ConfigDataStore.getPreferences(context)
                preferences.edit()
            }
            is SessionDataStore -> {
                val preferences = SessionDataStore.getPreferences(context)
                preferences.edit()
            }
            else -> null
        }

        // SharedPreferences has no double type, so the value is stored as a float
        if (isCommit ) {
            // Narrowing drops precision: 0.1 reads back as 0.10000000149011612, and values beyond
            // about 3.4e38 become Infinity.
            editor?.putFloat(key, value.toFloat())
            // commit() blocks until the disk write ends, but the IO dispatcher keeps that off the
            // caller's thread. Its Boolean result is ignored.
            editor?.commit()
        } else {
            editor?.putFloat(key, value.toFloat())
            editor?.apply()
        }
    } else {
        // DataStore approach
        if (!tryInitialize()) {
            // This runs only when tryInitialize() returns false. The timestamp and the value go
            // into one transaction, so they are saved together.
            getDataStore().edit { preferences ->
                if (this@saveDoubleData is DataStoreInitializer) {
                    // Records when the key was last written
                    preferences[longPreferencesKey(CommonUtils3.finish("", "", CommonUtils3.newBuilder(key)))] = System.currentTimeMillis()
                }
                preferences[doublePreferencesKey(key)] = value
            }
        }
    }
}
