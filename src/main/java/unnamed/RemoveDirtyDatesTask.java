package unnamed;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

// Clears the dirty marks of the days written back into the database, in one write.
public final class RemoveDirtyDatesTask implements Callable<Object> {

    private final DayBackupCache store;
    private final File dir;
    private final List<Long> days;

    public RemoveDirtyDatesTask(DayBackupCache store, File dir, List<Long> days) {
        this.store = store;
        this.dir = dir;
        this.days = days;
    }

    @Override
    public Object call() {
        LinkedHashSet dates = DayBackupCache.readDirtyDates(dir);
        if (dates.removeAll(days)) {
            DayBackupCache.writeDirtyDates(dir, dates);
        }
        return Boolean.TRUE;
    }
}
