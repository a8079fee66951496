package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;

/** The store of once-only event flags in its SharedPreferences form. */
public final class SecondaryStores {
    public static final BaseDataStore INSTANCE = SessionDataStore.INSTANCE;

    private SecondaryStores() {
    }
}
