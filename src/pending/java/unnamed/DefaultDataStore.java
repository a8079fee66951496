package unnamed;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

public final class DefaultDataStore extends BaseDataStore {
    public static final DefaultDataStore INSTANCE = new DefaultDataStore();
}
