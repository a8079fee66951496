package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseHelper(Context context, String name) {
        super(context, name, (SQLiteDatabase.CursorFactory) null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        createSchema(new DatabaseWrapper2(database, 23));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        migrateSchema(new DatabaseWrapper2(database, 23), oldVersion, newVersion);
    }

    public abstract void createSchema(SchemaWriter schemaWriter);

    public abstract void migrateSchema(SchemaWriter schemaWriter, int oldVersion, int newVersion);

    @Override
    public final void onOpen(SQLiteDatabase database) {
    }
}
