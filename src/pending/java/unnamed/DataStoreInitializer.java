package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.List;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

public final class DataStoreInitializer extends BaseDataStore {
    public static final DataStoreInitializer INSTANCE = new DataStoreInitializer();

    public final BaseDataStore initConfigStore(Context context) {
        context.getClass();
        if (!isDataStoreMissing()) {
            Log.e("DataStoreUtils", "ConfigDataStore already init: dont repeat");
            return this;
        }
        ContextElement io = Dispatchers.IO;
        TaskScope scope = CloseableUtils.createScope(DispatcherHolder.dispatcher.plus(SectionPayloadReader.newJob()));
        SwitchTask3 fileProducer = new SwitchTask3(14, context, "config.preferences_pb");
        Object storageDefault = FileStorage.DEFAULT;
        AppHelper2 appHelper2 = AppHelper2.INSTANCE;
        FileProducerAdapter fileProducerAdapter = new FileProducerAdapter(fileProducer, 4);
        StorageOptions migrations = StorageOptions.DEFAULT;
        FileStorage storage = new FileStorage(appHelper2, migrations, fileProducerAdapter);
        MultiTypeHandler multiTypeHandler = new MultiTypeHandler(4);
        EmptyList initTasksList = EmptyList.INSTANCE;
        List initTasks = CollectionUtils3.listOf(new ScanAnalysisAction(initTasksList, null, 6));
        Repository repository = new Repository(storage, initTasks, multiTypeHandler, scope);
        DataStoreWrapper wrapper = new DataStoreWrapper(repository);
        dataStore = new DataStoreWrapper(wrapper);
        return this;
    }
}
