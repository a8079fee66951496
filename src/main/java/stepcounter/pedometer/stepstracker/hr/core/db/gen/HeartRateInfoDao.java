/*
 * Maps HeartRateInfo entities to rows of one SQLite table and back, on top of AbstractDao. The
 * column order is fixed by the ordinals in Properties. That same order drives the DDL in
 * createTable, the 1-based parameter positions in both bindValues overloads, and the 0-based
 * cursor columns in readEntity and readKey. Chart data and notes are lists on the entity, so they
 * are turned into one string each on write, using AdapterHub and MultiFacade helpers, and parsed
 * back on read. After an insert, updateKeyAfterInsert writes the new row id into the entity.
 */
package stepcounter.pedometer.stepstracker.hr.core.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;

import unnamed.ColumnProperty;
import unnamed.MultiFacade;
import unnamed.AbstractDao;
import unnamed.AdapterHub;
import unnamed.StringResolver;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

public class HeartRateInfoDao extends AbstractDao {

    /**
     * Resolved once at class load; createTable wraps it in double quotes.
     */
    public static final String TABLENAME = StringResolver.i("", "");
    public final AdapterHub chartDataConverter;
    public final MultiFacade notesConverter;

    /**
     * Properties of entity HeartRateInfo.
     */
    public static class Properties {
        /**
         * Each ordinal gives the column's position: readEntity reads cursor column N and
         * bindValues binds parameter N + 1, so reordering entries here means changing both methods
         * too. Id is the only entry with true as its fourth argument, and it is a boxed Long so an
         * unsaved entity can hold null.
         */
        public final static ColumnProperty Id = new ColumnProperty(0, Long .class, StringResolver.i("", ""), true, StringResolver.i("", ""));
        public final static ColumnProperty Bpm = new ColumnProperty(1, int.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty UpdateTime = new ColumnProperty(2, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty RecordTime = new ColumnProperty(3, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty Age = new ColumnProperty(4, int.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty Gender = new ColumnProperty(5, int.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        /**
         * ChartData is declared as String even though the entity holds a list of floats, so
         * createTable makes it a nullable TEXT column that stores the joined form.
         */
        public final static ColumnProperty ChartData = new ColumnProperty(6, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty MeasureState = new ColumnProperty(7, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty Notes = new ColumnProperty(8, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        /**
         * There is no boolean column type, so this becomes INTEGER NOT NULL holding 1 or 0.
         */
        public final static ColumnProperty IsDeleted = new ColumnProperty(9, boolean.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty LongBak1 = new ColumnProperty(10, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty LongBak2 = new ColumnProperty(11, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty LongBak3 = new ColumnProperty(12, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty LongBak4 = new ColumnProperty(13, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty LongBak5 = new ColumnProperty(14, long.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty StringBak1 = new ColumnProperty(15, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty StringBak2 = new ColumnProperty(16, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty StringBak3 = new ColumnProperty(17, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty StringBak4 = new ColumnProperty(18, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty StringBak5 = new ColumnProperty(19, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
        public final static ColumnProperty JsonBack = new ColumnProperty(20, String.class, StringResolver.i("", ""), false, StringResolver.i("", ""));
    }

    /** Creates the entity's table, named by TABLENAME with the Properties' columns (as greenDAO generates it). */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so calling this again on an existing table does nothing
        // instead of failing.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (");
        // DaoConfig supplies this DAO's properties in ordinal order, which is what lets the
        // ordinal-0 test below decide where commas go.
        for (Property property : new DaoConfig(db, HeartRateInfoDao.class).properties) {
            // There are three column forms: the key becomes INTEGER PRIMARY KEY, String types
            // become TEXT (nullable), and everything else becomes INTEGER NOT NULL. For example, a
            // key column k followed by an int column b yields ("k" INTEGER PRIMARY KEY,"b" INTEGER
            // NOT NULL.
            sql.append(property.ordinal == 0 ? "\"" : ",\"").append(property.columnName).append(property.primaryKey
                    ? "\" INTEGER PRIMARY KEY" : property.type == String.class ? "\" TEXT" : "\" INTEGER NOT NULL");
        }
        db.execSQL(sql.append(");").toString());
    }

    public HeartRateInfoDao(DaoConfig config) {
        super(config);
        chartDataConverter = new AdapterHub(26);
        notesConverter = new MultiFacade(4);
    }

    /**
     * Fills parameters 1–21 in Properties order. Primitive fields are always bound. Nullable
     * fields are bound only when non-null and are otherwise left as SQL NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Object object) {
        HeartRateInfo entity = (HeartRateInfo) object;
        // Statements are reused across rows. Without clearing, a field skipped below because it is
        // null would keep the previous row's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh row id to the
        // INTEGER PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBpm());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getRecordTime());
        stmt.bindLong(5, entity.getAge());
        stmt.bindLong(6, entity.getGender());
 
        // The list is joined into a single string for the TEXT column. readEntity reverses this
        // with AdapterHub.splitToFloats.
        List<Float> chartData = entity.getChartData();
        if (chartData != null) {
            stmt.bindString(7, AdapterHub.joinFloats(chartData));
        }
 
        String measureState = entity.getMeasureState();
        if (measureState != null) {
            stmt.bindString(8, measureState);
        }
 
        List<String> notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, MultiFacade.joinAsJsonArray(notes));
        }
        // This matches the read side, where any non-zero value in column 9 becomes true.
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getLongBak1());
        stmt.bindLong(12, entity.getLongBak2());
        stmt.bindLong(13, entity.getLongBak3());
        stmt.bindLong(14, entity.getLongBak4());
        stmt.bindLong(15, entity.getLongBak5());
 
        String StringBak1 = entity.getStringBak1();
        if (StringBak1 != null) {
            stmt.bindString(16, StringBak1);
        }
 
        String StringBak2 = entity.getStringBak2();
        if (StringBak2 != null) {
            stmt.bindString(17, StringBak2);
        }
 
        String StringBak3 = entity.getStringBak3();
        if (StringBak3 != null) {
            stmt.bindString(18, StringBak3);
        }
 
        String StringBak4 = entity.getStringBak4();
        if (StringBak4 != null) {
            stmt.bindString(19, StringBak4);
        }
 
        String StringBak5 = entity.getStringBak5();
        if (StringBak5 != null) {
            stmt.bindString(20, StringBak5);
        }
 
        String JsonBack = entity.getJsonBack();
        if (JsonBack != null) {
            stmt.bindString(21, JsonBack);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Any change to column order or serialization must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Object object) {
        HeartRateInfo entity = (HeartRateInfo) object;
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBpm());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getRecordTime());
        stmt.bindLong(5, entity.getAge());
        stmt.bindLong(6, entity.getGender());
 
        List<Float> chartData = entity.getChartData();
        if (chartData != null) {
            stmt.bindString(7, AdapterHub.joinFloats(chartData));
        }
 
        String measureState = entity.getMeasureState();
        if (measureState != null) {
            stmt.bindString(8, measureState);
        }
 
        List<String> notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(9, MultiFacade.joinAsJsonArray(notes));
        }
        stmt.bindLong(10, entity.getIsDeleted() ? 1L: 0L);
        stmt.bindLong(11, entity.getLongBak1());
        stmt.bindLong(12, entity.getLongBak2());
        stmt.bindLong(13, entity.getLongBak3());
        stmt.bindLong(14, entity.getLongBak4());
        stmt.bindLong(15, entity.getLongBak5());
 
        String StringBak1 = entity.getStringBak1();
        if (StringBak1 != null) {
            stmt.bindString(16, StringBak1);
        }
 
        String StringBak2 = entity.getStringBak2();
        if (StringBak2 != null) {
            stmt.bindString(17, StringBak2);
        }
 
        String StringBak3 = entity.getStringBak3();
        if (StringBak3 != null) {
            stmt.bindString(18, StringBak3);
        }
 
        String StringBak4 = entity.getStringBak4();
        if (StringBak4 != null) {
            stmt.bindString(19, StringBak4);
        }
 
        String StringBak5 = entity.getStringBak5();
        if (StringBak5 != null) {
            stmt.bindString(20, StringBak5);
        }
 
        String JsonBack = entity.getJsonBack();
        if (JsonBack != null) {
            stmt.bindString(21, JsonBack);
        }
    }

    /**
     * Returns null both for a null entity and for an entity that has not yet been given an id.
     */
    @Override
    public final Long getKey(Object object) {
        HeartRateInfo entity = (HeartRateInfo) object;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds the entity from cursor columns 0–20, in the same order as the HeartRateInfo
     * constructor's parameters. Nullable columns are checked with isNull first, so NULL gives a
     * null field rather than 0 or an empty value. The NOT NULL integer columns are read directly.
     */
    @Override
    public final Object readEntity(Cursor cursor) {
        HeartRateInfo entity = new HeartRateInfo( //
                cursor.isNull(0) ? null: Long.valueOf(cursor.getLong(0)), // id
                cursor.getInt(1), // bpm
                cursor.getLong(2), // updateTime
                cursor.getLong(3), // recordTime
                cursor.getInt(4), // age
                cursor.getInt(5), // gender
                cursor.isNull(6) ? null: AdapterHub.splitToFloats(cursor.getString(6)), // chartData

                cursor.isNull(7) ? null: cursor.getString(7), // measureState

                cursor.isNull(8) ? null: MultiFacade.parseJsonArray(cursor.getString(8)), // notes

                cursor.getShort(9) != 0, // isDeleted
                cursor.getLong(10), // longBak1
                cursor.getLong(11), // longBak2
                cursor.getLong(12), // longBak3
                cursor.getLong(13), // longBak4
                cursor.getLong(14), // longBak5
                cursor.isNull(15) ? null: cursor.getString(15), // StringBak1

                cursor.isNull(16) ? null: cursor.getString(16), // StringBak2

                cursor.isNull(17) ? null: cursor.getString(17), // StringBak3

                cursor.isNull(18) ? null: cursor.getString(18), // StringBak4

                cursor.isNull(19) ? null: cursor.getString(19), // StringBak5

                cursor.isNull(20) ? null: cursor.getString(20)        );
        return entity;
    }

    /**
     * The key is column 0, and a NULL there gives null.
     */
    @Override
    public final Long readKey(Cursor cursor) {
        Long keyItem = cursor.isNull(0) ? null: cursor.getLong(0);
        return keyItem;
    }

    /**
     * For an INTEGER PRIMARY KEY table the row id is the key value, so storing it lets later
     * getKey calls find this row for updates and deletes.
     */
    @Override
    public final Long updateKeyAfterInsert(Object object, long rowId) {
        ((HeartRateInfo) object).setId(rowId);
        return rowId;
    }

}
