package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.Reference;
import java.util.Calendar;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;

/** Shared state of the water records: the lock the readers and writers take, the cached dao and a work calendar. */
public final class BackupLock {
    public static final DrinkWaterUtils lock = NotificationHelper3.helper;
    public static final DrinkWaterUtils drinkWaterUtils = lock;
    public static final DrinkWaterUtils instance = lock;
    public static final Object LOCK = lock;
    public static Reference daoRef;
    public static Calendar calendar = Calendar.getInstance();
    public static SQLiteDatabase database;

    private BackupLock() {
    }

    /** Water drunk today, in ml. */
    public static double getSoFarWater(Context context) {
        return lock.getTodayTotal(context);
    }

    public static WaterRecord queryLatestRecord(Context context, boolean todayOnly) {
        return lock.queryLatestRecord(context, todayOnly);
    }
}
