package com.elrivel.foodanalyzer.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "food_analysis_result": one row per saved food scan (FoodAnalysisResult), in the
 * form greenDAO generates. The nutrition lists travel in JSON_DATA.
 */
public class FoodAnalysisResultDao extends AbstractDao<FoodAnalysisResult, Long> {

    public static final String TABLENAME = "food_analysis_result";

    /** Properties of entity FoodAnalysisResult; their columnName is the column in the table. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property TotalServings = new Property(2, double.class, "totalServings", false, "TOTAL_SERVINGS");
        public final static Property SingleEnergy = new Property(3, double.class, "singleEnergy", false, "SINGLE_ENERGY");
        public final static Property SingleCarb = new Property(4, double.class, "singleCarb", false, "SINGLE_CARB");
        public final static Property SingleProt = new Property(5, double.class, "singleProt", false, "SINGLE_PROT");
        public final static Property SingleFat = new Property(6, double.class, "singleFat", false, "SINGLE_FAT");
        public final static Property SingleFiber = new Property(7, double.class, "singleFiber", false, "SINGLE_FIBER");
        public final static Property JsonData = new Property(8, String.class, "jsonData", false, "JSON_DATA");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(10, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property ExtraInt1 = new Property(11, int.class, "extraInt1", false, "EXTRA_INT1");
        public final static Property ExtraInt2 = new Property(12, int.class, "extraInt2", false, "EXTRA_INT2");
        public final static Property ExtraInt3 = new Property(13, int.class, "extraInt3", false, "EXTRA_INT3");
        public final static Property ExtraFloat1 = new Property(14, double.class, "extraFloat1", false, "EXTRA_FLOAT1");
        public final static Property ExtraFloat2 = new Property(15, double.class, "extraFloat2", false, "EXTRA_FLOAT2");
        public final static Property ExtraFloat3 = new Property(16, double.class, "extraFloat3", false, "EXTRA_FLOAT3");
        public final static Property ExtraString1 = new Property(17, String.class, "extraString1", false, "EXTRA_STRING1");
        public final static Property ExtraString2 = new Property(18, String.class, "extraString2", false, "EXTRA_STRING2");
        public final static Property ExtraString3 = new Property(19, String.class, "extraString3", false, "EXTRA_STRING3");
        public final static Property Image = new Property(20, String.class, "image", false, "IMAGE");
        public final static Property Barcode = new Property(21, String.class, "barcode", false, "BARCODE");
        public final static Property ImageCrop = new Property(22, String.class, "imageCrop", false, "IMAGE_CROP");
        public final static Property IngredientNames = new Property(23, String.class, "ingredientNames", false, "INGREDIENT_NAMES");
        public final static Property DeleteFlag = new Property(24, int.class, "deleteFlag", false, "DELETE_FLAG");
    }

    public FoodAnalysisResultDao(DaoConfig config) {
        super(config);
    }

    public FoodAnalysisResultDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"food_analysis_result\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TOTAL_SERVINGS\" REAL NOT NULL," + // 2: totalServings
                "\"SINGLE_ENERGY\" REAL NOT NULL," + // 3: singleEnergy
                "\"SINGLE_CARB\" REAL NOT NULL," + // 4: singleCarb
                "\"SINGLE_PROT\" REAL NOT NULL," + // 5: singleProt
                "\"SINGLE_FAT\" REAL NOT NULL," + // 6: singleFat
                "\"SINGLE_FIBER\" REAL NOT NULL," + // 7: singleFiber
                "\"JSON_DATA\" TEXT," + // 8: jsonData
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 9: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL," + // 10: updateTime
                "\"EXTRA_INT1\" INTEGER NOT NULL," + // 11: extraInt1
                "\"EXTRA_INT2\" INTEGER NOT NULL," + // 12: extraInt2
                "\"EXTRA_INT3\" INTEGER NOT NULL," + // 13: extraInt3
                "\"EXTRA_FLOAT1\" REAL NOT NULL," + // 14: extraFloat1
                "\"EXTRA_FLOAT2\" REAL NOT NULL," + // 15: extraFloat2
                "\"EXTRA_FLOAT3\" REAL NOT NULL," + // 16: extraFloat3
                "\"EXTRA_STRING1\" TEXT," + // 17: extraString1
                "\"EXTRA_STRING2\" TEXT," + // 18: extraString2
                "\"EXTRA_STRING3\" TEXT," + // 19: extraString3
                "\"IMAGE\" TEXT," + // 20: image
                "\"BARCODE\" TEXT," + // 21: barcode
                "\"IMAGE_CROP\" TEXT," + // 22: imageCrop
                "\"INGREDIENT_NAMES\" TEXT," + // 23: ingredientNames
                "\"DELETE_FLAG\" INTEGER NOT NULL);"); // 24: deleteFlag
    }

    /** Drops the table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"food_analysis_result\"";
        db.execSQL(sql);
    }

    /** Reads the entity at the start of the cursor's current row (as SELECT * returns it). */
    public static FoodAnalysisResult fromCursor(Cursor cursor) {
        return newEntity(cursor, 0);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FoodAnalysisResult entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindDouble(3, entity.getTotalServings());
        stmt.bindDouble(4, entity.getSingleEnergy());
        stmt.bindDouble(5, entity.getSingleCarb());
        stmt.bindDouble(6, entity.getSingleProt());
        stmt.bindDouble(7, entity.getSingleFat());
        stmt.bindDouble(8, entity.getSingleFiber());
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(9, jsonData);
        }
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getExtraInt1());
        stmt.bindLong(13, entity.getExtraInt2());
        stmt.bindLong(14, entity.getExtraInt3());
        stmt.bindDouble(15, entity.getExtraFloat1());
        stmt.bindDouble(16, entity.getExtraFloat2());
        stmt.bindDouble(17, entity.getExtraFloat3());
        String extraString1 = entity.getExtraString1();
        if (extraString1 != null) {
            stmt.bindString(18, extraString1);
        }
        String extraString2 = entity.getExtraString2();
        if (extraString2 != null) {
            stmt.bindString(19, extraString2);
        }
        String extraString3 = entity.getExtraString3();
        if (extraString3 != null) {
            stmt.bindString(20, extraString3);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(21, image);
        }
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(22, barcode);
        }
        String imageCrop = entity.getImageCrop();
        if (imageCrop != null) {
            stmt.bindString(23, imageCrop);
        }
        String ingredientNames = entity.getIngredientNames();
        if (ingredientNames != null) {
            stmt.bindString(24, ingredientNames);
        }
        stmt.bindLong(25, entity.getDeleteFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FoodAnalysisResult entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
        stmt.bindDouble(3, entity.getTotalServings());
        stmt.bindDouble(4, entity.getSingleEnergy());
        stmt.bindDouble(5, entity.getSingleCarb());
        stmt.bindDouble(6, entity.getSingleProt());
        stmt.bindDouble(7, entity.getSingleFat());
        stmt.bindDouble(8, entity.getSingleFiber());
        String jsonData = entity.getJsonData();
        if (jsonData != null) {
            stmt.bindString(9, jsonData);
        }
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getUpdateTime());
        stmt.bindLong(12, entity.getExtraInt1());
        stmt.bindLong(13, entity.getExtraInt2());
        stmt.bindLong(14, entity.getExtraInt3());
        stmt.bindDouble(15, entity.getExtraFloat1());
        stmt.bindDouble(16, entity.getExtraFloat2());
        stmt.bindDouble(17, entity.getExtraFloat3());
        String extraString1 = entity.getExtraString1();
        if (extraString1 != null) {
            stmt.bindString(18, extraString1);
        }
        String extraString2 = entity.getExtraString2();
        if (extraString2 != null) {
            stmt.bindString(19, extraString2);
        }
        String extraString3 = entity.getExtraString3();
        if (extraString3 != null) {
            stmt.bindString(20, extraString3);
        }
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(21, image);
        }
        String barcode = entity.getBarcode();
        if (barcode != null) {
            stmt.bindString(22, barcode);
        }
        String imageCrop = entity.getImageCrop();
        if (imageCrop != null) {
            stmt.bindString(23, imageCrop);
        }
        String ingredientNames = entity.getIngredientNames();
        if (ingredientNames != null) {
            stmt.bindString(24, ingredientNames);
        }
        stmt.bindLong(25, entity.getDeleteFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FoodAnalysisResult readEntity(Cursor cursor, int offset) {
        return newEntity(cursor, offset);
    }

    private static FoodAnalysisResult newEntity(Cursor cursor, int offset) {
        return new FoodAnalysisResult( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.getDouble(offset + 2), // totalServings
                cursor.getDouble(offset + 3), // singleEnergy
                cursor.getDouble(offset + 4), // singleCarb
                cursor.getDouble(offset + 5), // singleProt
                cursor.getDouble(offset + 6), // singleFat
                cursor.getDouble(offset + 7), // singleFiber
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // jsonData
                cursor.getLong(offset + 9), // createTime
                cursor.getLong(offset + 10), // updateTime
                cursor.getInt(offset + 11), // extraInt1
                cursor.getInt(offset + 12), // extraInt2
                cursor.getInt(offset + 13), // extraInt3
                cursor.getDouble(offset + 14), // extraFloat1
                cursor.getDouble(offset + 15), // extraFloat2
                cursor.getDouble(offset + 16), // extraFloat3
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // extraString1
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // extraString2
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // extraString3
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // image
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // barcode
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // imageCrop
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ingredientNames
                cursor.getInt(offset + 24) // deleteFlag
        );
    }

    @Override
    public void readEntity(Cursor cursor, FoodAnalysisResult entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalServings(cursor.getDouble(offset + 2));
        entity.setSingleEnergy(cursor.getDouble(offset + 3));
        entity.setSingleCarb(cursor.getDouble(offset + 4));
        entity.setSingleProt(cursor.getDouble(offset + 5));
        entity.setSingleFat(cursor.getDouble(offset + 6));
        entity.setSingleFiber(cursor.getDouble(offset + 7));
        entity.setJsonData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setUpdateTime(cursor.getLong(offset + 10));
        entity.setExtraInt1(cursor.getInt(offset + 11));
        entity.setExtraInt2(cursor.getInt(offset + 12));
        entity.setExtraInt3(cursor.getInt(offset + 13));
        entity.setExtraFloat1(cursor.getDouble(offset + 14));
        entity.setExtraFloat2(cursor.getDouble(offset + 15));
        entity.setExtraFloat3(cursor.getDouble(offset + 16));
        entity.setExtraString1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExtraString2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExtraString3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImage(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setBarcode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImageCrop(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIngredientNames(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDeleteFlag(cursor.getInt(offset + 24));
    }

    @Override
    protected final Long updateKeyAfterInsert(FoodAnalysisResult entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FoodAnalysisResult entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FoodAnalysisResult entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
