/*
 * Runs one Google Drive sync step for a `DriveSyncDataService`, chosen by `taskType`. Type 0
 * uploads the local backup file to a per-account file under the Drive root. Type 1 merges that
 * backup file with on-device data. Any other type downloads the per-account Drive file into the
 * merged-file path. Every path reads and writes shared state on the service (`accountName`,
 * `notifyUser`, `pendingBackup`, `syncTag`) and reports its outcome by sending message codes to
 * `service.handler`, so the service decides which step runs next.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import stepcounter.pedometer.stepstracker.drinkwater.backup.BackupWater;
import stepcounter.pedometer.stepstracker.model.ConfigItem;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import stepcounter.pedometer.stepstracker.weight.backup.BackupWeight;

/**
 * One instance handles exactly one step; create a new one for each step and hand it to a thread or
 * executor.
 */
public final class DriveSyncTask implements Runnable {
    public final DriveSyncDataService service;
    /**
     * Selects the branch in `run`: 0 uploads, 1 merges, and every other value downloads.
     */
    public final int taskType;

    public DriveSyncTask(DriveSyncDataService service, int i) {
        this.taskType = i;
        this.service = service;
    }

   @Override
    public final void run() {
        // Only case 1 runs without a surrounding try; the upload and download branches catch every
        // `Throwable`, log it and end with handler message 0.
        switch (this.taskType) {
            case 0:
                // Starts as an empty string so the catch block can still concat it when the
                // failure happens before `initPlayServices` returns.
                String playServicesState = "";
                // Declared outside the try so the catch block knows whether the availability check
                // had already passed before the failure.
                boolean checkAvailableResult = false;
                try {
                    checkAvailableResult = CloseableUtils.checkAvailable(this.service);
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + checkAvailableResult);

                    if (checkAvailableResult) {
                        playServicesState = DriveSignInHandler.initPlayServices(this.service);
                        AccountSession session = DriveSignInHandler.getCurrentUser();

                        // Three guards run before any upload: a signed-in user must exist, sync
                        // must be enabled on the service, and the signed-in email must match the
                        // stored `accountName`.
                        if (session == null) {
                            DriveSyncDataService.postMessage(this.service, StringResolver.resolve("", ""));
                        } else if (!this.service.syncEnabled) {
                            this.service.handler.sendEmptyMessage(21);
                        } else if (!DriveSignInHandler.isSameAccount(this.service.accountName, ((AccountHolder) session).info.email)) {
                            DriveSyncDataService.postMessage(this.service, StringResolver.resolve("", "") + this.service.accountName + StringResolver.resolve("", "") + ((AccountHolder) session).info.email);
                        } else {
                            LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + this.service.accountName);
                            DriveFileRef rootRef = DriveServices.getInstance().getRootFolder();
                            String accountId = ((AccountHolder) session).info.id;
                            LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + accountId);
                            
                            // The Drive object name embeds the account id between two fixed parts,
                            // so each signed-in account maps to its own backup object; the
                            // download branch builds the same name.
                            DriveFileRef backupRef = rootRef.child(StringResolver.resolve("", "") + accountId + StringResolver.resolve("", ""));
                           
                            String backupPath = DriveFilePaths.getBackupFilePath(this.service);
                            File backupFile = new File(backupPath);
                            Uri uri = Uri.fromFile(backupFile);
                            DriveUploadTask uploadTask = new DriveUploadTask(backupRef, uri);
                            // The task is scheduled only when its state moves to 2; if that
                            // transition is refused, the listeners below are still attached but
                            // nothing is started here.
                            if (uploadTask.trySetState(2)) {
                                uploadTask.schedule();
                            }
                            CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                                    StringResolver.resolve("", ""), null);
                            // Success, failure and completion each get their own callback object,
                            // all bound back to this task with a selector of 0, which separates
                            // them from the download branch's callbacks.
                            SignalCallback setOnSuccess = new SignalCallback(0, this);
                            uploadTask.onSuccess.addListener(null, null, setOnSuccess);
                            ResultCallback setOnFailure = new ResultCallback(this, 0);
                            uploadTask.failure.addListener(null, null, setOnFailure);
                            FailureCallback setOnComplete = new FailureCallback(this, 0);
                            uploadTask.complete.addListener(null, null, setOnComplete);
                        }
                        
                    } else {
                        // Message 0 is also what every failure path sends, so the handler gets the
                        // same code for "unavailable" and for "failed".
                        this.service.handler.sendEmptyMessage(0);
                    }
                    
                } catch (Throwable error) {
                    // The extra report that carries `playServicesState` is sent only when the
                    // failure came after the availability check passed.
                    if (checkAvailableResult) {
                        CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), playServicesState.concat(StringResolver.resolve("", "")),
                                error.getMessage(), null);
                    }
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + error);
                    CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                            error.getMessage(), null);
                    // A last sync time of -1 is the marker every failed path in this class writes.
                    StepUtils.setLastSyncTime(this.service, -1L);
                    CrashReporter.getInstance().reportException(this.service, error);
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + error);
                    this.service.handler.sendEmptyMessage(0);
                }
                break;
            case 1:
                mergeAndSync();
                break;
            default:
                try {
                    if (CloseableUtils.checkAvailable(this.service)) {
                        LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        AccountSession session = DriveSignInHandler.getCurrentUser();

                        // A missing session and a session for another email are handled the same
                        // way: the stored account name is erased both in the store and on the
                        // service before message 0 is sent.
                        if (session == null || !DriveSignInHandler.isSameAccount(this.service.accountName, ((AccountHolder) session).info.email)) {
                            CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                                    StringResolver.resolve("", ""), null);
                            LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                            // Uses the commit variant so the cleared name is persisted before the
                            // in-memory field is reset and the handler is told.
                            StepUtils.getStore(this.service).saveDataWithCommit(this.service, "key_google_drive_account_name", "", false);
                            this.service.accountName = "";
                            this.service.handler.sendEmptyMessage(0);
                        } else {
                            LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                            DriveFileRef rootRef = DriveServices.getInstance().getRootFolder();
                            String accountId = ((AccountHolder) session).info.id;
        
                            DriveFileRef backupRef = rootRef.child(StringResolver.resolve("", "") + accountId + StringResolver.resolve("", ""));

                            // The download goes to the merged-file path, which is the same path
                            // `mergeAndSync` deletes at its start and later writes its merged
                            // result to.
                            String mergedPath = DriveFilePaths.getMergedFilePath(this.service);
                            File mergedFile = new File(mergedPath);
                            Uri uri = Uri.fromFile(mergedFile);
                            Preconditions.a("uri cannot be null", uri != null);
                            TaskSource downloadTask = new DriveDownloadTask(backupRef, uri);
                            // As with the upload, the download task is handed to the shared
                            // executor only when its state moves to 2.
                            if (downloadTask.trySetState(2)) {
                                DispatchTask3LibraryParts schedule = new DispatchTask3LibraryParts(downloadTask, 13);
                                DialogUtils.executor.execute(schedule);
                            }
                            // Message 6 is sent only when the service was asked to notify the
                            // user.
                            if (this.service.notifyUser) {
                                this.service.handler.sendEmptyMessage(6);
                            }
                            // The selector 1 on `SignalCallback` separates this download success
                            // from the upload success, which uses 0.
                            SignalCallback setOnSuccess = new SignalCallback(1, this);
                            downloadTask.onSuccess.addListener(null, null, setOnSuccess);
                            ErrorCallback setonError = new ErrorCallback(this, 0);
                            downloadTask.onFailure.addListener(null, null, setonError);
                        }
                    } else {
                        LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        this.service.handler.sendEmptyMessage(0);
                    }
                    
                } catch (Throwable error) {
                    // The last sync time is reset before the two status reports, so it is already
                    // marked -1 even if reporting or logging throws.
                    StepUtils.setLastSyncTime(this.service, -1L);
                    CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                            StringResolver.resolve("", ""), null);
                    CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                            error.getMessage(), null);
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + error);
                    CrashReporter.getInstance().reportException(this.service, error);
                    this.service.handler.sendEmptyMessage(0);
                }
                
        }
    }

    /**
     * Merges the backup file with local data in four sections: steps by date, config entries by
     * key, water records by add time, and weight records by date. Two flags come out of it.
     * `shouldSaveBackup` marks that the merged set differs from the file copy, and `hasConflict`
     * marks that it differs from local data. A conflict restores the merged file into local
     * storage. The result is stored in `service.pendingBackup`, and the outcome goes to the
     * handler.
     */
    private void mergeAndSync() {
        LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        String driveDataFileName = DriveFilePaths.getMergedFilePath(this.service);
        
        // Any leftover merged file is deleted first, so the later `exists()` check only sees a
        // file written by this run.
        File oldMergedFile = new File(driveDataFileName);
        if (oldMergedFile.exists()) {
            oldMergedFile.delete();
        }
        String localBackupFileName = DriveFilePaths.getBackupFilePath(this.service);
        // The file at the backup path is treated as the remote side, and `loadLocal` supplies the
        // on-device side.
        BackupData remoteData = BackupData.loadFromFile(this.service, localBackupFileName);
        BackupData localData = BackupData.loadLocal(this.service);
        Context context = this.service.getApplicationContext();

        BackupData mergedBackupData = new BackupData();
        // The merged set takes its format code from the remote copy; a mismatch with the local
        // code is handled near the end by forcing a save.
        mergedBackupData.formatCode = remoteData.formatCode;

        mergedBackupData.settings.goal = StepUtils.getGoal(context);
        
        // `shouldSaveBackup` becomes true when local data adds to or changes the remote copy.
        // `hasConflict` becomes true when the remote copy holds something local data lacks or
        // disagrees with.
        boolean shouldSaveBackup = false;
        boolean hasConflict = false;
        
        // Step records: keyed by date, the remote copy absorbs the local one
        final ArrayList<StepInfo> remoteInfoList = remoteData.stepRecords;
        final ArrayList<StepInfo> localInfoList = localData.stepRecords;

        final HashMap mergedInfoMap = new HashMap(remoteInfoList.size());
        // Holds the remote dates that no local record has matched yet; whatever is left after the
        // local pass exists only remotely.
        final HashSet mergedInfoDateSet = new HashSet(localInfoList.size());

        for (StepInfo remoteInfo : remoteInfoList) {
            // Records without data are skipped on both sides, so they neither enter the result nor
            // count toward either flag.
            if (remoteInfo.hasData()) {
                mergedInfoMap.put(remoteInfo.mDate, remoteInfo);
                mergedInfoDateSet.add(remoteInfo.mDate);
            }
        }

        for (StepInfo localInfo : localInfoList) {
            if (localInfo.hasData()) {
                StepInfo mergedInfo = (StepInfo) mergedInfoMap.get(localInfo.mDate);
                if (mergedInfo == null) {
                    mergedInfoMap.put(localInfo.mDate, localInfo);
                    shouldSaveBackup = true;
                } else {
                    // `mergeFrom` changes the remote `StepInfo` object in place, and its return
                    // value tells whether anything changed. If the local list repeats a date, the
                    // second record is merged into whatever object the map already holds for that
                    // date.
                    boolean bool = mergedInfo.mergeFrom(localInfo);
                    shouldSaveBackup |= bool;
                    // Compares the merged record with the local one after the merge: any
                    // difference means local storage is behind.
                    if (!mergedInfo.equals(localInfo)) {
                        hasConflict = true;
                    }
                }
                mergedInfoDateSet.remove(localInfo.mDate);
            }
        }
        // Any date left in the set was present only remotely, so local data lacks it.
        if (mergedInfoDateSet.size() > 0) {
            hasConflict = true;
        }
        mergedInfoDateSet.clear();
        
        final ArrayList<ConfigEntry> remoteConfigEntries = remoteData.configItems;
        final ArrayList<ConfigEntry> localConfigEntries = localData.configItems;

        final HashMap<String, ConfigEntry> mergedConfigEntries = new HashMap(remoteConfigEntries.size());
        final HashSet<String> mergedConfigKeys = new HashSet(localConfigEntries.size());

        // A repeated remote key keeps the last entry, but the key set holds it only once.
        for (ConfigEntry remoteConfigEntry : remoteConfigEntries) {
            mergedConfigEntries.put(remoteConfigEntry.key, remoteConfigEntry);
            mergedConfigKeys.add(remoteConfigEntry.key);
        }
        for (ConfigEntry localConfigEntry : localConfigEntries) {
            ConfigItem.Type localConfigType = localConfigEntry.type;
            String localConfigKey = localConfigEntry.key;

            ConfigEntry mergedConfigEntry = mergedConfigEntries.get(localConfigEntry.key);
            if (mergedConfigEntry == null) {
                mergedConfigEntries.put(localConfigEntry.key, localConfigEntry);
                shouldSaveBackup = true;
            } else {
                String configKey = mergedConfigEntry.key;
                ConfigItem.Type configType = mergedConfigEntry.type;
                boolean hasChange;
                // Entries are combined only when both have the same type and that type is not
                // NONE; otherwise the remote entry stays as it is and nothing changes.
                if (configKey.equals(localConfigKey) && configType == localConfigType && configType != ConfigItem.Type.NONE) {
                    // `binarySearch` needs `stretchKeys` to be sorted. Keys that are found there,
                    // or that start with the first fixed part without ending in the second, go to
                    // the numeric-maximum branch; all other keys use timestamp rules.
                    if (Arrays.binarySearch(StepUtils.stretchKeys, mergedConfigEntry.key) < 0
                            && (
                            !mergedConfigEntry.key.startsWith(StringResolver.resolve("", ""))
                                    || mergedConfigEntry.key.endsWith(StringResolver.resolve("", ""))
                    )) {

                        // For keys with both the fixed prefix and suffix, the earliest positive
                        // timestamp wins. Example: remote 100 and local 50 both positive gives
                        // local value and time 50. Remote 0 and local 50 gives local. Remote 50
                        // and local 0 keeps remote.
                        if (configKey.startsWith(StringResolver.resolve("", ""))
                                && configKey.endsWith(StringResolver.resolve("", ""))) {
                            // Here the earlier positive timestamp wins
                            boolean bool;
                            if (localConfigEntry.updatedAt > 0L && mergedConfigEntry.updatedAt <= 0L) {
                                mergedConfigEntry.value = localConfigEntry.value;
                                mergedConfigEntry.updatedAt = localConfigEntry.updatedAt;
                                bool = true;
                            } else if (mergedConfigEntry.updatedAt > 0L
                                    && localConfigEntry.updatedAt > 0L
                                    && mergedConfigEntry.updatedAt > localConfigEntry.updatedAt) {
                                mergedConfigEntry.value = localConfigEntry.value;
                                mergedConfigEntry.updatedAt = localConfigEntry.updatedAt;
                                bool = true;
                            } else {
                                bool = false;
                            }
                            hasChange = bool;
                        } else if (mergedConfigEntry.updatedAt < localConfigEntry.updatedAt) {
                            mergedConfigEntry.value = localConfigEntry.value;
                            mergedConfigEntry.updatedAt = localConfigEntry.updatedAt;
                            hasChange = true;
                        } else {
                            hasChange = false;
                        }
                    } else {
                        // Numeric values keep the larger one
                        boolean canChange;
                        // Values are compared only when both are `Number` instances; the enum
                        // position picks the cast (1 Long, 2 Integer, 5 Float, 6 Double), and any
                        // other position changes nothing.
                        if (mergedConfigEntry.value instanceof Number && localConfigEntry.value instanceof Number) {
                            try {
                                switch (configType.ordinal()) {
                                    case 1:
                                        boolean localGreaterLong = ((Long) localConfigEntry.value).longValue() > ((Long) mergedConfigEntry.value).longValue();
                                        canChange = false;
                                        if (localGreaterLong) {
                                            mergedConfigEntry.value = localConfigEntry.value;
                                            canChange = true;
                                        }
                                        break;
                                    case 2:
                                        boolean localGreaterInt = ((Integer) localConfigEntry.value).intValue() > ((Integer) mergedConfigEntry.value).intValue();
                                        canChange = false;
                                        if (localGreaterInt) {
                                            mergedConfigEntry.value = localConfigEntry.value;
                                            canChange = true;
                                        }
                                        break;
                                    case 5:
                                        boolean localGreaterFloat = ((Float) localConfigEntry.value).floatValue() > ((Float) mergedConfigEntry.value).floatValue();
                                        canChange = false;
                                        if (localGreaterFloat) {
                                            mergedConfigEntry.value = localConfigEntry.value;
                                            canChange = true;
                                        }
                                        break;
                                    case 6:
                                        boolean localGreaterDouble = ((Double) localConfigEntry.value).doubleValue() > ((Double) mergedConfigEntry.value).doubleValue();
                                        canChange = false;
                                        if (localGreaterDouble) {
                                            mergedConfigEntry.value = localConfigEntry.value;
                                            canChange = true;
                                        }
                                        break;
                                    default:
                                        canChange = false;
                                }
                            } catch (Throwable t) {
                                canChange = false;
                            }

                        } else {
                            canChange = false;
                        }

                        // The timestamp always moves to the later of the two, even when the value
                        // is kept. Example: remote Integer 3000 at time 10 and local 5000 at time
                        // 20 gives 5000 at time 20, with `hasChange` true.
                        long previousUpdatedAt = mergedConfigEntry.updatedAt;
                        mergedConfigEntry.updatedAt = Math.max(mergedConfigEntry.updatedAt, localConfigEntry.updatedAt);
                        hasChange = canChange || mergedConfigEntry.updatedAt != previousUpdatedAt;
                    }
                } else {
                    hasChange = false;
                }

                shouldSaveBackup |= hasChange;
                // After combining, any difference from the local entry in value or timestamp means
                // local storage has to be updated.
                if (configKey.equals(localConfigKey)
                        && configType == localConfigType
                        && configType != ConfigItem.Type.NONE
                        && (
                        !mergedConfigEntry.value.equals(localConfigEntry.value)
                                || mergedConfigEntry.updatedAt != localConfigEntry.updatedAt
                )) {
                    hasConflict = true;
                }

            }
            // Removal runs for every local entry, including ones added as new, so only remote-only
            // keys remain.
            mergedConfigKeys.remove(localConfigEntry.key);
        }

        if (mergedConfigKeys.size() > 0) {
            hasConflict = true;
        }
        mergedConfigKeys.clear();

        BackupWater remoteWater = remoteData.waterBackup;
        BackupWater localWater = localData.waterBackup;

        // A missing water backup on either side is treated as an empty list.
        Iterable remoteWaterRecords = new ArrayList();
        if (remoteWater != null) {
            remoteWaterRecords = remoteWater.getRecords();
        }

        Iterable localWaterRecords = new ArrayList();
        if (localWater != null) {
            localWaterRecords = localWater.getRecords();
        }

        // Calling `getClass` throws `NullPointerException` if `getRecords` returned null, which
        // ends the merge at this point.
        localWaterRecords.getClass();
        remoteWaterRecords.getClass();
        StringResolver.resolve("", "");

        ArrayList<WaterRecord> mergedWaterRecords = new ArrayList<>();
        // Holds the remote add times not yet matched by a local record, for the remote-only
        // conflict check below.
        HashSet remainingWaterTimes = new HashSet();

        for (WaterRecord remoteRecord : (Iterable<WaterRecord>) remoteWaterRecords) {
            remainingWaterTimes.add(remoteRecord.addTime);
            mergedWaterRecords.add(remoteRecord);
        }

        for (WaterRecord localRecord : (Iterable<WaterRecord>) localWaterRecords) {
            remainingWaterTimes.remove(localRecord.addTime);

            WaterRecord matchingRecord = null;
            // A linear search over the merged list, which also contains local records appended
            // earlier, so a repeated local add time matches the earlier local record.
            for (WaterRecord mergedRecord : mergedWaterRecords) {
                if (mergedRecord.addTime == localRecord.addTime) {
                    matchingRecord = mergedRecord;
                    break;
                }
            }

            if (matchingRecord == null) {
                mergedWaterRecords.add(localRecord);
            } else if (localRecord.modifyTime <= matchingRecord.modifyTime) {
                if (localRecord.modifyTime != matchingRecord.modifyTime) {
                    hasConflict = true;
                    continue;
                }

                // Same modify time: the larger amount wins
                if (!(localRecord.waterAmount > matchingRecord.waterAmount)) {
                    if (localRecord.waterAmount < matchingRecord.waterAmount) {
                        hasConflict = true;
                    }
                    continue;
                }

                // The matched record is replaced in place so the list order follows the remote
                // order. The index guard skips the save when `indexOf`, which uses `equals`,
                // cannot find it.
                int remoteIndex = mergedWaterRecords.indexOf(matchingRecord);
                if (remoteIndex < 0) {
                    continue;
                }
                mergedWaterRecords.set(remoteIndex, localRecord);
            } else {
                // A strictly newer local record replaces the remote one.
                int remoteIndex = mergedWaterRecords.indexOf(matchingRecord);
                if (remoteIndex < 0) {
                    continue;
                }
                mergedWaterRecords.set(remoteIndex, localRecord);
            }
            // Reached only when a local record was appended or replaced a remote one; every
            // `continue` above skips it.
            shouldSaveBackup = true;
        }

        if (remainingWaterTimes.size() > 0) {
            hasConflict = true;
        }

        remainingWaterTimes.clear();

        // The merged water list is wrapped even when nothing changed, but it is placed in the
        // result only when something needs saving.
        BackupWater mergedWaterBackup = new BackupWater(mergedWaterRecords);

        BackupWeight remoteBackupWeight = remoteData.weightBackup;
        BackupWeight localBackupWeight = localData.weightBackup;

        // As with water, a missing weight backup on either side counts as empty.
        Iterable remoteRecords = new ArrayList();
        if (remoteBackupWeight != null) {
            remoteRecords = remoteBackupWeight.getRecords();
        }

        Iterable localRecords = new ArrayList();
        if (localBackupWeight != null) {
            localRecords = localBackupWeight.getRecords();
        }

        // Same null guard as for water: a null record list from `getRecords` throws here.
        localRecords.getClass();
        remoteRecords.getClass();
        StringResolver.resolve("", "");

        ArrayList<WeightRecord> mergedRecords = new ArrayList<>();
        // Holds the remote dates not yet matched by a local weight record.
        HashSet remainingRemoteDates = new HashSet();
        for (WeightRecord remoteRecord : (Iterable<WeightRecord>) remoteRecords) {
            remainingRemoteDates.add(remoteRecord.date);
            mergedRecords.add(remoteRecord);
        }

        for (WeightRecord localRecord : (Iterable<WeightRecord>) localRecords) {
            remainingRemoteDates.remove(localRecord.date);

            WeightRecord matchingRemoteRecord = null;
            // Matching uses `==` on `date`, and the search also sees local records appended
            // earlier in this loop.
            for (WeightRecord mergedRecord : mergedRecords) {
                if (mergedRecord.date == localRecord.date) {
                    matchingRemoteRecord = mergedRecord;
                    break;
                }
            }

            if (matchingRemoteRecord == null) {
                mergedRecords.add(localRecord);
            } else {
                // Newer local modify time wins outright and replaces the remote record at the same
                // index.
                if (localRecord.modifyTime > matchingRemoteRecord.modifyTime) {
                    int remoteIndex = mergedRecords.indexOf(matchingRemoteRecord);
                    if (remoteIndex < 0) {
                        continue;
                    }
                    mergedRecords.set(remoteIndex, localRecord);
                } else {
                    // An older local record leaves the remote one and counts as a conflict.
                    if (localRecord.modifyTime != matchingRemoteRecord.modifyTime) {
                        hasConflict = true;
                        continue;
                    }

                    // Same modify time: a real weight replaces an empty one
                    if (matchingRemoteRecord.weight != 0.0F || !(localRecord.weight > 0.0F)) {
                        continue;
                    }

                    int remoteIndex = mergedRecords.indexOf(matchingRemoteRecord);
                    if (remoteIndex < 0) {
                        continue;
                    }
                    mergedRecords.set(remoteIndex, localRecord);
                }
            }
            // Like the water loop, reached only after an append or a replacement.
            shouldSaveBackup = true;
        }

        if (remainingRemoteDates.size() > 0) {
            hasConflict = true;
        }

        remainingRemoteDates.clear();

        BackupWeight mergedWeightBackup = new BackupWeight(mergedRecords);
        
        // A format code mismatch alone forces a save, so the rewritten file carries the remote
        // code.
        if (remoteData.formatCode != localData.formatCode) {
            shouldSaveBackup = true;
        }
        // The result lists are filled only when something has to be written; otherwise the new
        // `BackupData` keeps whatever lists it was created with.
        if (hasConflict || shouldSaveBackup) {
            Set stepDates = mergedInfoMap.keySet();
            int dateCount = stepDates.size();
            ArrayList sortedDates = new ArrayList(dateCount);
            sortedDates.addAll(stepDates);
            // Dates are sorted ascending and then walked from the end, so `stepRecords` is stored
            // newest first. This needs the date keys to be mutually `Comparable`.
            Collections.sort(sortedDates);
            mergedBackupData.stepRecords = new ArrayList(dateCount);
            PrefKeys.instance.getClass();
            context.getClass();
            // This flag records whether weights kept inside step records were already turned into
            // weight records. It defaults to false when the key has never been written.
            boolean weightsCopied = (Boolean) StepUtils.getStore(context).readData(context, PrefKeys.weightKey, Boolean.FALSE);

            ArrayList weightRecords = new ArrayList();
            WeightRecord template = new WeightRecord();

            // Newest date first; weights kept in step records become weight records once
            for (int i = dateCount - 1; i >= 0; --i) {
                StepInfo info = (StepInfo) mergedInfoMap.get(sortedDates.get(i));
                if (info != null) {
                    mergedBackupData.stepRecords.add(info);

                    if (!weightsCopied
                            && info.getMetricWeight() > 0.0F
                            && info.getWeightTimeStamp() > 0L) {
                        // Each extracted weight starts from a clone of one default template, so
                        // the fields not set below keep the template's values.
                        WeightRecord record = template.clone();
                        record.date = info.mDate;
                        record.weight = info.getMetricWeight();
                        record.modifyTime = info.getWeightTimeStamp();
                        weightRecords.add(record);
                    }
                }
            }

            // Config entries are copied in `HashMap` iteration order, which has no defined order.
            mergedBackupData.configItems = new ArrayList(mergedConfigEntries.size());
            for (String key : mergedConfigEntries.keySet()) {
                ConfigEntry entry = mergedConfigEntries.get(key);
                if (entry != null) {
                    mergedBackupData.configItems.add(entry);
                }
            }
            mergedBackupData.waterBackup = mergedWaterBackup;
            mergedBackupData.weightBackup = mergedWeightBackup;

            // The flag is set only after the extracted records are passed on; if none were found,
            // it stays unset and extraction is tried again on a later merge.
            if (!weightsCopied && !weightRecords.isEmpty()) {
                WeightRecordsKt.countRecords(context, weightRecords);
                PrefKeys.instance.getClass();
                StepUtils.getStore(context).saveDataAsync(context, PrefKeys.weightKey, Boolean.TRUE);
            }
        } else {
            // When nothing needs writing, the flag is still set if it was unset, so the extraction
            // above will never run on later merges.
            PrefKeys.instance.getClass();
            context.getClass();
            String weightKey = PrefKeys.weightKey;
            boolean weightsCopied = (Boolean) StepUtils.getStore(context).readData(context, weightKey, Boolean.FALSE);

            if (!weightsCopied) {
                StepUtils.getStore(context).saveDataAsync(context, weightKey, Boolean.TRUE);
            }
        }

        // The merged set is stored on the service before the outcome is known; only the failure
        // path further down clears it again.
        this.service.pendingBackup = mergedBackupData;
        if (shouldSaveBackup || hasConflict) {
            // The merged file is written only when at least one flag is set, so with no changes
            // nothing is at this path.
            mergedBackupData.writeBackupFile(this.service, driveDataFileName);
        }

        boolean mergeSuccess;
        File driveDataFile = new File(driveDataFileName);
        // A file exists here only when it was written above, because any older copy was deleted at
        // the start.
        if (driveDataFile.exists()) {
            if (hasConflict) {
                // A conflict means local storage is behind, so the merged file is restored into
                // it; a failed restore makes the whole merge count as failed.
                boolean restoreMergedData = BackupData.restoreFromFile(this.service.getApplicationContext(), driveDataFileName);
                if (!restoreMergedData) {
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    String logDir = LogHelper.getMainLogFile(this.service);
                    
                    // Any earlier copy with the same name in the log directory is deleted before
                    // the merged file is copied there on a separate thread.
                    File staleLogFile = new File(logDir, StringResolver.resolve("", ""));
                    if (staleLogFile.exists()) {
                        staleLogFile.delete();
                    }

                    File copyTarget = new File(CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilder(logDir)));
                    
                    Thread copyThread = new Thread(new DispatchRunnable7(15, driveDataFile, copyTarget));
                    copyThread.start();
                    mergeSuccess = false;
                } else {
                    LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    if (this.service.notifyUser) {
                        this.service.handler.sendEmptyMessage(1);
                    }
                    mergeSuccess = true;
                }
            } else {
                mergeSuccess = true;
            }
        } else {
            // Without a file, the merge counts as successful only when nothing needed writing; a
            // write that left no file counts as failure.
            mergeSuccess = !hasConflict && !shouldSaveBackup;
        }

        // The file at the backup path is deleted whatever the outcome, so the next merge cannot
        // read it again.
        File localBackupFile = new File(localBackupFileName);
        if (localBackupFile.exists()) {
            localBackupFile.delete();
        }

        LogHelper logHelper = LogHelper.getInstance();
        String logName = StringResolver.resolve("", "");
        StringBuilder logText = new StringBuilder();
        LogTextUtils.appendFlag("", "", logText, mergeSuccess);
        LogTextUtils.appendFlag("", "", logText, shouldSaveBackup);
        LogTextUtils.appendFlag("", "", logText, hasConflict);
        logHelper.appendNamedLog(this.service, logName, logText.append(StringResolver.resolve("", "")).append(driveDataFile.exists()).toString());
        // A successful merge that also changed the remote side sends message 10 instead. The
        // report and timestamp steps below are skipped, and `pendingBackup` stays set.
        if (mergeSuccess && shouldSaveBackup) {
            this.service.handler.sendEmptyMessage(10);
        } else {
            if (this.service.notifyUser) {
                if (mergeSuccess) {
                    this.service.handler.sendEmptyMessage(11);
                } else {
                    this.service.handler.sendEmptyMessage(2);
                }
            }

            // A success with no remote changes finishes the sync: the last sync time becomes the
            // current time, followed by message 0.
            if (mergeSuccess) {
                CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", ""), null);

                LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                StepUtils.setLastSyncTime(this.service, System.currentTimeMillis());

                this.service.handler.sendEmptyMessage(0);
            } else {
                // The failure report appends a fixed part for each set flag, so its text shows
                // whether the conflict, the save, or both were involved.
                String eventName = StringResolver.resolve("", "");
                String eventLabel = StringResolver.resolve("", "");
                StringBuilder msg = new StringBuilder();
                msg.append(StringResolver.resolve("", ""));
                TextJoiner.appendParts(msg, hasConflict ? StringResolver.resolve("", "") : "", "", "");
                CloseableUtils.reportStatus(this.service, eventName, eventLabel, msg.append(shouldSaveBackup ? StringResolver.resolve("", "") : "").toString(), null);

                LogHelper.getInstance().appendNamedLog(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + hasConflict + shouldSaveBackup);
                StepUtils.setLastSyncTime(this.service, -1L);
                // Clearing `pendingBackup` on failure stops later steps from using a merge result
                // that was not applied locally.
                this.service.pendingBackup = null;

                this.service.handler.sendEmptyMessage(0);
            }
        }

        // The final report is sent only when the service's `syncTag` equals a fixed value, with
        // one event name for success and another for failure.
        if (mergeSuccess) {
            if (StringResolver.resolve("", "").equals(this.service.syncTag)) {
                CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", null);
            }
        } else if (StringResolver.resolve("", "").equals(this.service.syncTag)) {
            CloseableUtils.reportStatus(this.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", null);
        }
        
    }
}
