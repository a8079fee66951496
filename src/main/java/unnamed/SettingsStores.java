package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;

/** The store of screen counters and flags in its SharedPreferences form. */
public final class SettingsStores {
    public static final BaseDataStore INSTANCE = ConfigDataStore.INSTANCE;

    private SettingsStores() {
    }
}
