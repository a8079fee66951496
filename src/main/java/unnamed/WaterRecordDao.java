/*
 * Stores and reads water records in the water_records SQLite table. Each method opens its own
 * database handle and closes it in a finally block through closeQuietly, so no connection outlives
 * a call. Writes get the handle from a fresh DatabaseOpenHelper at version 2, and reads get it
 * from DatabaseOpenHelper.getDatabase. The write methods are synchronized on the DAO instance,
 * while the read methods are not. Failures are printed and turned into a neutral result (false, 0
 * or an empty list) instead of being thrown.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WaterRecordDao {
    public final Context context;

    public WaterRecordDao(Context context) {
        this.context = context;
    }

    /**
     * Closes the handle only when it exists and is still open, so finally blocks can call it after
     * a failed open.
     */
    public static void closeQuietly(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns true only when SQLite reports a positive row id; the platform insert returns -1 on
     * failure, and any thrown error also yields false.
     */
    public synchronized boolean insert(WaterRecord record) {
        SQLiteDatabase db = null;
        try {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, 2);
            db = helper.getWritableDatabase();
            long id = db.insert("water_records", null, record.toContentValues());
            return id > 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(db);
        }
    }

    /**
     * Inserts the whole list in one transaction and returns how many insert calls did not throw. A
     * row that clashes on a unique constraint replaces the stored row instead of failing. A null
     * list throws inside the try, so the result is 0 and the transaction rolls back.
     */
    public synchronized int insertAll(List<WaterRecord> records) {
        SQLiteDatabase db = null;
        int inserted = 0;
        try {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, 2);
            db = helper.getWritableDatabase();
            db.beginTransaction();
            for (int i = 0; i < records.size(); i++) {
                WaterRecord record = records.get(i);
                // One bad record is logged and skipped without aborting the rest of the batch.
                try {
                    db.insertWithOnConflict("water_records", null,
                            record.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
                    inserted++;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Without this mark, the endTransaction in finally would roll back every insert.
            db.setTransactionSuccessful();
            return inserted;
        } catch (Throwable e) {
            e.printStackTrace();
            return inserted;
        } finally {
            // endTransaction runs only when a handle was obtained, and it runs before closeQuietly
            // closes that handle.
            if (db != null) {
                db.endTransaction();
            }
            closeQuietly(db);
        }
    }

    /**
     * Rows are matched on add_time, so that column acts as the record key; the result is true when
     * at least one row changed.
     */
    public synchronized boolean update(WaterRecord record) {
        SQLiteDatabase db = null;
        try {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, 2);
            db = helper.getWritableDatabase();

            // The time is stamped before toContentValues so it is part of the written values; the
            // record keeps the new time even if the update fails.
            record.modifyTime = System.currentTimeMillis();
            ContentValues values = record.toContentValues();

            int rows = db.update("water_records", values, "add_time = ?",
                    new String[]{String.valueOf(record.addTime)});
            return rows != 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(db);
        }
    }

    /**
     * Moves every row whose state is 0 to state 1 and stamps modify_time in one statement; errors
     * are only logged.
     */
    public synchronized void markZeroStateSynced() {
        SQLiteDatabase db = null;
        try {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, 2);
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("state", 1);
            values.put("modify_time", System.currentTimeMillis());
            db.update("water_records", values, "state = 0", null);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            closeQuietly(db);
        }
    }

    /**
     * Reads every row. A row that WaterRecord.fromCursor cannot parse is skipped, while a failure
     * to open or query returns an empty list.
     */
    public ArrayList<WaterRecord> getAll() {
        ArrayList<WaterRecord> records = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseOpenHelper.getDatabase(context);
            cursor = db.query("water_records", null, null, null, null, null, null, null);
            records = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        records.add(WaterRecord.fromCursor(cursor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeQuietly(db);
        }
        return records;
    }

    /**
     * Both bounds are inclusive: with startTime 1000 and endTime 2000, rows with add_time 1000 and
     * 2000 are both returned. Unlike countRecords, -1 has no special meaning here.
     */
    public ArrayList<WaterRecord> queryByTimeRange(long startTime, long endTime) {
        ArrayList<WaterRecord> records = new ArrayList<>();
        // Convert startTime and endTime to String for SQL query
        String startTimeStr = String.valueOf(startTime);
        String endTimeStr = String.valueOf(endTime);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseOpenHelper.getDatabase(context);
            String selection = "add_time>=? AND add_time<=?";
            String[] selectionArgs = {startTimeStr, endTimeStr};
            cursor = db.query("water_records", null, selection, selectionArgs, null, null, null);
            records = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        records.add(WaterRecord.fromCursor(cursor));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeQuietly(db);
        }
        return records;
    }

    /**
     * A bound of -1 means no limit on that side. Rows with state 1 are counted only when
     * includeDeleted is true.
     */
    public long countRecords(long startTime, long endTime, boolean includeDeleted) {
        SQLiteDatabase db = null;

        // Convert startTime and endTime to String for SQL query
        String startTimeStr = startTime == -1 ? null : String.valueOf(startTime);
        String endTimeStr = endTime == -1 ? null : String.valueOf(endTime);

        try {
            db = DatabaseOpenHelper.getDatabase(context);

            // Use queryNumEntries when no time parameters are provided
            if (startTimeStr == null && endTimeStr == null) {
                // With an empty selection, queryNumEntries counts every row.
                String whereClause = includeDeleted ? "" : "state != 1";
                return DatabaseUtils.queryNumEntries(db, "water_records", whereClause);
            }

            // Use queryNumEntries when time parameters are provided
            String whereClause = includeDeleted ? "" : "state != 1 AND ";
            whereClause += "add_time >= ? AND add_time <= ?";
            // A missing bound is replaced by the widest long. For example, startTime -1 and
            // endTime 5000 bind Long.MIN_VALUE and "5000".
            String[] whereArgs = {startTimeStr == null ? String.valueOf(Long.MIN_VALUE) : startTimeStr,
                    endTimeStr == null ? String.valueOf(Long.MAX_VALUE) : endTimeStr};
            return DatabaseUtils.queryNumEntries(db, "water_records", whereClause, whereArgs);
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        } finally {
            closeQuietly(db);
        }
    }

    public long getLatestTime(long startTime, long endTime, boolean includeDeleted) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseOpenHelper.getDatabase(context);
            // Starting from "1" keeps the clause valid when includeDeleted is true and lets each
            // bound be appended with AND. For example, startTime 100, endTime -1 and
            // includeDeleted false give "state != 1 AND add_time >= ?" bound to "100".
            StringBuilder where = new StringBuilder(includeDeleted ? "1" : "state != 1");
            ArrayList<String> args = new ArrayList<>();
            if (startTime != -1) {
                where.append(" AND add_time >= ?");
                args.add(String.valueOf(startTime));
            }
            if (endTime != -1) {
                where.append(" AND add_time <= ?");
                args.add(String.valueOf(endTime));
            }
            cursor = db.query("water_records", new String[]{"MAX(add_time)"}, where.toString(),
                    args.toArray(new String[0]), null, null, null);
            // MAX over no matching rows yields one NULL row, which getLong reads as 0, so 0 means
            // both "no match" and "error".
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0L;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeQuietly(db);
        }
    }
}
