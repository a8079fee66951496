package unnamed;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

import stepcounter.pedometer.stepbackup.api.BackupHost;

// Reads the backups of all dirty days (the valid ones), and keeps them in DayBackupCache's day cache.
public final class BackupPeekTask implements Callable<Object> {

    private final DayBackupCache cache;
    private final File dir;
    private final BackupHost host;
    private final BackupFiles files;

    public BackupPeekTask(DayBackupCache cache, File dir, BackupHost host, BackupFiles files) {
        this.cache = cache;
        this.dir = dir;
        this.host = host;
        this.files = files;
    }

    @Override
    public Object call() {
        LinkedHashSet dates = DayBackupCache.readDirtyDates(dir);
        LinkedHashMap result = new LinkedHashMap();
        LinkedHashMap newCache = new LinkedHashMap();
        for (Object date : dates) {
            long day = (Long) date;
            File file = files.dayFile(dir, day);
            String content = Errors.readText(file);
            if (content != null && host.isValid(content)) {
                result.put(day, content);
                newCache.put(day, new DayBackupEntry(file.lastModified() * 31L + file.length(), content));
            }
        }
        DayBackupCache.dayCache = newCache;
        return result;
    }
}
