/*
 * Backs up a day's step data to files when the database write fails and later replays those
 * backups into the database. On first use it reads a host adapter class name from manifest
 * meta-data, builds that class reflectively with the application context, and creates the file
 * store and the dirty-date store; a failure is remembered and makes every later call return early.
 * onAfterAddStep runs on BackupExecutors.EXECUTOR: after a failed write it stores the data and
 * marks the day dirty, and after a successful one it runs that day's dirty-store and file-store
 * operations. restoreDirtyDates writes each valid backup back through the host and stops at the
 * first failed write. All file work goes through LockedFileRunner on the backup directory.
 */
package stepcounter.pedometer.stepbackup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stepcounter.pedometer.stepbackup.api.BackupHost;

import unnamed.BackupExecutors;
import unnamed.DayBackupCache;
import unnamed.FileBackupStore;
import unnamed.FileOpTask;
import unnamed.LoadDirtyDatesTask;
import unnamed.LockedFileRunner;
import unnamed.RemoveDirtyDatesTask;
import unnamed.StorageUtils;
import unnamed.TaskRunnable;
import unnamed.WriteBackupTask;

public final class StepBackup {

    /**
     * The meta-data value must name a BackupHost class with a public constructor taking a Context.
     */
    public static final String META_ADAPTER = "stepbackup.adapter";
    private static final String EVENT_DIRTY_MARKED = "step_dirty_marked";
    private static final String LOG_TAG = "step_backup";
    private static final String EVENT_DIRTY_RESTORED = "step_dirty_restored";
    private static final String EVENT_RESTORE_INTERRUPT = "step_restore_interrupt";
    private static final String EVENT_RESTORE_START = "step_restore_start";
    private static FileBackupStore sFileStore;
    private static BackupHost sHost;
    /**
     * Volatile, so the unlocked fast-path check sees the stores, which are assigned inside the
     * lock before this flag is set.
     */
    private static volatile boolean sInited;
    private static DayBackupCache sDirtyStore;
    /**
     * Once set, initialization is never retried for the life of the process.
     */
    private static volatile boolean sInitFailed;

    private StepBackup() {
    }

    /**
     * Runs on the caller's thread, unlike restoreDirtyDatesToDb.
     */
    public static void restoreDirtyDatesSync(Context context) {
        restoreDirtyDates(context);
    }

