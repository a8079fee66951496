/*
 * Maps BPRecord objects to and from rows of one SQLite table through greenDAO's AbstractDao, with
 * 26 columns keyed by a nullable Long. The two bindValues overloads write an entity into a
 * statement by 1-based position. readEntity builds or refills an entity from a cursor by 0-based
 * offset. Properties lists the same columns by ordinal, so all three must keep one column order.
 * Table and column names come from StringDecoder.decode calls, and createTable and dropTable
 * assemble their SQL from such pieces.
 */
package stepcounter.pedometer.stepstracker.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.DatabaseStatement;

import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;

import app.startup2.StringDecoder;

public class BPRecordDao extends AbstractDao<BPRecord, Long> {

    /**
     * Resolved once at class load. createTable and dropTable build their SQL from their own decode
     * calls and do not read this field.
     */
    public static final String TABLENAME = StringDecoder.decode("", "");

    /**
     * Passes both arguments straight to AbstractDao, which keeps them for the statements and
     * queries it runs later.
     */
    public BPRecordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Runs one SQL statement made of three parts: a leading fragment, a conditional fragment
     * included only when ifNotExists is true (an empty string otherwise), and a trailing fragment.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? StringDecoder.decode("", "") : "";
        db.execSQL(StringDecoder.decode("", "") + constraint + StringDecoder.decode("", ""));
    }

    /**
     * Same pattern as createTable: the middle fragment is included only when ifExists is true, and
     * the whole string is executed in one call.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = StringDecoder.decode("", "") + (ifExists ? StringDecoder.decode("", "") : "") + StringDecoder.decode("", "");
        db.execSQL(sql);
    }

    /**
     * Binds the entity into a framework SQLiteStatement. The overload below does the same for the
     * DatabaseStatement wrapper, and both must bind identical positions.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BPRecord entity) {
        // The statement is reused between entities. Clearing first makes every slot that is
        // skipped below for a null value bind as SQL NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // Positions 1 to 3 take the three nullable Long fields in getter order: insert-time id,
        // data-change time and record time. Position 1 is the key column.
        Long datassss = entity.getIdByInsertTime();
        if (datassss != null) {
            stmt.bindLong(1, datassss);
        }

        Long IdByInsertTime = entity.getDataChangesTime();
        if (IdByInsertTime != null) {
            stmt.bindLong(2, IdByInsertTime);
        }

        Long to = entity.getRecordTime();
        if (to != null) {
            stmt.bindLong(3, to);
        }
        // Primitive fields bind unconditionally. Systolic, diastolic and pulse go to 4 to 6, and
        // the deleted flag goes to 7 as 1 or 0, which readEntity turns back into a boolean with !=
        // 0.
        stmt.bindLong(4, entity.getSystolic());
        stmt.bindLong(5, entity.getDiastolic());
        stmt.bindLong(6, entity.getPulse());
        stmt.bindLong(7, entity.isDeleted() ? 1L : 0L);

        // The user tag at 8 may be null. The five TempNText values at 12 to 16 follow the same
        // skip-if-null rule.
        String bpTag = entity.getUserTag();
        if (bpTag != null) {
            stmt.bindString(8, bpTag);
        }
        // Age and gender are primitives and always bind, at 9 and 10, between the user tag and the
        // other-text value at 11.
        stmt.bindLong(9, entity.getAge());
        stmt.bindLong(10, entity.getGender());

        String note = entity.getOtherText();
        if (note != null) {
            stmt.bindString(11, note);
        }

        String deviceName = entity.getTemp1Text();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }

        String tag = entity.getTemp2Text();
        if (tag != null) {
            stmt.bindString(13, tag);
        }

        String source = entity.getTemp3Text();
        if (source != null) {
            stmt.bindString(14, source);
        }

        String location = entity.getTemp4Text();
        if (location != null) {
            stmt.bindString(15, location);
        }

        String owner = entity.getTemp5Text();
        if (owner != null) {
            stmt.bindString(16, owner);
        }

        // Positions 17 to 26 hold ten nullable Long fields. The TempBooleanN getters also return
        // Long, so positions 22 to 26 store whatever number they hold, not a converted 1/0 flag
        // like position 7.
        Long syncTime = entity.getTemp1Integer();
        if (syncTime != null) {
            stmt.bindLong(17, syncTime);
        }

        Long cloudId = entity.getTemp2Integer();
        if (cloudId != null) {
            stmt.bindLong(18, cloudId);
        }

        Long deletedTime = entity.getTemp3Integer();
        if (deletedTime != null) {
            stmt.bindLong(19, deletedTime);
        }

        Long seq = entity.getTemp4Integer();
        if (seq != null) {
            stmt.bindLong(20, seq);
        }

        Long revision = entity.getTemp5Integer();
        if (revision != null) {
            stmt.bindLong(21, revision);
        }

        Long serverId = entity.getTempBoolean1();
        if (serverId != null) {
            stmt.bindLong(22, serverId);
        }

        Long version = entity.getTempBoolean2();
        if (version != null) {
            stmt.bindLong(23, version);
        }

        Long lastSyncTime = entity.getTempBoolean3();
        if (lastSyncTime != null) {
            stmt.bindLong(24, lastSyncTime);
        }

        Long rowNo = entity.getTempBoolean4();
        if (rowNo != null) {
            stmt.bindLong(25, rowNo);
        }

        Long flags = entity.getTempBoolean5();
        if (flags != null) {
            stmt.bindLong(26, flags);
        }
    }

    /**
     * Binds the same fields in the same order for greenDAO's DatabaseStatement. A column change
     * must be made here, in the overload above, in readEntity and in Properties.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BPRecord entity) {
        stmt.clearBindings();

        // Example: an entity with all nullable fields null, systolic 120, diastolic 80, pulse 70
        // and not deleted binds 120, 80 and 70 at 4 to 6, 0 at 7, and its age and gender at 9 and
        // 10. Every other slot stays NULL because of clearBindings.
        Long IdByInsertTime = entity.getIdByInsertTime();
        if (IdByInsertTime != null) {
            stmt.bindLong(1, IdByInsertTime);
        }

        Long DataChangesTime = entity.getDataChangesTime();
        if (DataChangesTime != null) {
            stmt.bindLong(2, DataChangesTime);
        }

        Long RecordTime = entity.getRecordTime();
        if (RecordTime != null) {
            stmt.bindLong(3, RecordTime);
        }
        stmt.bindLong(4, entity.getSystolic());
        stmt.bindLong(5, entity.getDiastolic());
        stmt.bindLong(6, entity.getPulse());
        stmt.bindLong(7, entity.isDeleted() ? 1L : 0L);

        String UserTag = entity.getUserTag();
        if (UserTag != null) {
            stmt.bindString(8, UserTag);
        }
        stmt.bindLong(9, entity.getAge());
        stmt.bindLong(10, entity.getGender());

        String OtherText = entity.getOtherText();
        if (OtherText != null) {
            stmt.bindString(11, OtherText);
        }

        String Temp1Text = entity.getTemp1Text();
        if (Temp1Text != null) {
            stmt.bindString(12, Temp1Text);
        }

        String Temp2Text = entity.getTemp2Text();
        if (Temp2Text != null) {
            stmt.bindString(13, Temp2Text);
        }

        String Temp3Text = entity.getTemp3Text();
        if (Temp3Text != null) {
            stmt.bindString(14, Temp3Text);
        }

        String Temp4Text = entity.getTemp4Text();
        if (Temp4Text != null) {
            stmt.bindString(15, Temp4Text);
        }

        String Temp5Text = entity.getTemp5Text();
        if (Temp5Text != null) {
            stmt.bindString(16, Temp5Text);
        }

        Long Temp1Integer = entity.getTemp1Integer();
        if (Temp1Integer != null) {
            stmt.bindLong(17, Temp1Integer);
        }

        Long Temp2Integer = entity.getTemp2Integer();
        if (Temp2Integer != null) {
            stmt.bindLong(18, Temp2Integer);
        }

        Long Temp3Integer = entity.getTemp3Integer();
        if (Temp3Integer != null) {
            stmt.bindLong(19, Temp3Integer);
        }

        Long Temp4Integer = entity.getTemp4Integer();
        if (Temp4Integer != null) {
            stmt.bindLong(20, Temp4Integer);
        }

        Long Temp5Integer = entity.getTemp5Integer();
        if (Temp5Integer != null) {
            stmt.bindLong(21, Temp5Integer);
        }

        Long TempBoolean1 = entity.getTempBoolean1();
        if (TempBoolean1 != null) {
            stmt.bindLong(22, TempBoolean1);
        }

        Long TempBoolean2 = entity.getTempBoolean2();
        if (TempBoolean2 != null) {
            stmt.bindLong(23, TempBoolean2);
        }

        Long TempBoolean3 = entity.getTempBoolean3();
        if (TempBoolean3 != null) {
            stmt.bindLong(24, TempBoolean3);
        }

        Long TempBoolean4 = entity.getTempBoolean4();
        if (TempBoolean4 != null) {
            stmt.bindLong(25, TempBoolean4);
        }

        Long TempBoolean5 = entity.getTempBoolean5();
        if (TempBoolean5 != null) {
            stmt.bindLong(26, TempBoolean5);
        }
    }

    /**
     * Returns null both for a null entity and for an entity whose insert-time id has not been set
     * yet.
     */
    @Override
    public Long getKey(BPRecord entity) {
        if (entity != null) {
            return entity.getIdByInsertTime();
        } else {
            return null;
        }
    }

    @Override
    public BPRecord readEntity(Cursor cursor, int offset) {
        // Column i sits at cursor index offset + i, which matches Properties ordinal i and bind
        // position i + 1. Nullable columns are checked with isNull so SQL NULL becomes a Java
        // null. The primitive columns at 3 to 5 and 8 to 9 are read directly, and the deleted flag
        // at 6 is true for any nonzero value.
        BPRecord entity = new BPRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20),
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21),
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22),
                cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23),
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24),
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BPRecord entity, int offset) {
        // Refreshes an existing instance in place: it reads a temporary BPRecord with the method
        // above, then copies every field across. Code holding this object therefore sees the row's
        // values without getting a new reference.
        BPRecord read = readEntity(cursor, offset);
        entity.setIdByInsertTime(read.getIdByInsertTime());
        entity.setDataChangesTime(read.getDataChangesTime());
        entity.setRecordTime(read.getRecordTime());
        entity.setSystolic(read.getSystolic());
        entity.setDiastolic(read.getDiastolic());
        entity.setPulse(read.getPulse());
        entity.setIsDeleted(read.isDeleted());
        entity.setUserTag(read.getUserTag());
        entity.setAge(read.getAge());
        entity.setGender(read.getGender());
        entity.setOtherText(read.getOtherText());
        entity.setTemp1Text(read.getTemp1Text());
        entity.setTemp2Text(read.getTemp2Text());
        entity.setTemp3Text(read.getTemp3Text());
        entity.setTemp4Text(read.getTemp4Text());
        entity.setTemp5Text(read.getTemp5Text());
        entity.setTemp1Integer(read.getTemp1Integer());
        entity.setTemp2Integer(read.getTemp2Integer());
        entity.setTemp3Integer(read.getTemp3Integer());
        entity.setTemp4Integer(read.getTemp4Integer());
        entity.setTemp5Integer(read.getTemp5Integer());
        entity.setTempBoolean1(read.getTempBoolean1());
        entity.setTempBoolean2(read.getTempBoolean2());
        entity.setTempBoolean3(read.getTempBoolean3());
        entity.setTempBoolean4(read.getTempBoolean4());
        entity.setTempBoolean5(read.getTempBoolean5());
    }

    /**
     * Treats an entity as keyed only when its insert-time id is non-null. This is the same field
     * that getKey returns and updateKeyAfterInsert fills.
     */
    @Override
    protected final boolean hasKey(BPRecord entity) {
        return entity.getIdByInsertTime() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same offset readEntity uses for its first constructor
        // argument.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BPRecord entity, long rowId) {
        // Writes the SQLite row id of the new row back as the entity's key and returns it. For
        // example, a rowId of 42 makes getIdByInsertTime() return 42.
        entity.setIdByInsertTime(rowId);
        return rowId;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors in ordinal order 0 to 25, matching the readEntity offsets. Each one gives
     * the Java type, a property name and a column name from StringDecoder. Only IdByInsertTime, at
     * ordinal 0, is marked as the primary key.
     */
    public static class Properties {
        public final static Property IdByInsertTime = new Property(0, Long.class, StringDecoder.decode("", ""), true, StringDecoder.decode("", ""));
        public final static Property DataChangesTime = new Property(1, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property RecordTime = new Property(2, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Systolic = new Property(3, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Diastolic = new Property(4, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Pulse = new Property(5, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        /**
         * IsDeleted is the only boolean property, and bindValues stores it as the integer 1 or 0.
         */
        public final static Property IsDeleted = new Property(6, boolean.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property UserTag = new Property(7, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Age = new Property(8, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Gender = new Property(9, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property OtherText = new Property(10, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp1Text = new Property(11, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp2Text = new Property(12, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp3Text = new Property(13, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp4Text = new Property(14, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp5Text = new Property(15, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp1Integer = new Property(16, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp2Integer = new Property(17, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp3Integer = new Property(18, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp4Integer = new Property(19, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property Temp5Integer = new Property(20, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        /**
         * TempBoolean1 to TempBoolean5 are declared as Long.class, which matches their Long
         * getters, the bindLong calls at 22 to 26 and the getLong reads.
         */
        public final static Property TempBoolean1 = new Property(21, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property TempBoolean2 = new Property(22, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property TempBoolean3 = new Property(23, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property TempBoolean4 = new Property(24, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static Property TempBoolean5 = new Property(25, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
    }

}
