package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Collections;
import java.util.List;

import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.db.gen.BPRecordDao;

/**
 * The blood-pressure database: one row per entry (BPRecord), in BPRecordDao's table; rows are
 * written and queried through the DAO.
 */
public final class BpDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "blood_pressure.db";
    public static BpDatabaseHelper instance;
    /** The greenDAO session of the database (one DAO, BPRecordDao). */
    public static DaoHolder holder;

    public final BPRecordDao dao;

    /** Opens the database and its session; if the DAO's table can't be made or opened, there is no session (null). */
    private BpDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        BPRecordDao opened = null;
        try {
            StandardDatabase db = new StandardDatabase(getWritableDatabase());
            holder = new DaoHolder(db, Collections.singletonMap(BPRecordDao.class, new DaoConfig(db, BPRecordDao.class)), 1);
            opened = (BPRecordDao) holder.dao;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dao = opened;
    }

    public static synchronized BpDatabaseHelper init(Context context) {
        if (instance == null) {
            instance = new BpDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        BPRecordDao.createTable(new StandardDatabase(db), true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record, or replaces the one with its id; returns the row id. */
    public static long save(Context context, BPRecord record) {
        BPRecordDao dao = init(context).dao;
        return dao == null ? -1L : dao.insertOrReplace(record);
    }

    /** Records taken between start and end (inclusive), newest first. */
    public static List<BPRecord> queryRange(Context context, boolean includeDeleted, long start, long end) {
        if (init(context).dao == null) {
            return Collections.emptyList();
        }
        QueryBuilder<BPRecord> builder = init(context).dao.queryBuilder().where(BPRecordDao.Properties.RecordTime.between(start, end));
        if (!includeDeleted) {
            builder.where(BPRecordDao.Properties.IsDeleted.eq(false));
        }
        return builder.orderDesc(BPRecordDao.Properties.RecordTime).list();
    }

    /** The number of stored (not deleted) records. */
    public static long countRecords(Context context) {
        BPRecordDao dao = init(context).dao;
        return dao == null ? 0L : dao.queryBuilder().where(BPRecordDao.Properties.IsDeleted.eq(false)).count();
    }

    /** Removes every record (the app's data deletion). */
    public static void deleteAll(Context context) {
        BPRecordDao dao = init(context).dao;
        if (dao != null) {
            dao.deleteAll();
        }
    }
}