    /**
     * Double-checked locking; a null context returns false unless initialization already
     * succeeded.
     */
    private static boolean ensureInited(Context context) {
        if (sInited) return true;
        if (sInitFailed || context == null) return false;
        synchronized (StepBackup.class) {
            if (sInited) return true;
            if (sInitFailed) return false;
            try {
                Context app = context.getApplicationContext();
                String adapterClass = readAdapterClassName(app);
                if (adapterClass == null) {
                    sInitFailed = true;
                    Log.w(LOG_TAG, "初始化失败：Manifest 未配置 " + META_ADAPTER + " 适配类，备份不生效");
                    return false;
                }
                // Any Throwable here, such as a missing class, a missing Context constructor or a
                // failed cast, marks initialization as failed.
                Class<?> cls = Class.forName(adapterClass);
                java.lang.reflect.Constructor<?> ctor = cls.getConstructor(Context.class);
                BackupHost host = (BackupHost) ctor.newInstance(app);
                sHost = host;
                sFileStore = new FileBackupStore(app, host);
                sDirtyStore = new DayBackupCache(app);
                sInited = true;
                return true;
            } catch (Throwable e) {
                sInitFailed = true;
                Log.w(LOG_TAG, "初始化失败：适配类无法创建，备份不生效", e);
                return false;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void restoreDirtyDates(Context context) {
        if (!ensureInited(context)) return;
        if (!sHost.isFixLogicEnabled()) return;
        DayBackupCache dirtyStore = sDirtyStore;
        File dirtyDir = StorageUtils.getBackupDir(dirtyStore.context);
        List<Long> dirtyDates;
        // Without a backup directory the list stays empty and the method returns at the next
        // check.
        if (dirtyDir == null) {
            dirtyDates = new ArrayList<>();
        } else {
            Set<Long> dates = (Set<Long>) LockedFileRunner.run(dirtyDir, new LoadDirtyDatesTask(dirtyStore, dirtyDir),
                    new LinkedHashSet<>());
            // Days are processed in the iteration order of the loaded set.
            dirtyDates = new ArrayList<>(dates);
        }
        if (dirtyDates.isEmpty()) return;
        sHost.event(EVENT_RESTORE_START, dirtyDates.size());
        sHost.log(LOG_TAG, "开始恢复，待恢复 " + dirtyDates.size() + " 天");
        long restoreStart = System.currentTimeMillis();
        List<Long> restored = new ArrayList<>();
        for (Long day : dirtyDates) {
            if (day == null) continue;
            FileBackupStore fileStore = sFileStore;
            File backupDir = StorageUtils.getBackupDir(fileStore.context);
            String localInfo = null;
            if (backupDir != null) {
                // The task with mode 0 yields the day's stored string, which the host must accept
                // as valid before it is used.
                localInfo = (String) LockedFileRunner.run(backupDir, new FileOpTask(fileStore, backupDir, day, 0), null);
                // Backups the host cannot validate are treated as missing
                if (localInfo == null || !fileStore.host.isValid(localInfo)) {
                    localInfo = null;
                }
            }
            // Skipped days are not added to restored, so their dirty marks remain for a later run.
            if (localInfo == null) {
                sHost.log(LOG_TAG, day + " 备份缺失或损坏，跳过");
                continue;
            }
            // A failed write ends the run; this day and all later ones stay marked, and only the
            // days already restored are cleaned up below.
            if (!sHost.writeDbInfo(day, localInfo)) {
                sHost.event(EVENT_RESTORE_INTERRUPT, restored.size());
                sHost.log(LOG_TAG, day + " 仍写库失败，中断本轮恢复，保留待下次重试，已恢复 " + restored.size() + " 天，耗时 "
                        + (System.currentTimeMillis() - restoreStart) + "ms");
                break;
            }
            FileBackupStore deleteStore = sFileStore;
            File deleteDir = StorageUtils.getBackupDir(deleteStore.context);
            if (deleteDir != null) {
                LockedFileRunner.run(deleteDir, new FileOpTask(deleteStore, deleteDir, day, 1), Boolean.FALSE);
            }
            restored.add(day);
            sHost.event(EVENT_DIRTY_RESTORED, day);
        }
        DayBackupCache cleanupStore = sDirtyStore;
        // All restored days are removed from the dirty set in a single locked call.
        if (!restored.isEmpty()) {
            File cleanupDir = StorageUtils.getBackupDir(cleanupStore.context);
            if (cleanupDir != null) {
                LockedFileRunner.run(cleanupDir, new RemoveDirtyDatesTask(cleanupStore, cleanupDir, restored), Boolean.FALSE);
            }
        }
        if (!restored.isEmpty()) {
            sHost.log(LOG_TAG, "本轮恢复完成，已清理 " + restored.size() + " 天，耗时 "
                    + (System.currentTimeMillis() - restoreStart) + "ms");
        }
    }

    public static void onAfterAddStep(Context context, long stepNumber, String localInfo, boolean writeSuccess) {
        // Without data or a context there is nothing to back up; the work runs asynchronously so
        // the caller is not blocked by file I/O.
        if (localInfo == null || context == null) return;
        final Context app = context.getApplicationContext();
        Runnable task = () -> {
            if (!ensureInited(app)) return;
            // Even if storing the backup fails and step_backup_failed is reported, the day is
            // still marked dirty and the dirty event is sent.
            if (!writeSuccess) {
                FileBackupStore fileStore = sFileStore;
                BackupHost host = fileStore.host;
                if (localInfo != null) {
                    File backupDir = StorageUtils.getBackupDir(fileStore.context);
                    if (backupDir == null) {
                        host.event("step_backup_failed");
                    } else {
                        Boolean written = (Boolean) LockedFileRunner.run(backupDir,
                                new WriteBackupTask(fileStore, backupDir, stepNumber, localInfo), Boolean.FALSE);
                        if (!Boolean.TRUE.equals(written)) {
                            host.event("step_backup_failed");
                        }
                    }
                }
                DayBackupCache dirtyStore = sDirtyStore;
                File dirtyDir = StorageUtils.getBackupDir(dirtyStore.context);
                if (dirtyDir != null) {
                    LockedFileRunner.run(dirtyDir, new FileOpTask(dirtyStore, dirtyDir, stepNumber, 3), Boolean.FALSE);
                }
                sHost.event(EVENT_DIRTY_MARKED, stepNumber);
                sHost.log(LOG_TAG, stepNumber + " 写库失败，已备份并标记待恢复");
                return;
            }
            DayBackupCache dirtyStore = sDirtyStore;
            File dirtyDir = StorageUtils.getBackupDir(dirtyStore.context);
            // hadDirty only decides whether the recovery message is logged.
            boolean hadDirty = dirtyDir == null ? false
                    : Boolean.TRUE.equals(LockedFileRunner.run(dirtyDir,
                            new FileOpTask(dirtyStore, dirtyDir, stepNumber, 2), Boolean.FALSE));
            FileBackupStore fileStore = sFileStore;
            File backupDir = StorageUtils.getBackupDir(fileStore.context);
            if (backupDir != null) {
                LockedFileRunner.run(backupDir, new FileOpTask(fileStore, backupDir, stepNumber, 1), Boolean.FALSE);
            }
            if (hadDirty) {
                sHost.log(LOG_TAG, stepNumber + " 写库已恢复正常，清理旧备份");
            }
        };
        // Errors from the executor, such as a rejected task, are swallowed so the caller never
        // throws.
        try {
            BackupExecutors.EXECUTOR.execute(task);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns an empty map when initialization failed, the host switch is off, or reading throws;
     * a thrown error is reported through sendException.
     */
    public static Map<Long, String> peekDirtyBackups(Context context) {
        if (context == null || !ensureInited(context.getApplicationContext()))
            return new LinkedHashMap<>();
        if (!sHost.isFixLogicEnabled()) return new LinkedHashMap<>();
        try {
            return sDirtyStore.peekBackups(sFileStore, sHost);
        } catch (Throwable e) {
            sHost.sendException("peekDirtyBackups", e);
            return new LinkedHashMap<>();
        }
    }

    public static String peekOneDayBackup(Context context, long day) {
        if (context == null || !ensureInited(context.getApplicationContext())) return null;
        if (!sHost.isFixLogicEnabled()) return null;
        try {
            return sDirtyStore.peekOneDayBackup(sFileStore, sHost, day);
        } catch (Throwable e) {
            sHost.sendException("peekOneDayBackup", e);
            return null;
        }
    }

    /**
     * Returns the trimmed meta-data value, or null when it is missing, blank, or the package
     * lookup throws.
     */
    private static String readAdapterClassName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                String value = meta.getString(META_ADAPTER);
                if (value != null && !value.trim().isEmpty()) {
                    return value.trim();
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Asynchronous form of restoreDirtyDatesSync, run on BackupExecutors.EXECUTOR with the
     * application context.
     */
    public static void restoreDirtyDatesToDb(Context context) {
        if (context == null) return;
        final Context app = context.getApplicationContext();
        Runnable task = () -> restoreDirtyDates(app);
        try {
            BackupExecutors.EXECUTOR.execute(task);
        } catch (Throwable ignored) {
        }
    }
}
