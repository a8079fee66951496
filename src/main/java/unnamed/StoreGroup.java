package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;

/**
 * The DataStore forms of the user, counter, once-flag and screen-settings stores. None of their
 * DataStore files is opened, so their reads and writes go to their SharedPreferences forms.
 */
public final class StoreGroup extends BaseDataStore {
    public static final StoreGroup USER = new StoreGroup("user", UserDataStore.INSTANCE);
    public static final StoreGroup COUNTER = new StoreGroup("counter", SettingsDataStore.INSTANCE);
    public static final StoreGroup SECONDARY = new StoreGroup("secondary", SessionDataStore.INSTANCE);
    public static final StoreGroup SETTINGS = new StoreGroup("settings", ConfigDataStore.INSTANCE);

    public final String name;
    private final BaseDataStore sharedPreferencesForm;

    private StoreGroup(String name, BaseDataStore sharedPreferencesForm) {
        this.name = name;
        this.sharedPreferencesForm = sharedPreferencesForm;
    }

    @Override
    protected BaseDataStore sharedPreferencesForm() {
        return sharedPreferencesForm;
    }
}
