/*
 * Caches each day's step backup text in memory and tracks the size and modification time of
 * dirty_dates.json. peekOneDayBackup compares a day file's modification time and length with its
 * cached entry, rereads the file only when they differ, and then publishes a new copy of dayCache.
 * peekBackups does no file IO on the main thread and returns a snapshot of dayCache instead. On
 * other threads it reads through LockedFileRunner.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import stepcounter.pedometer.stepbackup.api.BackupHost;

public final class DayBackupCache {
    // ===== 文件级缓存（volatile，无锁读取） =====
    public static volatile long dirtyModified = -1;

    public static volatile long dirtyLength = -2;

    public static volatile LinkedHashSet dirtyDates;

    public final Context context;

    /**
     * Maps a day's start time in milliseconds to its DayBackupEntry. Writers replace the whole map
     * rather than changing it, so a reader holding the old reference sees it unchanged.
     */
    public static volatile LinkedHashMap dayCache = new LinkedHashMap();

    public static volatile long cacheModified = -1;

    public static volatile long cacheLength = -2;

    public DayBackupCache(Context context) {
        super();
        this.context = context;
    }

    public static LinkedHashSet readDirtyDates(File dir) {
        LinkedHashSet set = new LinkedHashSet();
        String raw = Errors.readText(new File(dir, "dirty_dates.json"));
        if (raw == null) {
            return set;
        }
        // Dates keep the array's order and duplicates collapse. If the array is malformed, dates
        // parsed before the bad element are still returned.
        try {
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                set.add(Long.valueOf(arr.getLong(i)));
            }
        } catch (Throwable unused) {
            // 内容损坏时忽略，返回已读到的日期
        }
        return set;
    }

    public static LinkedHashMap snapshotDays(Map map) {
        LinkedHashMap result = new LinkedHashMap();
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                DayBackupEntry be = (DayBackupEntry) entry.getValue();
                // Days cached with null content are left out, such as a file that failed
                // host.isValid. The result is a new map, so callers can't change dayCache through
                // it.
                if (be.content != null) {
                    result.put((Long) entry.getKey(), be.content);
                }
            }
        }
        return result;
    }

    public static void refreshDirtyState(File f, LinkedHashSet dates) {
        // The set is copied so that later changes by the caller don't reach the cached state. A
        // missing file is recorded as 0 and -1.
        dirtyDates = new LinkedHashSet(dates);
        if (f.exists()) {
            dirtyModified = f.lastModified();
            dirtyLength = f.length();
        } else {
            dirtyModified = 0;
            dirtyLength = -1;
        }
    }

    public static void writeDirtyDates(File dir, LinkedHashSet dates) {
        JSONArray arr = new JSONArray();
        Iterator it = dates.iterator();
        while (it.hasNext()) {
            arr.put(((Long) it.next()).longValue());
        }
        // The recorded state is refreshed only when the write succeeds, so a failed write leaves
        // the previous state in place.
        if (Errors.writeText(
                new File(dir, "dirty_dates.json"), arr.toString())) {
            refreshDirtyState(new File(dir, "dirty_dates.json"), dates);
        }
    }

    /** 返回全部天的备份信息 */
    public final Map peekBackups(BackupFiles filesHelper, BackupHost host) {
        File dir = ProfileUtils.getStepBackupDir(context);
        if (dir == null) return new LinkedHashMap<>();

        // 主线程：立刻返回 dayCache 快照，不做文件 IO
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Map current = dayCache;
            host.log(
                    "step_backup",
                    "peekBackups 主线程降级，返回缓存快照 "
                            + current.size()
                            + " 天（不读文件)");
            return snapshotDays(current);
        }

        // 后台线程：正常读盘
        return (Map)
                LockedFileRunner.run(
                        dir, new BackupPeekTask(this, dir, host, filesHelper), new LinkedHashMap());
    }

    /**
     * 读取指定日期的最新备份内容。
     */
    public final String peekOneDayBackup(
            BackupFiles filesHelper, BackupHost host, long dayStartMs) {
        File dir = ProfileUtils.getStepBackupDir(context);
        if (dir == null) {
            return null;
        }

        long t0 = System.currentTimeMillis();

        // 读取当前文件指纹
        long modified;
        long length;
        File dayFile = filesHelper.dayFile(dir, dayStartMs);
        modified = dayFile.lastModified();
        length = dayFile.length();
        // A missing file reports 0 for both values and gives 0. Otherwise, for example, a modified
        // time of 1000 and a length of 50 give 1000 * 31 + 50 = 31050.
        long fingerprints = modified * 31L + length;

        // 未变化且有缓存 → 直接返回
        LinkedHashMap current = dayCache;
        DayBackupEntry entry = (DayBackupEntry) current.get(dayStartMs);
        if (entry != null && entry.signature == fingerprints) {
            return entry.content;
        }

        // 文件不存在 → 返回 null，不读文件、不写缓存
        if (fingerprints == 0) {
            return null;
        }

        // 有变化或无缓存 → 读 1 份文件
        String signature =
                Errors.readText(filesHelper.dayFile(dir, dayStartMs));

        // An unreadable or invalid file is cached as null content, so it is not read again until
        // its size or modification time changes.
        String result =
                (signature != null && host.isValid(signature)) ? signature : null;
        // 更新 dayCache（复制 → 更新 → 回写）
        LinkedHashMap newCache = new LinkedHashMap(current);
        newCache.put(dayStartMs, new DayBackupEntry(fingerprints, result));
        dayCache = newCache;

        long ms = System.currentTimeMillis() - t0;
        host.log(
                "step_backup",
                "peekOneDayBackup "
                        + dayStartMs
                        + " 指纹变化，重读 1 个文件，耗时 "
                        + ms
                        + "ms，主线程="
                        + (Looper.myLooper() == Looper.getMainLooper())
                        + "，info "
                        + (result != null ? result.length() + " 字节" : "null")
                );

        return result;
    }
}
