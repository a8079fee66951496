/*
 * Opens an SQLite database at schema version 1 and hands its creation and upgrade to subclasses.
 * SQLiteOpenHelper calls onCreate or onUpgrade, and each wraps the raw database in greenDAO's
 * StandardDatabase before calling createSchema or migrateSchema.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseHelper(Context context, String name) {
        // A null cursor factory means the default cursors are used.
        super(context, name, (SQLiteDatabase.CursorFactory) null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        createSchema(new StandardDatabase(database));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        migrateSchema(new StandardDatabase(database), oldVersion, newVersion);
    }

    public abstract void createSchema(Database schemaWriter);

    public abstract void migrateSchema(Database schemaWriter, int oldVersion, int newVersion);

    /**
     * Final and empty, so subclasses cannot add work when the database is opened.
     */
    @Override
    public final void onOpen(SQLiteDatabase database) {
    }
}
