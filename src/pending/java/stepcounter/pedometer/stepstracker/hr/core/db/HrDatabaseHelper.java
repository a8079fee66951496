package stepcounter.pedometer.stepstracker.hr.core.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stepcounter.pedometer.stepstracker.hr.core.db.gen.HeartRateInfoDao;
import unnamed.DaoHolder;

/**
 * The heart-rate database: one row per measurement (HeartRateInfo). The table holds the columns in
 * HeartRateInfoDao's order, so the DAO's own bindValues/readEntity convert the rows; the DAO's
 * column names are hidden strings, so rows are written and queried here by this table's names.
 */
public final class HrDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "heart_rate.db";
    private static final String TABLE = "heart_rate_info";
    /** Columns in HeartRateInfoDao.Properties order (0 _id .. 20 json_back). */
    private static final String[] COLUMNS = {"_id", "bpm", "update_time", "record_time", "age", "gender",
            "chart_data", "measure_state", "notes", "is_deleted", "long_bak1", "long_bak2", "long_bak3",
            "long_bak4", "long_bak5", "string_bak1", "string_bak2", "string_bak3", "string_bak4",
            "string_bak5", "json_back"};
    private static final String[] TYPES = {"INTEGER PRIMARY KEY", "INTEGER NOT NULL", "INTEGER NOT NULL",
            "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "TEXT", "TEXT", "TEXT",
            "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL", "INTEGER NOT NULL",
            "INTEGER NOT NULL", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT", "TEXT"};

    public static HrDatabaseHelper instance;
    /** The greenDAO session of the database (one DAO, HeartRateInfoDao). */
    public static DaoHolder holder;
    public static DaoHolder daoSession;

    public final HeartRateInfoDao dao;

    private HrDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        StandardDatabase db = new StandardDatabase(getWritableDatabase());
        DaoConfig config = new DaoConfig(db, HeartRateInfoDao.class);
        holder = new DaoHolder(db, Collections.singletonMap(HeartRateInfoDao.class, config), 1);
        daoSession = holder;
        dao = (HeartRateInfoDao) holder.dao;
    }

    public static synchronized HrDatabaseHelper init(Context context) {
        if (instance == null) {
            instance = new HrDatabaseHelper(context);
        }
        return instance;
    }

    public HeartRateInfoDao getDao(Class<?> entityClass) {
        return dao;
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
    public static long save(Context context, HeartRateInfo info) {
        HrDatabaseHelper helper = init(context);
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO " + TABLE + " (");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < COLUMNS.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(COLUMNS[i]);
            values.append(i == 0 ? "?" : ", ?");
        }
        SQLiteStatement stmt = helper.getWritableDatabase().compileStatement(sql + ") VALUES (" + values + ")");
        try {
            helper.dao.bindValues(stmt, info);
            long rowId = stmt.executeInsert();
            if (info.getId() == null) {
                info.setId(rowId);
            }
            return rowId;
        } finally {
            stmt.close();
        }
    }

    /** Records matching the selection, in the given order. */
    public static List<HeartRateInfo> query(Context context, String selection, String[] args, String orderBy, String limit) {
        HrDatabaseHelper helper = init(context);
        List<HeartRateInfo> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                list.add((HeartRateInfo) helper.dao.readEntity(cursor));
            }
        }
        return list;
    }

    /** Records measured between start and end (inclusive), newest first. */
    public static List<HeartRateInfo> queryRange(Context context, boolean includeDeleted, long start, long end) {
        String selection = "record_time >= ? AND record_time <= ?" + (includeDeleted ? "" : " AND is_deleted = 0");
        return query(context, selection, new String[]{String.valueOf(start), String.valueOf(end)}, "record_time DESC", null);
    }

    /** The newest record measured at or before the time, or null. */
    public static HeartRateInfo findRecord(long time, Context context, boolean includeDeleted) {
        List<HeartRateInfo> list = queryRange(context, includeDeleted, 0L, time);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The newest record of the day the time falls on, or null. */
    public static HeartRateInfo findRecordAt(long time, Context context, boolean includeDeleted) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        List<HeartRateInfo> list = queryRange(context, includeDeleted, start, calendar.getTimeInMillis() - 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The record at the index counted from the newest (0 = the latest), or null. */
    public static HeartRateInfo findLatest(int index, Context context, boolean excludeDeleted) {
        List<HeartRateInfo> list = query(context, excludeDeleted ? "is_deleted = 0" : null, null,
                "record_time DESC", String.valueOf(index + 1));
        return list.size() > index ? list.get(index) : null;
    }

    /** The number of stored (not deleted) records. */
    public static long countRecords(Context context) {
        HrDatabaseHelper helper = init(context);
        return android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE, "is_deleted = 0");
    }

    /** Removes every record (the app's data deletion). */
    public static void deleteAll(Context context) {
        init(context).getWritableDatabase().delete(TABLE, null, null);
    }
}
