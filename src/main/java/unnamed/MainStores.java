package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;

/** The main settings store in its SharedPreferences form. */
public final class MainStores {
    public static final BaseDataStore INSTANCE = StepsDataStore.INSTANCE;

    private MainStores() {
    }
}
