package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.db.gen.BPRecordDao;

/**
 * The blood-pressure database: one row per entry (BPRecord). The table holds the columns in
 * BPRecordDao's order, so the DAO's own bindValues/readEntity convert the rows; the DAO's table and
 * column names are hidden strings, so rows are written and queried here by this table's names.
 */
public final class BpDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "blood_pressure.db";
    private static final String TABLE = "bp_record";
    /** Columns in BPRecordDao.Properties order (0 id_by_insert_time .. 25 temp_boolean5). */
    private static final String[] COLUMNS = {"_id", "data_changes_time", "record_time", "systolic", "diastolic",
            "pulse", "is_deleted", "user_tag", "age", "gender", "other_text", "temp1_text", "temp2_text",
            "temp3_text", "temp4_text", "temp5_text", "temp1_integer", "temp2_integer", "temp3_integer",
            "temp4_integer", "temp5_integer", "temp_boolean1", "temp_boolean2", "temp_boolean3",
            "temp_boolean4", "temp_boolean5"};
    private static final String[] TYPES = {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER", "INTEGER NOT NULL",
            "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "TEXT", "INTEGER NOT NULL",
            "INTEGER NOT NULL", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER", "INTEGER", "INTEGER",
            "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER", "INTEGER"};

    public static BpDatabaseHelper instance;
    /** The greenDAO session of the database (one DAO, BPRecordDao). */
    public static DaoHolder holder;

    public final BPRecordDao dao;

    private BpDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        StandardDatabase db = new StandardDatabase(getWritableDatabase());
        holder = new DaoHolder(db, Collections.singletonMap(BPRecordDao.class, new DaoConfig(db, BPRecordDao.class)), 1);
        dao = (BPRecordDao) holder.dao;
    }

    public static synchronized BpDatabaseHelper init(Context context) {
        if (instance == null) {
            instance = new BpDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE + " (");
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]).append(' ').append(TYPES[i]);
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record, or replaces the one with its id; returns the row id. */
    public static long save(Context context, BPRecord record) {
        BpDatabaseHelper helper = init(context);
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO " + TABLE + " (");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]);
            values.append(i == 0 ? "?" : ", ?");
        }
        SQLiteStatement stmt = helper.getWritableDatabase().compileStatement(sql + ") VALUES (" + values + ")");
        try {
            helper.dao.bindValues(stmt, record);
            long rowId = stmt.executeInsert();
            if (record.getIdByInsertTime() == null) {
                record.setIdByInsertTime(rowId);
            }
            return rowId;
        } finally {
            stmt.close();
        }
    }

    /** Records taken between start and end (inclusive), newest first. */
    public static List<BPRecord> queryRange(Context context, boolean includeDeleted, long start, long end) {
        BpDatabaseHelper helper = init(context);
        String selection = "record_time >= ? AND record_time <= ?" + (includeDeleted ? "" : " AND is_deleted = 0");
        List<BPRecord> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection,
                new String[]{String.valueOf(start), String.valueOf(end)}, null, null, "record_time DESC")) {
            while (cursor.moveToNext()) {
                list.add(helper.dao.readEntity(cursor, 0));
            }
        }
        return list;
    }

    /** The number of stored (not deleted) records. */
    public static long countRecords(Context context) {
        return android.database.DatabaseUtils.queryNumEntries(init(context).getReadableDatabase(), TABLE, "is_deleted = 0");
    }

    /** Removes every record (the app's data deletion). */
    public static void deleteAll(Context context) {
        init(context).getWritableDatabase().delete(TABLE, null, null);
    }
}
