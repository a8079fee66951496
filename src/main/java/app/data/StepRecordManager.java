package app.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.backup.DailyUsage;
import unnamed.StepHistoryManager;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;

/**
 * The day records in memory (newest first, as the first commit's loader orders them and the charts and
 * reports read them), loaded from and saved to the step store; each load is handed on to StepHistoryManager.
 */
public final class StepRecordManager {
    private static volatile StepRecordManager instance;
    private static final ArrayList<DailyUsage> cache = new ArrayList<>();
    private static final List<DailyUsage> pending = new ArrayList<>();


    private StepRecordManager(Context context) {
    }

    public static StepRecordManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StepRecordManager.class) {
                if (instance == null) {
                    instance = new StepRecordManager(context);
                    instance.reload(context);
                }
            }
        }
        return instance;
    }

    /** The day records loaded so far (empty before the first load). */
    public static synchronized ArrayList<DailyUsage> getCache() {
        return new ArrayList<>(cache);
    }

    public static synchronized List<DailyUsage> getRecords() {
        return Collections.unmodifiableList(new ArrayList<>(cache));
    }

    /** Records handed in but not written to the store yet. */
    public static synchronized int getPendingCount() {
        return pending.size();
    }

    private void reload(Context context) {
        List<DailyUsage> days = StepStore.getDays(context, 0L, DateUtils.todayDateKey());
        synchronized (StepRecordManager.class) {
            cache.clear();
            if (days != null) {
                cache.addAll(days);
            }
            Collections.sort(cache, (a, b) -> Long.compare(b.day, a.day));
        }
        StepHistoryManager.applyUpdate(context, getCache(), true, 0);
        stepcounter.pedometer.stepbackup.StepBackup.restoreDirtyDatesToDb(context);   // as the first commit's StepLoadThread after a load
    }

    /** Saves the record of the given day and puts it in the cache. */
    public void saveRecord(Context context, long dayKey, DailyUsage usage) {
        synchronized (StepRecordManager.class) {
            pending.add(usage);
        }
        StepStore.saveRecord(context, usage);
        synchronized (StepRecordManager.class) {
            pending.remove(usage);
            cache.removeIf(record -> record.day == usage.day);
            cache.add(usage);
            Collections.sort(cache, (a, b) -> Long.compare(b.day, a.day));
        }
        StepHistoryManager.applyUpdate(context, getCache(), false, 0);
    }

    /** Loads the records again from the store; returns how many there are now. */
    public int repair(Context context, StringBuilder log) {
        reload(context);
        int size = getCache().size();
        if (log != null) {
            log.append("reloaded ").append(size).append(" day records");
        }
        return size;
    }

    /** Reloads the records written by the step service and tells the home screen, then the caller (message 1000). */
    public void syncFromProvider(Context context, Handler handler) {
        refresh(context, handler);
    }

    public void refresh(Context context, Handler handler) {
        reload(context);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TodayFragment.ACTION_STEPS_CHANGED));
        if (handler != null) {
            handler.sendEmptyMessage(1000);
        }
    }
}
