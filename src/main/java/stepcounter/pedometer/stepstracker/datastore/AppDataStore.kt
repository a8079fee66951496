package stepcounter.pedometer.stepstracker.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import unnamed.DataStoreInitializer

/**
 * The app's main settings store, which also records when each key was written:
 * its SharedPreferences form (StepsDataStore) and its DataStore form (DataStoreInitializer).
 */
abstract class AppDataStore : BaseDataStore() {
    companion object {
        /** The DataStore of the main settings ("config.preferences_pb"). */
        fun getDataStore(): DataStore<Preferences> = DataStoreInitializer.INSTANCE.getDataStore()
    }
}
