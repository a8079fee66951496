package stepcounter.pedometer.stepstracker.hr.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stepcounter.pedometer.stepstracker.hr.core.db.gen.HeartRateInfoDao;
import unnamed.DaoHolder;

/**
 * The heart-rate database: one row per measurement (HeartRateInfo), in HeartRateInfoDao's table;
 * rows are written and queried through the DAO.
 */
public final class HrDatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "heart_rate.db";
    public static HrDatabaseHelper instance;
    /** The greenDAO session of the database (one DAO, HeartRateInfoDao). */
    public static DaoHolder holder;
    public static DaoHolder daoSession;

    public final HeartRateInfoDao dao;

    /** Opens the database and its session; if the DAO's table can't be made or opened, there is no session (null). */
    private HrDatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
        HeartRateInfoDao opened = null;
        try {
            StandardDatabase db = new StandardDatabase(getWritableDatabase());
            DaoConfig config = new DaoConfig(db, HeartRateInfoDao.class);
            holder = new DaoHolder(db, Collections.singletonMap(HeartRateInfoDao.class, config), 1);
            daoSession = holder;
            opened = (HeartRateInfoDao) holder.dao;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        dao = opened;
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
        HeartRateInfoDao.createTable(new StandardDatabase(db), true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record, or replaces the one with its id; returns the row id. */
    public static long save(Context context, HeartRateInfo info) {
        HeartRateInfoDao dao = init(context).dao;
        return dao == null ? -1L : dao.insertOrReplace(info);
    }

    /** The records of the query, newest first (not deleted ones only unless includeDeleted). */
    @SuppressWarnings("unchecked")
    private static List<HeartRateInfo> list(QueryBuilder<Object> builder, boolean includeDeleted) {
        if (!includeDeleted) {
            builder.where(HeartRateInfoDao.Properties.IsDeleted.eq(false));
        }
        return (List<HeartRateInfo>) (List<?>) builder.orderDesc(HeartRateInfoDao.Properties.RecordTime).list();
    }

    /** Records measured between start and end (inclusive), newest first. */
    public static List<HeartRateInfo> queryRange(Context context, boolean includeDeleted, long start, long end) {
        if (init(context).dao == null) {
            return Collections.emptyList();
        }
        return list(init(context).dao.queryBuilder().where(HeartRateInfoDao.Properties.RecordTime.between(start, end)), includeDeleted);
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
        if (init(context).dao == null) {
            return null;
        }
        List<HeartRateInfo> list = list(init(context).dao.queryBuilder().limit(index + 1), !excludeDeleted);
        return list.size() > index ? list.get(index) : null;
    }

    /** The number of stored (not deleted) records. */
    public static long countRecords(Context context) {
        HeartRateInfoDao dao = init(context).dao;
        return dao == null ? 0L : dao.queryBuilder().where(HeartRateInfoDao.Properties.IsDeleted.eq(false)).count();
    }

    /** Removes every record (the app's data deletion). */
    public static void deleteAll(Context context) {
        HeartRateInfoDao dao = init(context).dao;
        if (dao != null) {
            dao.deleteAll();
        }
    }
}
