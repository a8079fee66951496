package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

public final class DefaultStore extends BaseDataStore {
  public static final DefaultStore INSTANCE = new DefaultStore();
}
