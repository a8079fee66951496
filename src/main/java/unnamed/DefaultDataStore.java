package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;

// The step counter service's store: its SharedPreferences form is SettingsDataStore.
public final class DefaultDataStore {
    public static final BaseDataStore INSTANCE = SettingsDataStore.INSTANCE;
}
