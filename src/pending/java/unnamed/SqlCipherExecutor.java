/*
 * Runs SQL statement strings on a held SQLCipher database through its execSQL method, so that
 * database can be used wherever a SqlExecutor is expected.
 */
package unnamed;

import net.sqlcipher.database.SQLiteDatabase;

public final class SqlCipherExecutor implements SqlExecutor {
    public final SQLiteDatabase database;

    public SqlCipherExecutor(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final void execute(String str) {
        this.database.execSQL(str);
    }
}
