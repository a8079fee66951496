package stepcounter.pedometer.stepstracker.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hf.a_2;
import hf.g_2;

import org.greenrobot.greendao.database.DatabaseStatement;

import bloodpressure.BpRecord;

import app.startup2.StringDecoder;

public class BPRecordDao extends a_2<BpRecord, Long> {

    public static final String TABLENAME = StringDecoder.decode("", "");

    public BPRecordDao(jf.a_2 config, ch.b_2 daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? StringDecoder.decode("", "") : "";
        db.A(StringDecoder.decode("", "") + constraint + StringDecoder.decode("", ""));
    }

    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = StringDecoder.decode("", "") + (ifExists ? StringDecoder.decode("", "") : "") + StringDecoder.decode("", "");
        db.A(sql);
    }

    @Override
    protected final void d(SQLiteStatement stmt, BpRecord entity) {
        stmt.clearBindings();

        Long datassss = entity.getCreatedTime();
        if (datassss != null) {
            stmt.bindLong(1, datassss);
        }

        Long IdByInsertTime = entity.getUpdatedTime();
        if (IdByInsertTime != null) {
            stmt.bindLong(2, IdByInsertTime);
        }

        Long to = entity.getRecordTime();
        if (to != null) {
            stmt.bindLong(3, to);
        }
        stmt.bindLong(4, entity.getSystolic());
        stmt.bindLong(5, entity.getDiastolic());
        stmt.bindLong(6, entity.getPulse());
        stmt.bindLong(7, entity.isDirty() ? 1L : 0L);

        String bpTag = entity.getRemark();
        if (bpTag != null) {
            stmt.bindString(8, bpTag);
        }
        stmt.bindLong(9, entity.getProfileId());
        stmt.bindLong(10, entity.getStatus());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(12, deviceName);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(14, source);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(15, location);
        }

        String owner = entity.getOwner();
        if (owner != null) {
            stmt.bindString(16, owner);
        }

        Long syncTime = entity.getSyncTime();
        if (syncTime != null) {
            stmt.bindLong(17, syncTime);
        }

        Long cloudId = entity.getCloudId();
        if (cloudId != null) {
            stmt.bindLong(18, cloudId);
        }

        Long deletedTime = entity.getDeletedTime();
        if (deletedTime != null) {
            stmt.bindLong(19, deletedTime);
        }

        Long seq = entity.getSeq();
        if (seq != null) {
            stmt.bindLong(20, seq);
        }

        Long revision = entity.getRevision();
        if (revision != null) {
            stmt.bindLong(21, revision);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(22, serverId);
        }

        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(23, version);
        }

        Long lastSyncTime = entity.getLastSyncTime();
        if (lastSyncTime != null) {
            stmt.bindLong(24, lastSyncTime);
        }

        Long rowNo = entity.getRowNo();
        if (rowNo != null) {
            stmt.bindLong(25, rowNo);
        }

        Long flags = entity.getFlags();
        if (flags != null) {
            stmt.bindLong(26, flags);
        }
    }

    @Override
    protected final void e(DatabaseStatement stmt, BpRecord entity) {
        stmt.a();

        Long IdByInsertTime = entity.getCreatedTime();
        if (IdByInsertTime != null) {
            stmt.bindLong(1, IdByInsertTime);
        }

        Long DataChangesTime = entity.getUpdatedTime();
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
        stmt.bindLong(7, entity.isDirty() ? 1L : 0L);

        String UserTag = entity.getRemark();
        if (UserTag != null) {
            stmt.bindString(8, UserTag);
        }
        stmt.bindLong(9, entity.getProfileId());
        stmt.bindLong(10, entity.getStatus());

        String OtherText = entity.getNote();
        if (OtherText != null) {
            stmt.bindString(11, OtherText);
        }

        String Temp1Text = entity.getDeviceName();
        if (Temp1Text != null) {
            stmt.bindString(12, Temp1Text);
        }

        String Temp2Text = entity.getTag();
        if (Temp2Text != null) {
            stmt.bindString(13, Temp2Text);
        }

        String Temp3Text = entity.getSource();
        if (Temp3Text != null) {
            stmt.bindString(14, Temp3Text);
        }

        String Temp4Text = entity.getLocation();
        if (Temp4Text != null) {
            stmt.bindString(15, Temp4Text);
        }

        String Temp5Text = entity.getOwner();
        if (Temp5Text != null) {
            stmt.bindString(16, Temp5Text);
        }

        Long Temp1Integer = entity.getSyncTime();
        if (Temp1Integer != null) {
            stmt.bindLong(17, Temp1Integer);
        }

        Long Temp2Integer = entity.getCloudId();
        if (Temp2Integer != null) {
            stmt.bindLong(18, Temp2Integer);
        }

        Long Temp3Integer = entity.getDeletedTime();
        if (Temp3Integer != null) {
            stmt.bindLong(19, Temp3Integer);
        }

        Long Temp4Integer = entity.getSeq();
        if (Temp4Integer != null) {
            stmt.bindLong(20, Temp4Integer);
        }

        Long Temp5Integer = entity.getRevision();
        if (Temp5Integer != null) {
            stmt.bindLong(21, Temp5Integer);
        }

        Long TempBoolean1 = entity.getServerId();
        if (TempBoolean1 != null) {
            stmt.bindLong(22, TempBoolean1);
        }

        Long TempBoolean2 = entity.getVersion();
        if (TempBoolean2 != null) {
            stmt.bindLong(23, TempBoolean2);
        }

        Long TempBoolean3 = entity.getLastSyncTime();
        if (TempBoolean3 != null) {
            stmt.bindLong(24, TempBoolean3);
        }

        Long TempBoolean4 = entity.getRowNo();
        if (TempBoolean4 != null) {
            stmt.bindLong(25, TempBoolean4);
        }

        Long TempBoolean5 = entity.getFlags();
        if (TempBoolean5 != null) {
            stmt.bindLong(26, TempBoolean5);
        }
    }

    @Override
    public Long k(BpRecord entity) {
        if (entity != null) {
            return entity.getCreatedTime();
        } else {
            return null;
        }
    }

    @Override
    public BpRecord y(Cursor cursor, int offset) {
        BpRecord entity = new BpRecord(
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
    public Long z(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected final Long D(BpRecord entity, long rowId) {
        entity.setCreatedTime(rowId);
        return rowId;
    }

    @Override
    protected final boolean r() {
        return true;
    }

    public static class Properties {
        public final static g_2 IdByInsertTime = new g_2(0, Long.class, StringDecoder.decode("", ""), true, StringDecoder.decode("", ""));
        public final static g_2 DataChangesTime = new g_2(1, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 RecordTime = new g_2(2, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Systolic = new g_2(3, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Diastolic = new g_2(4, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Pulse = new g_2(5, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 IsDeleted = new g_2(6, boolean.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 UserTag = new g_2(7, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Age = new g_2(8, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Gender = new g_2(9, int.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 OtherText = new g_2(10, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp1Text = new g_2(11, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp2Text = new g_2(12, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp3Text = new g_2(13, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp4Text = new g_2(14, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp5Text = new g_2(15, String.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp1Integer = new g_2(16, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp2Integer = new g_2(17, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp3Integer = new g_2(18, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp4Integer = new g_2(19, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 Temp5Integer = new g_2(20, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 TempBoolean1 = new g_2(21, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 TempBoolean2 = new g_2(22, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 TempBoolean3 = new g_2(23, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 TempBoolean4 = new g_2(24, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
        public final static g_2 TempBoolean5 = new g_2(25, Long.class, StringDecoder.decode("", ""), false, StringDecoder.decode("", ""));
    }

}
