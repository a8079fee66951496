/*
 * Static helpers keep one weight record per day in the weight_records table. Each helper gets the
 * shared DAO from getDatabase, locks on it, opens the database, runs one statement and closes the
 * database in finally. Errors are printed and become a default result: nothing written, 0, null or
 * a zero range. Dates go through toDayKey first, so callers may pass either a day key or a time in
 * millis.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class WeightRecordsKt {

    public static final String tag = StringResolver.resolve("", "");
    /**
     * The DAO is held weakly so it can be collected once nobody uses it; getDatabase then builds a
     * new one.
     */
    public static WeakReference instanceRef;

    public static WeightRecordDao getDatabase(Context context) {
        WeakReference weakReference = instanceRef;
        // A cleared reference counts the same as none, so a new DAO is created around the context
        // passed in.
        if (weakReference == null || weakReference.get() == null) {
            instanceRef = new WeakReference(new WeightRecordDao(context));
        }
        WeightRecordDao db = null;
        WeakReference current = instanceRef;
        if (current != null) {
            Object obj = current.get();
            db = (WeightRecordDao) obj;
        }
        // the reference may already have been cleared again
        if (db == null) {
            throw new NullPointerException();
        }
        return db;
    }

    public static final void deleteAllRecords(Context context) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        // Locking on the DAO keeps these helpers from running against each other while they share
        // the same instance.
        synchronized (dao) {
            SQLiteDatabase database = null;
            try {
                // A new helper at version 1 is opened on every call, and closeDatabase in finally
                // runs even when opening or deleting throws.
                database = new DatabaseOpenHelper(dao.context, 1).getWritableDatabase();
                // A null where clause with null arguments deletes every row.
                database.delete("weight_records", null, null);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                WeightRecordDao.closeDatabase(database);
            }
        }
    }

    public static final void clearAll(Context context) {
        deleteAllRecords(context);
    }

    public static final void insertRecord(Context context, long date, float weight) {
        long modifyTime = System.currentTimeMillis();
        WeightRecord record = new WeightRecord();
        // Normalising first means two times on the same local day produce the same date value in
        // the row.
        record.date = toDayKey(date);
        record.weight = weight;
        // modifyTime records when the row was written, not the day it belongs to.
        record.modifyTime = modifyTime;
        Context applicationContext = context.getApplicationContext();
        WeightRecordDao dao = getDatabase(applicationContext);
        synchronized (dao) {
            SQLiteDatabase database = null;
            try {
                database = new DatabaseOpenHelper(dao.context, 1).getWritableDatabase();
                // 5: replace an existing row on conflict
                database.insertWithOnConflict("weight_records", null, record.toContentValues(), 5);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                WeightRecordDao.closeDatabase(database);
            }
        }
    }

    public static final ArrayList getAllRecords(Context context) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        synchronized (dao) {
            // Calling getAll inside the lock orders it with the other helpers that lock the same
            // DAO.
            return dao.getAll();
        }
    }

    public static final long getRecordCount(Context context) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        synchronized (dao) {
            SQLiteDatabase database = null;
            try {
                database = DatabaseOpenHelper.openReadable(dao.context);
                return DatabaseUtils.queryNumEntries(database, "weight_records", null);
            } catch (Throwable e) {
                e.printStackTrace();
                // A failed query returns 0, the same as an empty table, so callers cannot tell the
                // two apart.
                return 0L;
            } finally {
                WeightRecordDao.closeDatabase(database);
            }
        }
    }

    public static final WeightRecord findRecordBefore(Context context, long date) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        synchronized (dao) {
            WeightRecord record = null;
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = DatabaseOpenHelper.openReadable(dao.context);
                // Ordering by date DESC with limit "0,1" (offset 0, one row) picks the latest
                // record on or before the day. yyyyMMdd keys sort numerically in calendar order,
                // because year, then month, then day fill ever lower digits.
                cursor = database.query("weight_records", null, "date <= ?",
                        new String[]{String.valueOf(toDayKey(date))}, null, null, "date DESC", "0,1");
                ArrayList list = WeightRecordDao.readRecords(cursor);
                if (!list.isEmpty()) {
                    record = (WeightRecord) list.get(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                WeightRecordDao.closeDatabase(database);
            }
            // The result stays null when no row qualifies or when the query fails.
            return record;
        }
    }

    public static final WeightRecord findRecordOnDate(Context context, long date) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        synchronized (dao) {
            WeightRecord record = null;
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = DatabaseOpenHelper.openReadable(dao.context);
                // This is an exact match on the day key, and at most one row is read.
                cursor = database.query("weight_records", null, "date = ?",
                        new String[]{String.valueOf(toDayKey(date))}, null, null, null, "0,1");
                ArrayList list = WeightRecordDao.readRecords(cursor);
                if (!list.isEmpty()) {
                    record = (WeightRecord) list.get(0);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                WeightRecordDao.closeDatabase(database);
            }
            return record;
        }
    }

    public static final double[] getWeightRange(Context context) {
        WeightRecordDao dao = getDatabase(context.getApplicationContext());
        synchronized (dao) {
            // range[0] receives the maximum and range[1] the minimum; both stay 0 if the query
            // fails.
            double[] range = new double[2];
            Cursor cursor = null;
            SQLiteDatabase database = null;
            try {
                database = DatabaseOpenHelper.openReadable(dao.context);
                // Aggregate columns with no where clause scan the whole table and yield a single
                // row.
                cursor = database.query("weight_records", new String[]{"MAX(weight)", "MIN(weight)"}, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                if (cursor.moveToNext()) {
                    range[0] = cursor.getDouble(0);
                    range[1] = cursor.getDouble(1);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                WeightRecordDao.closeDatabase(database);
            }
            return range;
        }
    }

    /** Records are keyed by day (yyyyMMdd, read back as an int); callers pass a key or a time in millis. */
    private static long toDayKey(long date) {
        // Values that already look like a day key pass through unchanged; anything else is read as
        // millis.
        if (DateUtils.isDayKey(date)) {
            return date;
        }
        // Calendar.getInstance uses the device's default time zone, so the same instant can fall
        // on different days in different zones.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return DateUtils.getCalendarDay(calendar);
    }

    public static final int countRecords(Context context, ArrayList statusList) {
        // Unlike the other helpers, this one does not take the DAO lock itself; it hands
        // statusList straight to the DAO's count.
        return getDatabase(context.getApplicationContext()).count(statusList);
    }
}
