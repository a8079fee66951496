package unnamed;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

// One step backup file operation on a day: 0 reads its backup, 1 deletes it (FileBackupStore),
// 2 clears its dirty mark and tells whether it had one, 3 marks it dirty (DayBackupCache).
public final class FileOpTask implements Callable<Object> {

    private final Object store;
    private final File dir;
    private final long day;
    private final int op;

    public FileOpTask(Object store, File dir, long day, int op) {
        this.store = store;
        this.dir = dir;
        this.day = day;
        this.op = op;
    }

    @Override
    public Object call() {
        switch (op) {
            case 0:
                return Errors.readText(((FileBackupStore) store).dayFile(dir, day));
            case 1: {
                File file = ((FileBackupStore) store).dayFile(dir, day);
                return !file.exists() || file.delete();
            }
            case 2: {
                LinkedHashSet dates = DayBackupCache.readDirtyDates(dir);
                boolean had = dates.remove(day);
                if (had) {
                    DayBackupCache.writeDirtyDates(dir, dates);
                }
                return had;
            }
            case 3: {
                LinkedHashSet dates = DayBackupCache.readDirtyDates(dir);
                if (dates.add(day)) {
                    DayBackupCache.writeDirtyDates(dir, dates);
                }
                return Boolean.TRUE;
            }
            default:
                return null;
        }
    }
}
