package unnamed;

import android.content.Context;

import java.io.File;

import stepcounter.pedometer.stepbackup.api.BackupHost;

// The step backup's day files: one file a day in the backup folder, holding that day's step info.
public final class FileBackupStore implements BackupFiles {

    public final Context context;
    public final BackupHost host;

    public FileBackupStore(Context context, BackupHost host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public File dayFile(File dir, long day) {
        return new File(dir, "day_" + day + ".json");
    }
}
