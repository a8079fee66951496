package app.backup;

import android.content.Context;

import java.util.ArrayList;

import unnamed.BackupData;

// A backup of the user's data (steps, settings, water, weight) as the sync service and the debug
// screen handle it; reading, writing and restoring are BackupData's.
public class BackupManager {

    public final BackupData data;
    public final ArrayList primaryEntries;
    public final ArrayList secondaryEntries;

    public BackupManager(BackupData data) {
        this.data = data;
        if (data.stepRecords == null) data.stepRecords = new ArrayList();
        if (data.configItems == null) data.configItems = new ArrayList();
        this.primaryEntries = data.stepRecords;
        this.secondaryEntries = data.configItems;
    }

    // the data stored on this device
    public static BackupManager getInstance(Context context) {
        return readFromDatabase(context);
    }

    public static BackupManager readFromDatabase(Context context) {
        return new BackupManager(BackupData.loadFromDevice(context));
    }

    public static BackupManager readFromFile(Context context, String path) {
        return new BackupManager(BackupData.readBackupFile(context, path));
    }

    public static boolean restore(Context context, String path) {
        return BackupData.restoreFromFile(context, path);
    }

    public static boolean importFrom(Context context, String path) {
        return BackupData.restoreFromFile(context, path);
    }

    public void save(Context context, String path) {
        data.writeBackupFile(context, path);
    }

    public void exportTo(Context context, String path) {
        data.writeBackupFile(context, path);
    }
}
