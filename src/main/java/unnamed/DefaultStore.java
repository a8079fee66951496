package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;

// The user store: its SharedPreferences form is UserDataStore.
public final class DefaultStore {
  public static final BaseDataStore INSTANCE = UserDataStore.INSTANCE;
  public static final BaseDataStore instance = INSTANCE;
}
