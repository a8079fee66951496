/*
 * Exposes the "pedometer" table of pedometer.db through a ContentProvider. Every operation first
 * calls ensureOpen, which lazily opens the single shared database handle. On API 24 and later that
 * handle comes from device-protected storage, after the file is moved there. All operations accept
 * only the collection URI.
 */
package stepcounter.pedometer.stepstracker.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.data.PedometerDbHelper;

public class PedometerStepProvider extends ContentProvider {

    private final String dbName="pedometer.db";
    private SQLiteDatabase database;

    public static final Uri CONTENT_URI = Uri.parse("content://stepcounter.pedometer.stepstracker.PROVIDER/pedometer");

    /**
     * Code 1 is the whole table. Code 2, a row ID appended, is registered, but no operation below
     * accepts it.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("stepcounter.pedometer.stepstracker.PROVIDER", "pedometer", 1);
        uriMatcher.addURI("stepcounter.pedometer.stepstracker.PROVIDER", "pedometer/#", 2);
    }

    public PedometerStepProvider() {

    }

    /**
     * Reopens when the handle is missing or was closed. Callers then use the database field
     * directly.
     */
    private void ensureOpen() {
        if(database == null || !database.isOpen()){
            database = openDatabase();
        }
    }

    /**
     * Also assigns the field itself. It returns null when the provider has no context yet.
     */
    private SQLiteDatabase openDatabase(){
        Context appContext = getContext();
        if (appContext != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                final Context deviceContext = appContext.createDeviceProtectedStorageContext();
                // moveDatabaseFrom is attempted on every open. A failed move is only logged, and
                // the database is opened from device-protected storage either way.
                final boolean migrated = deviceContext.moveDatabaseFrom(appContext, dbName);
                appContext = deviceContext;

                if(!migrated){
                    Log.w("PedometerProvider", "Failed to migrate shared preferences.");
                }

            }
            // Database version 1 is passed to PedometerDbHelper, which creates or upgrades the
            // schema against that number.
            database = new PedometerDbHelper(appContext,dbName,null,1).getWritableDatabase();
            return database;
        }
        return null;

    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ensureOpen();
        if (uriMatcher.match(uri) != 1)
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        int rowDeleted = database.delete("pedometer", selection, selectionArgs);
        return rowDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // A non-matching URI yields an empty string instead of null.
        if (uriMatcher.match(uri) != 1)
            return "";
        return "pedometer";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ensureOpen();
        long newRowId = -1L;
        // A non-matching URI leaves newRowId at -1, so it also ends in the SQLException below
        // instead of an IllegalArgumentException.
        if (uriMatcher.match(uri) != 1) {
        } else {
            newRowId = database.insert("pedometer", null, values);
        }
        if (newRowId < 0)
            throw new SQLException("Insertion Failed for URI :" + uri);
        // The new row ID is appended to the given URI; for example, row 42 gives .../pedometer/42.
        Uri uriWithPath = ContentUris.withAppendedId(uri, newRowId);
        return uriWithPath;
    }

    @Override
    public boolean onCreate() {
        // No database work happens here; the first query or write opens it through ensureOpen.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ensureOpen();
        if (uriMatcher.match(uri) != 1)
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        Cursor cursor = database.query("pedometer", projection, selection, selectionArgs, null, null, sortOrder);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ensureOpen();
        if (uriMatcher.match(uri) != 1)
            throw new IllegalArgumentException("This is an Unknown URI " + uri);
        int rowUpdated = database.update("pedometer", values, selection, selectionArgs);
        return rowUpdated;
    }

    /**
     * All rows go in one transaction, which is much faster than separate inserts. A non-matching
     * URI returns 0 without writing anything.
     */
    @Override
    public int bulkInsert(Uri uri,ContentValues[] values){
        ensureOpen();
        if(uriMatcher.match(uri) == 1){
            int updates = 0;
            database.beginTransaction();
            try {
                for (ContentValues value : values) {
                    // Rows whose insert fails return -1 and are left out of the count, but the
                    // transaction still commits the rest. For example, 3 values with 1 failure
                    // return 2.
                    long _id = database.insert("pedometer", null, value);
                    if(_id >= 0){
                        updates++;
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                // endTransaction in finally makes sure an exception rolls back the whole batch,
                // because setTransactionSuccessful was never reached.
                database.endTransaction();
            }
            return updates;
        }
        return 0;

    }

}
