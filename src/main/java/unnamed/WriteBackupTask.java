package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

// Writes a day's step info into its backup file.
public final class WriteBackupTask implements Callable<Object> {

    private final FileBackupStore store;
    private final File dir;
    private final long day;
    private final String info;

    public WriteBackupTask(FileBackupStore store, File dir, long day, String info) {
        this.store = store;
        this.dir = dir;
        this.day = day;
        this.info = info;
    }

    @Override
    public Object call() {
        return Errors.writeText(store.dayFile(dir, day), info);
    }
}
