package app.signin;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.backup.BackupManager;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import unnamed.BackupData;

// The backup sync's files and how a downloaded backup and the device's data are merged.
public final class BackupPaths {

    // what a merge gave: the merged backup, whether the device holds data the backup lacked
    // (changed: upload it), and whether the backup brings data the device lacks (merged: restore it)
    public static final class Result {
        public boolean changed;
        public boolean merged;
        public BackupManager backup;
    }

    private BackupPaths() {
    }

    private static File dir(Context context) {
        File dir = new File(context.getFilesDir(), "backup");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    // where the downloaded backup is kept
    public static String getLocalFilePath(Context context) {
        return new File(dir(context), "backup_download").getPath();
    }

    // where the merged backup to upload is written
    public static String getUploadFilePath(Context context) {
        return new File(dir(context), "backup_upload").getPath();
    }

    // Steps are merged day by day: the backup's day takes the device's hours it lacks (StepInfo.mergeFrom);
    // a day only the device has is added. Settings, water and weight come from the device when it has them.
    @SuppressWarnings("unchecked")
    public static Result merge(Context context, BackupManager remote, BackupManager local, boolean force) {
        Result result = new Result();
        BackupData merged = new BackupData();
        BackupData remoteData = remote == null ? new BackupData() : remote.data;
        BackupData localData = local == null ? new BackupData() : local.data;
        merged.formatCode = remoteData.formatCode;

        LinkedHashMap<Long, StepInfo> days = new LinkedHashMap<>();
        if (remoteData.stepRecords != null) {
            for (Object o : remoteData.stepRecords) {
                StepInfo info = (StepInfo) o;
                if (info.hasData()) days.put(info.mDate, info.clone());
            }
        }
        java.util.HashSet<Long> remoteOnly = new java.util.HashSet<>(days.keySet());
        if (localData.stepRecords != null) {
            for (Object o : localData.stepRecords) {
                StepInfo info = (StepInfo) o;
                if (!info.hasData()) continue;
                StepInfo held = days.get(info.mDate);
                if (held == null) {
                    days.put(info.mDate, info);
                    result.changed = true;
                } else {
                    result.changed |= held.mergeFrom(info);
                    if (!held.equals(info)) {
                        result.merged = true;
                    }
                }
                remoteOnly.remove(info.mDate);
            }
        }
        if (!remoteOnly.isEmpty()) {
            result.merged = true;
        }
        merged.stepRecords = new ArrayList(days.values());

        boolean localHasConfigs = localData.configItems != null && !localData.configItems.isEmpty();
        merged.configItems = localHasConfigs ? localData.configItems
                : (remoteData.configItems == null ? new ArrayList() : remoteData.configItems);
        if (!localHasConfigs && !merged.configItems.isEmpty()) {
            result.merged = true;
        }
        merged.waterBackup = localData.waterBackup != null ? localData.waterBackup : remoteData.waterBackup;
        merged.weightBackup = localData.weightBackup != null ? localData.weightBackup : remoteData.weightBackup;
        result.changed |= force;
        result.backup = new BackupManager(merged);
        return result;
    }
}
