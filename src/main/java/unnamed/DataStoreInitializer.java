/*
 * Creates the preferences DataStore once and exposes it through a singleton that extends
 * AppDataStore. initConfigStore builds the store only while it is still missing. On any later call
 * it logs an error and returns itself unchanged. sharedPreferencesForm hands back the
 * StepsDataStore singleton to the base class.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import stepcounter.pedometer.stepstracker.datastore.AppDataStore;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;

public final class DataStoreInitializer extends AppDataStore {
    public static final DataStoreInitializer INSTANCE = new DataStoreInitializer();

    /**
     * Only the first successful call builds the store; later calls keep it and ignore their
     * context.
     */
    public final BaseDataStore initConfigStore(Context context) {
        // Dereferences the context so that a null context fails here, before any store is built.
        context.getClass();
        if (!isDataStoreMissing()) {
            Log.e("DataStoreUtils", "ConfigDataStore already init: dont repeat");
            return this;
        }
        // the main settings' DataStore file, "datastore/config.preferences_pb"
        dataStore = PreferenceDataStoreFactory.INSTANCE.create(
                () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "config"));
        return this;
    }

    @Override
    protected BaseDataStore sharedPreferencesForm() {
        return StepsDataStore.INSTANCE;
    }
}
