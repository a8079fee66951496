package unnamed;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

// Reads the days the step backup still has to write back into the database.
public final class LoadDirtyDatesTask implements Callable<Object> {

    private final DayBackupCache store;
    private final File dir;

    public LoadDirtyDatesTask(DayBackupCache store, File dir) {
        this.store = store;
        this.dir = dir;
    }

    @Override
    public Object call() {
        LinkedHashSet dates = DayBackupCache.readDirtyDates(dir);
        DayBackupCache.refreshDirtyState(new File(dir, "dirty_dates.json"), dates);
        return dates;
    }
}
