/*
 * Maps HeartRateInfo objects to and from rows of 21 columns. The methods b and c write an entity's
 * fields into a statement at positions 1 through 21. The method l reads them back from cursor
 * columns 0 through 20, in the same order as the ordinals declared in Properties. List-valued
 * fields go through two converter fields, which turn each list into one string on write and back
 * into a list on read. The key is handled by e, m and q: they read it from an entity, read it from
 * cursor column 0, and store a new value into an entity.
 */
package stepcounter.pedometer.stepstracker.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;

import unnamed.af5;
import unnamed.MultiFacade;
import unnamed.h0;
import unnamed.AdapterHub;
import unnamed.StringResolver;
import unnamed.ta1;
import unnamed.to3;

/**
 * Every override casts its Object argument to HeartRateInfo, so any other type throws
 * ClassCastException; only e also accepts null.
 */
public class HeartRateInfoDao extends h0 {

    public static final String TABLENAME = StringResolver.resolve("", "");
    /**
     * Used for the chart list both on write (joinFloats) and on read (splitToFloats), so the two
     * must stay inverse or a saved list will not read back the same.
     */
    public final AdapterHub chartDataConverter = new AdapterHub(26);
    /**
     * Used for the notes list on write (joinAsJsonArray) and on read (parseJsonArray); the same
     * pairing rule as the chart converter applies.
     */
    public final MultiFacade notesConverter = new MultiFacade(4);

    /**
     * Holds one descriptor per column. The first argument is the column ordinal, which equals the
     * cursor index used in l and is one less than the bind position used in b and c.
     */
    public static class Properties {
        public static final af5 Id;
        public static final af5 Bpm;
        public static final af5 UpdateTime;
        public static final af5 RecordTime;

        static {
            // Id is the only descriptor built with true, and it uses boxed Long because the
            // entity's id may be null; the other numeric columns use primitive types.
            Id = new af5(0, Long.class, StringResolver.resolve("", ""), true, StringResolver.resolve("", ""));
            Bpm = new af5(1, Integer.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));

            UpdateTime = new af5(2, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));

