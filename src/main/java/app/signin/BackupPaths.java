package app.signin;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import app.backup.BackupManager;
import stepcounter.pedometer.stepstracker.drinkwater.backup.BackupWater;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.backup.BackupWeight;
import unnamed.BackupData;
import unnamed.ConfigEntry;
import unnamed.WaterRecord;
import unnamed.WeightRecord;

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
    // a day only the device has is added. Settings, cups and weights are merged by key (setting key, cup time,
    // weight day): the later write wins, what one side alone has is kept (the first commit's DriveSyncTask).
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

        merged.configItems = byKey(remoteData.configItems, localData.configItems, result,
                e -> ((ConfigEntry) e).key, e -> ((ConfigEntry) e).updatedAt);
        merged.waterBackup = new BackupWater(byKey(remoteData.waterBackup == null ? null : remoteData.waterBackup.getRecords(),
                localData.waterBackup == null ? null : localData.waterBackup.getRecords(), result,
                w -> ((WaterRecord) w).addTime, w -> ((WaterRecord) w).modifyTime));
        merged.weightBackup = new BackupWeight(byKey(remoteData.weightBackup == null ? null : remoteData.weightBackup.getRecords(),
                localData.weightBackup == null ? null : localData.weightBackup.getRecords(), result,
                w -> ((WeightRecord) w).date, w -> ((WeightRecord) w).modifyTime));
        result.changed |= force;
        result.backup = new BackupManager(merged);
        return result;
    }

    // the backup's records, each replaced by the device's of the same key when that one was written later
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ArrayList byKey(List remote, List local, Result result, Function<Object, Object> key,
                                   ToLongFunction<Object> time) {
        LinkedHashMap<Object, Object> held = new LinkedHashMap<>();
        if (remote != null) {
            for (Object o : remote) held.put(key.apply(o), o);
        }
        java.util.HashSet<Object> remoteOnly = new java.util.HashSet<>(held.keySet());
        if (local != null) {
            for (Object o : local) {
                Object other = held.get(key.apply(o));
                if (other == null || time.applyAsLong(o) > time.applyAsLong(other)) {
                    held.put(key.apply(o), o);
                    result.changed = true;
                } else if (time.applyAsLong(o) < time.applyAsLong(other)) {
                    result.merged = true;
                }
                remoteOnly.remove(key.apply(o));
            }
        }
        result.merged |= !remoteOnly.isEmpty();
        return new ArrayList(held.values());
    }
}
