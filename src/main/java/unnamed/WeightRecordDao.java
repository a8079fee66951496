package unnamed;

import android.database.Cursor;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WeightRecordDao {
    public final Context context;

    public WeightRecordDao(Context context) {
        this.context = context;
    }

    public static void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    public static ArrayList<WeightRecord> readRecords(Cursor cursor) {
        ArrayList<WeightRecord> records = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    records.add(WeightRecord.fromCursor(cursor));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return records;
    }

    public synchronized ArrayList<WeightRecord> getAll() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = DatabaseOpenHelper.openReadable(context);
            cursor = db.query("weight_records", null, null, null, null, null, "date ASC");
            return readRecords(cursor);
        } catch (Throwable e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase(db);
        }
    }

    /** Writes the records, one a day (a record replaces the one of its date); returns how many were written. */
    public synchronized int insertAll(List<WeightRecord> records) {
        SQLiteDatabase db = null;
        int inserted = 0;
        try {
            db = new DatabaseOpenHelper(context, 1).getWritableDatabase();
            db.beginTransaction();
            for (WeightRecord record : records) {
                if (db.insertWithOnConflict("weight_records", null, record.toContentValues(),
                        SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            e.printStackTrace();
            inserted = 0;
        } finally {
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
            closeDatabase(db);
        }
        return inserted;
    }

    /** Stores the merged records of a sync; returns how many were written. */
    public int count(ArrayList<WeightRecord> records) {
        return insertAll(records);
    }
}