            RecordTime = new af5(3, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));

            // Ordinals continue without gaps up to 20, so inserting a column in the middle would
            // shift every later index in b, c and l.
            Age = new af5(4, Integer.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            Gender = new af5(5, Integer.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            ChartData = new af5(6, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            MeasureState = new af5(7, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            Notes = new af5(8, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            // Declared as a boolean, but stored as the number 1 or 0 by the binders.
            IsDeleted = new af5(9, Boolean.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            LongBak1 = new af5(10, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            LongBak2 = new af5(11, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            LongBak3 = new af5(12, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            LongBak4 = new af5(13, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            LongBak5 = new af5(14, Long.TYPE, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            StringBak1 = new af5(15, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            StringBak2 = new af5(16, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            StringBak3 = new af5(17, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            StringBak4 = new af5(18, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            StringBak5 = new af5(19, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
            JsonBack = new af5(20, String.class, StringResolver.resolve("", ""), false, StringResolver.resolve("", ""));
        }

        public static final af5 Age;
        public static final af5 Gender;
        public static final af5 ChartData;
        public static final af5 MeasureState;
        public static final af5 Notes;
        public static final af5 IsDeleted;
        public static final af5 LongBak1;
        public static final af5 LongBak2;
        public static final af5 StringBak1;
        public static final af5 StringBak3;
        public static final af5 LongBak4;
        public static final af5 StringBak4;
        public static final af5 LongBak5;
        public static final af5 JsonBack;
        public static final af5 StringBak5;
        public static final af5 LongBak3;
        public static final af5 StringBak2;
    }

    /**
     * Passes the config to the superclass unchanged.
     */
    public HeartRateInfoDao(ta1 config) {
        super(config);
    }

    /**
     * Binds the same values at the same positions as c, but through the to3 statement: h takes the
     * numeric values and k takes the strings.
     */
    @Override
    public final void b(to3 statement, Object o) {
        HeartRateInfo entity = (HeartRateInfo) o;
        // Runs before any value is bound, at the same point where c clears its bindings.
        statement.p();

        Long id = entity.getId();
        // A null id leaves position 1 unbound rather than binding a value.
        if (id != null) {
            statement.h(1, id);
        }
        statement.h(2, entity.getBpm());
        statement.h(3, entity.getUpdateTime());
        statement.h(4, entity.getRecordTime());
        statement.h(5, entity.getAge());
        statement.h(6, entity.getGender());

        List<Float> chartData;
        chartData = entity.getChartData();
        if (chartData != null) {
            // The float list is stored as one string. A null list is skipped, whereas an empty
            // list is still converted and bound.
            statement.k(7, chartDataConverter.joinFloats(chartData));
        }

        String measureState = entity.getMeasureState();
        if (measureState != null) {
            statement.k(8, measureState);
        }


        List<String> notes;

        notes = entity.getNotes();
        if (notes != null) {
            statement.k(9, notesConverter.joinAsJsonArray(notes));
        }
        // The boolean is written as 1 or 0; for example, a deleted record stores 1.
        statement.h(10, entity.getIsDeleted() ? 1L : 0L);
        statement.h(11, entity.getLongBak1());
        statement.h(12, entity.getLongBak2());
        statement.h(13, entity.getLongBak3());
        statement.h(14, entity.getLongBak4());
        statement.h(15, entity.getLongBak5());

        String stringBack1;
        stringBack1 = entity.getStringBak1();
        // Each nullable string below is bound only when it is present, so null leaves its position
        // unbound.
        if (stringBack1 != null) {
            statement.k(16, stringBack1);
        }

        String stringBack2;
        stringBack2 = entity.getStringBak2();
        if (stringBack2 != null) {
            statement.k(17, stringBack2);
        }

        String stringBack3;
        stringBack3 = entity.getStringBak3();
        if (stringBack3 != null) {
            statement.k(18, stringBack3);
        }

        String stringBack4;
        stringBack4 = entity.getStringBak4();
        if (stringBack4 != null) {
            statement.k(19, stringBack4);
        }

        String stringBack5;
        stringBack5 = entity.getStringBak5();
        if (stringBack5 != null) {
            statement.k(20, stringBack5);
        }

        String jsonBack;
        jsonBack = entity.getJsonBack();
        if (jsonBack != null) {
            statement.k(21, jsonBack);
        }
    }

    /**
     * Binds one entity into an Android SQLiteStatement. Positions are 1-based, so column ordinal n
     * goes to position n + 1; for example, Notes (ordinal 8) binds at 9.
     */
    @Override
    public final void c(SQLiteStatement statement, Object o) {
        HeartRateInfo entity = (HeartRateInfo) o;
        // Clearing first makes every position skipped below for a null value read as NULL; without
        // it, a reused statement would keep the previous entity's value there.
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        // The int fields widen to long for bindLong, so bpm, age and gender need no conversion.
        statement.bindLong(2, entity.getBpm());
        statement.bindLong(3, entity.getUpdateTime());
        statement.bindLong(4, entity.getRecordTime());
        statement.bindLong(5, entity.getAge());
        statement.bindLong(6, entity.getGender());

        List<Float> chartData;
        chartData = entity.getChartData();
        if (chartData != null) {
            statement.bindString(7, chartDataConverter.joinFloats(chartData));
        }

        String measureState = entity.getMeasureState();
        if (measureState != null) {
            statement.bindString(8, measureState);
        }

        List<String> notes;
        notes = entity.getNotes();
        if (notes != null) {
            statement.bindString(9, notesConverter.joinAsJsonArray(notes));
        }
        // The same 1/0 encoding as in b, which l reads back through getShort.
        statement.bindLong(10, entity.getIsDeleted() ? 1L : 0L);
        statement.bindLong(11, entity.getLongBak1());
        statement.bindLong(12, entity.getLongBak2());
        statement.bindLong(13, entity.getLongBak3());
        statement.bindLong(14, entity.getLongBak4());
        statement.bindLong(15, entity.getLongBak5());

        String stringBack1;
        stringBack1 = entity.getStringBak1();
        if(stringBack1 != null){
            statement.bindString(16,stringBack1);
        }

        String stringBack2;
        stringBack2 = entity.getStringBak2();
        if(stringBack2 != null){
            statement.bindString(17,stringBack2);
        }

        String stringBack3;
        stringBack3 = entity.getStringBak3();
        if(stringBack3 != null){
            statement.bindString(18,stringBack3);
        }

        String stringBack4;
        stringBack4 = entity.getStringBak4();
        if(stringBack4 != null){
            statement.bindString(19,stringBack4);
        }

        String stringBack5;
        stringBack5 = entity.getStringBak5();
        if(stringBack5 != null){
            statement.bindString(20,stringBack5);
        }

        String jsonBack;
        jsonBack = entity.getJsonBack();
        if(jsonBack != null){
            statement.bindString(21,jsonBack);
        }
    }

    /**
     * Returns the entity's key, or null either when the entity itself is null or when it has no id
     * yet.
     */
    @Override
    public final Long e(Object o) {
        HeartRateInfo entity = (HeartRateInfo) o;
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Builds an entity from the current cursor row, reading columns by fixed index 0 through 20
     * rather than by name. The query therefore has to return the columns in Properties order.
     */
    @Override
    public final Object l(Cursor cursor){
        Long id = null;
        // A NULL key column yields a null id rather than 0.
        if(!cursor.isNull(0)){
            id = cursor.getLong(0);
        }

        int bpm = cursor.getInt(1);
        long updateTime = cursor.getLong(2);
        long recordTime = cursor.getLong(3);
        int age = cursor.getInt(4);
        int gender = cursor.getInt(5);

        List<Float> chartData = null;
        // A NULL chart column gives a null list, and only a non-NULL string is passed to
        // splitToFloats.
        if(cursor.isNull(6)){
            chartData = null;
        }else{
            String str = cursor.getString(6);
            chartData = chartDataConverter.splitToFloats(str);
        }

        String measureState = null;
        // The null check comes first so that a NULL column stays null instead of being read with
        // getString.
        boolean measureStateNull = cursor.isNull(7);
        if (!measureStateNull){
            measureState = cursor.getString(7);
        }

        List<String> notes = null;
        // As with the chart column, parseJsonArray runs only on a non-NULL value.
        if(cursor.isNull(8)){
            notes = null;
        }else{
            String str = cursor.getString(8);
            notes = notesConverter.parseJsonArray(str);
        }
        // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
        boolean isDeleted = cursor.getShort(9) != 0;
        // These long columns are read without a NULL check, straight into primitive longs.
        long longBack1 = cursor.getLong(10);
        long longBack2 = cursor.getLong(11);
        long longBack3 = cursor.getLong(12);
        long longBack4 = cursor.getLong(13);
        long longBack5 = cursor.getLong(14);

        // The five string columns and the JSON column each stay null when their cursor column is
        // NULL.
        String stringBack1 = null;

        if(!cursor.isNull(15)){
            stringBack1 = cursor.getString(15);
        }

        String stringBack2 = null;
        if(!cursor.isNull(16)){
            stringBack2 = cursor.getString(16);
        }

        String stringBack3 = null;
        if(!cursor.isNull(17)){
            stringBack3 = cursor.getString(17);
        }

        String stringBack4 = null;
        if(!cursor.isNull(18)){
            stringBack4 = cursor.getString(18);
        }

        String stringBack5 = null;
        if(!cursor.isNull(19)){
            stringBack5 = cursor.getString(19);
        }

        String jsonBack = null;
        if(!cursor.isNull(20)){
            jsonBack = cursor.getString(20);
        }

        HeartRateInfo entity;
        // The arguments follow column order 0 through 20, which must also match the constructor's
        // parameter order.
        entity = new HeartRateInfo(
                id,
                bpm,
                updateTime,
                recordTime,
                age,
                gender,
                chartData,
                measureState,
                notes,
                isDeleted,
                longBack1,
                longBack2,
                longBack3,
                longBack4,
                longBack5,
                stringBack1,
                stringBack2,
                stringBack3,
                stringBack4,
                stringBack5,
                jsonBack
        );
        return entity;
    }

    /**
     * Reads only the key from column 0, returning null when that column is NULL.
     */
    @Override
    public final Long m(Cursor cursor) {
        if (cursor.isNull(0)) {
            return null;
        } else {
            return cursor.getLong(0);
        }
    }

    /**
     * Stores the given key into the entity and returns it boxed as a Long.
     */
    @Override
    public final Long q(Object o, long l) {
        ((HeartRateInfo) o).setId(l);
        return l;
    }
}
