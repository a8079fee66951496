/*
 * Adapts a lazily built FrameworkDbHelper to the SqlOpenHelper interface and keeps the settings
 * passed in at construction. The first getWritableDatabase call creates the helper. close and the
 * write-ahead-logging switch act on the helper only if it already exists.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelperWrapper implements SqlOpenHelper {
    public final Context context;
    public final HeightPickerHelper openConfig;
    public final boolean allowDowngrade;
    public final boolean lazyInit;
    public final Lazy lazyHelper;
    public boolean writeAheadEnabled;
    public final String databaseName;

    public DatabaseHelperWrapper(Context context, String databaseName, HeightPickerHelper openConfig, boolean allowDowngrade, boolean lazyInit) {
        // Fails fast with NullPointerException when openConfig is null.
        openConfig.getClass();
        this.context = context;
        this.databaseName = databaseName;
        this.openConfig = openConfig;
        this.allowDowngrade = allowDowngrade;
        this.lazyInit = lazyInit;
        SemanticsObserverAction initializer = new SemanticsObserverAction(this, 15);
        this.lazyHelper = new Lazy(initializer);
    }

    @Override
    public final DatabaseSession getWritableDatabase() {
        return ((FrameworkDbHelper) this.lazyHelper.getValue()).getDatabase(true);
    }

    @Override
    public final void close() {
        Lazy lazy = this.lazyHelper;
        // Skips closing when the helper was never created, so close never builds it.
        if (lazy.isInitialized()) {
            ((FrameworkDbHelper) lazy.getValue()).close();
        }
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        Lazy lazy = this.lazyHelper;
        if (lazy.isInitialized()) {
            SQLiteOpenHelper value = (FrameworkDbHelper) lazy.getValue();
            value.getClass();
            value.setWriteAheadLoggingEnabled(enabled);
        }
        // Recorded even when no helper exists yet, so the latest choice stays readable.
        this.writeAheadEnabled = enabled;
    }
}
