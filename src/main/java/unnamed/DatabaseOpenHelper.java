package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's record database (water, weight and goal records in one file, which
 * StepUtils.clearAllData deletes) or, through the named form, another database file.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    public static final String RECORDS_DB = "x_water_db.db";
    public static final int RECORDS_DB_VERSION = 1;

    /** 1 weight records, 2 water records, 3 goal records, 0 a named database. */
    public final int kind;

    public DatabaseOpenHelper(Context context, int kind) {
        super(context, RECORDS_DB, null, RECORDS_DB_VERSION);
        this.kind = kind;
    }

    public DatabaseOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.kind = 0;
    }

    public static SQLiteDatabase getDatabase(Context context) {
        return new DatabaseOpenHelper(context, 2).getReadableDatabase();
    }

    public static SQLiteDatabase openReadable(Context context) {
        return new DatabaseOpenHelper(context, 1).getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (kind == 0) {
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS water_records (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " water REAL, state INTEGER DEFAULT 0, add_time INTEGER UNIQUE, modify_time INTEGER,"
                + " extra_int INTEGER, extra_int1 INTEGER, extra_int2 INTEGER,"
                + " extra_float REAL, extra_float1 REAL, extra_float2 REAL,"
                + " extra_text TEXT, extra_text1 TEXT, extra_text2 TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS weight_records (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " weight REAL, date INTEGER UNIQUE, modify_time INTEGER,"
                + " extra_int INTEGER, extra_int1 INTEGER, extra_float REAL, extra_float1 REAL,"
                + " extra_text TEXT, extra_text1 TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS goal_records (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " date INTEGER UNIQUE, selected_goal_index INTEGER, goal_speed_index INTEGER,"
                + " diet_preference_index INTEGER, activity_level_index INTEGER, user_set_goal REAL,"
                + " start_weight_kg REAL, target_weight_kg REAL, finish_date INTEGER, extra_json TEXT,"
                + " extra_int INTEGER, extra_int1 INTEGER, extra_int2 INTEGER,"
                + " extra_double REAL, extra_double1 REAL, extra_double2 REAL,"
                + " extra_text TEXT, extra_text1 TEXT, extra_text2 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
