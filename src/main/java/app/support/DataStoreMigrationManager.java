package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

/** Whether the old SharedPreferences data was moved into the data stores, and the start of that move. */
public final class DataStoreMigrationManager {
    private static final String PREFS = "datastore_migration";
    private static final String KEY_MIGRATED = "migrated";

    private DataStoreMigrationManager() {
    }

    private static SharedPreferences prefs(Context context) {
        // device-protected, as MyApp may start before the first unlock
        return unnamed.StepUtils.getDeviceProtectedContext(context.getApplicationContext()).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isMigrated(Context context) {
        return prefs(context).getBoolean(KEY_MIGRATED, false);
    }

    public static void markMigrated(Context context) {
        prefs(context).edit().putBoolean(KEY_MIGRATED, true).apply();
        stepcounter.pedometer.stepstracker.utils.StepUtils.markMigrationDone(context);
    }

    public static void migrateDataIfNeeded(ContextWrapper context) {
        stepcounter.pedometer.stepstracker.utils.StepUtils.checkDataMigration(context);
    }
}
