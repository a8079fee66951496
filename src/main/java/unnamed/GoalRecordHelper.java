/*
 * Stores and reads goal records in the SQLite table goal_records, starts the achievement screen,
 * and acts as a shared implementation of several small callback interfaces for logging, weekdays,
 * camcorder profiles and list clearing. Each database method gets one lazily built MathUtils2
 * holder through goalStore, locks on it, opens a fresh version-3 DatabaseOpenHelper, and closes
 * the database before releasing the lock, so inserts and lookups in this class run one at a time.
 * saveIfChanged writes through insertGoalRecord, which broadcasts after each successful insert.
 * The logging methods filter Android Log calls under the FirebaseCrashlytics tag by priority.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.internal.consent_sdk.zzqp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.achievements.GetAchievementUiActivity;

public final class GoalRecordHelper implements StartListenerRegistry, CrashLogger, zzqp, LayerBinder, WeekdayProvider, EventReceiver, Resettable, OnAdInspectorClosedListener, CamcorderProfileProvider, HolderSource, ScaleParser {

    /**
     * Each of these eleven constants is a separate instance with no instance fields, so they
     * differ only as lock objects: getDatabaseHelper synchronizes on the instance it is called
     * through, and the database methods here always call it through goalStore.
     */
    public static final GoalRecordHelper logger = new GoalRecordHelper();
    public static final GoalRecordHelper goalStore = new GoalRecordHelper();
    public static final GoalRecordHelper profileProvider = new GoalRecordHelper();
    public static final GoalRecordHelper listClearer = new GoalRecordHelper();
    public static final GoalRecordHelper weekdayProvider = new GoalRecordHelper();
    public static final GoalRecordHelper holderFactory = new GoalRecordHelper();
    public static final GoalRecordHelper lifecycleListener = new GoalRecordHelper();
    public static final GoalRecordHelper transformerFactory = new GoalRecordHelper();
    public static final GoalRecordHelper adInspectorListener = new GoalRecordHelper();
    public static final GoalRecordHelper pointParser = new GoalRecordHelper();
    public static final GoalRecordHelper layerBinder = new GoalRecordHelper();

    /**
     * Volatile so that a thread reading it outside the lock in getDatabaseHelper sees a fully
     * built holder, never a partly initialised one.
     */
    public static volatile MathUtils2 databaseInstance;

    public static final void checkModel() {
        Build.MODEL.equals(StringResolver.decode("", ""));
    }

    /**
     * Each distinct str gets its own preferences file, because str is appended to the fixed
     * prefix; mode 0 is Context.MODE_PRIVATE.
     */
    public static final SharedPreferences getBrowserSignInPrefs(Context context, String str) {
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + str, 0);
    }

    /**
     * Removals are only staged in the editor until apply(), so iterating the key set does not see
     * its own changes. An empty store just applies an empty edit, and apply() writes
     * asynchronously.
     */
    public static final void clearPreferences(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Iterator it = sharedPreferences.getAll().keySet().iterator();
        while (it.hasNext()) {
            editor.remove((String) it.next());
        }
        editor.apply();
    }

    /**
     * Writes goalRecord only when its date differs from goalRecord2's and its finishDate is still
     * 0. For example, dates 10 and 11 with finishDate 0 set finishDate to -1 and insert, while any
     * nonzero finishDate or equal dates leave the record untouched and write nothing.
     * context.getClass() throws at once if context is null.
     */
    public static final void saveIfChanged(Context context, GoalRecord goalRecord, GoalRecord goalRecord2) {
        context.getClass();
        if (goalRecord.date == goalRecord2.date || goalRecord.finishDate != 0) {
            return;
        }
        goalRecord.finishDate = -1L;
        insertGoalRecord(context, goalRecord);
    }

    /**
     * Puts the same kind of extras as launchAchievementDetail, but with the fixed values 1, true
     * and 1.0f where that method uses 0 and caller-supplied values.
     */
    public static final void launchAchievementUi(Activity activity, int i, int i2, Boolean bool) {
        Intent intent = new Intent(activity, (Class<?>) GetAchievementUiActivity.class);
        intent.putExtra(StringResolver.decode("", ""), 1);
        intent.putExtra(StringResolver.decode("", ""), i);
        intent.putExtra(StringResolver.decode("", ""), i2);
        intent.putExtra(StringResolver.decode("", ""), true);
        intent.putExtra(StringResolver.decode("", ""), 1.0f);
        intent.putExtra(StringResolver.decode("", ""), bool);
        activity.startActivity(intent);
        checkModel();
    }

    public static final void launchAchievementDetail(Activity activity, int i, int i2, boolean flag, float value, String str, Boolean bool) {
        Intent intent = new Intent(activity, (Class<?>) GetAchievementUiActivity.class);
        intent.putExtra(StringResolver.decode("", ""), 0);
        intent.putExtra(StringResolver.decode("", ""), i);
        intent.putExtra(StringResolver.decode("", ""), i2);
        intent.putExtra(StringResolver.decode("", ""), flag);
        intent.putExtra(StringResolver.decode("", ""), value);
        intent.putExtra(StringResolver.decode("", ""), str);
        intent.putExtra(StringResolver.decode("", ""), bool);
        activity.startActivity(intent);
        checkModel();
    }

    /**
     * Maps each listed input to a fixed integer; 6 and 18 share 768000. Any other input goes to
     * Checks.fail(), and 0 is returned only if that call returns normally.
     */
    public static final int bitrateForQuality(int i) {
        switch (i) {
            case 5:
                return 80000;
            case 6:
            case 18:
                return 768000;
            case 7:
                return 192000;
            case 8:
                return 2250000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            default:
                Checks.fail();
                return 0;
        }
    }

    /**
     * The write runs while holding the shared holder's lock, so it cannot interleave with
     * findGoalBefore or findLatestGoal. The database is closed on both the success path and the
     * error path.
     */
    public static final void insertGoalRecord(Context context, GoalRecord goalRecord) {
        context.getClass();
        boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
        GoalRecordHelper goalRecordHelper = goalStore;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        MathUtils2 databaseHelper = goalRecordHelper.getDatabaseHelper(applicationContext);
        boolean inserted;
        synchronized (databaseHelper) {
            SQLiteDatabase database = null;
            Throwable failure = null;
            try {
                database = new DatabaseOpenHelper(databaseHelper.context, 3).getWritableDatabase();
                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes
                // with an existing unique key replaces it instead of failing.
                database.insertWithOnConflict("goal_records", null, goalRecord.toContentValues(), 5);
            } catch (Throwable error) {
                failure = error;
            }
            if (failure == null) {
                MathUtils2.close(database);
                inserted = true;
            } else {
                // If handleError rethrows, the finally block still closes the database, and the
                // exception leaves the method without reaching the broadcast.
                try {
                    MathUtils2.handleError(failure);
                } finally {
                    MathUtils2.close(database);
                }
                inserted = false;
            }
        }
        // Notify listeners only after a successful insert
        if (inserted) {
            // Sent after the synchronized block ends, so receivers are notified without the
            // database lock held.
            IntentDispatcher.getInstance(context.getApplicationContext()).sendBroadcast(new Intent(StringResolver.decode("", "")));
        }
    }

    /**
     * Each call builds a new dialog whose arguments bundle holds four int values, attached before
     * it is returned.
     */
    public static final ConfirmDialog newInfoDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode("", ""), 1);
        bundle.putInt(StringResolver.decode("", ""), 2131887427);
        bundle.putInt(StringResolver.decode("", ""), 2131886343);
        bundle.putInt(StringResolver.decode("", ""), 2131886164);
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setArguments(bundle);
        return confirmDialog;
    }

    /**
     * Returns the newest record whose date is less than or equal to the given date, or null if
     * there is none. LIMIT "0,1" means offset 0 and one row. For example, with records dated 5, 8
     * and 12, a date of 10 returns the record dated 8, and a date of 8 also returns it. If
     * handleError returns normally, execution falls through to the cleanup and returns whatever
     * goalRecord holds. If it throws, the cursor and database are closed before the exception is
     * rethrown.
     */
    public static final GoalRecord findGoalBefore(Context context, long date) {
        context.getClass();
        GoalRecordHelper goalRecordHelper = goalStore;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        MathUtils2 databaseHelper = goalRecordHelper.getDatabaseHelper(applicationContext);
        synchronized (databaseHelper) {
            GoalRecord goalRecord = null;
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = new DatabaseOpenHelper(databaseHelper.context, 3).getReadableDatabase();
                cursor = database.query("goal_records", null, "date <= ?", new String[]{String.valueOf(date)}, null, null, "date DESC", "0,1");
                ArrayList records = MathUtils2.readGoalRecords(cursor);
                if (!records.isEmpty()) {
                    goalRecord = (GoalRecord) records.get(0);
                }
            } catch (Throwable error) {
                try {
                    MathUtils2.handleError(error);
                } catch (Throwable reportError) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    MathUtils2.close(database);
                    throw reportError;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            MathUtils2.close(database);
            return goalRecord;
        }
    }

    /**
     * Same flow as findGoalBefore with no WHERE clause, so it returns the record with the largest
     * date, or null when the table is empty.
     */
    public static final GoalRecord findLatestGoal(Context context) {
        context.getClass();
        GoalRecordHelper goalRecordHelper = goalStore;
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        MathUtils2 databaseHelper = goalRecordHelper.getDatabaseHelper(applicationContext);
        synchronized (databaseHelper) {
            GoalRecord goalRecord = null;
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = new DatabaseOpenHelper(databaseHelper.context, 3).getReadableDatabase();
                cursor = database.query("goal_records", null, null, null, null, null, "date DESC", "0,1");
                ArrayList records = MathUtils2.readGoalRecords(cursor);
                if (!records.isEmpty()) {
                    goalRecord = (GoalRecord) records.get(0);
                }
            } catch (Throwable error) {
                try {
                    MathUtils2.handleError(error);
                } catch (Throwable reportError) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    MathUtils2.close(database);
                    throw reportError;
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            MathUtils2.close(database);
            return goalRecord;
        }
    }

    /**
     * Throws ClassCastException if obj is not a List.
     */
    @Override
    public final void clearItems(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public final int getFirstDayOfWeek() {
        // Field 7 is Calendar.DAY_OF_WEEK for the current time, which runs from Sunday=1 to
        // Saturday=7. Shifting it gives Monday=1 through Sunday=7: Sunday 1 becomes 7 and Monday 2
        // becomes 1.
        int i = Calendar.getInstance().get(7);
        return i == 1 ? 7 : i - 1;
    }

    @Override
    public final CamcorderProfile getProfile(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    /**
     * Levels 4 and above (Log.INFO, WARN, ERROR) always pass. Lower levels pass only when
     * Log.isLoggable enables them for the tag, so logWarning (5) always logs, while logDebug (3)
     * and logVerbose (2) depend on the tag setting.
     */
    public final boolean isLoggable(int i) {
        return 4 <= i || Log.isLoggable("FirebaseCrashlytics", i);
    }

    public final int mapDayOfWeek(int i) {
        // 7 maps to 6, and every other input maps to 3.
        return i == 7 ? 6 : 3;
    }

    @Override
    public final boolean supportsProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }

    public final void logDebug(String str) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
    }

    public final void logVerbose(String str) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null);
        }
    }

    public final void logWarning(String str, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, exc);
        }
    }

    @Override
    public final void onCreated(StartListener listener) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void startSession(StartListener listener) {
        // Starts the listener synchronously on the caller's thread.
        listener.onStart();
    }

    /**
     * Double-checked locking: the volatile field is read once without the lock, then read again
     * under the lock before a holder is built, so only one holder is ever stored. The context
     * argument matters only on the call that creates the holder; later calls ignore it. The static
     * MathUtils2.dispatcher is assigned at that same moment.
     */
    public final MathUtils2 getDatabaseHelper(Context context) {
        MathUtils2 instance = databaseInstance;
        if (instance == null) {
            synchronized (this) {
                instance = databaseInstance;
                if (instance == null) {
                    Context context2 = StepUtils.getDeviceProtectedContext(context.getApplicationContext());
                    instance = new MathUtils2();
                    instance.context = context2;
                    databaseInstance = instance;
                    MathUtils2.dispatcher = new TypedDispatcher(10);
                }
            }
        }
        return instance;
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // A null error means the inspector closed normally, so nothing is logged.
        if (adInspectorError != null) {
            Log.e(StringResolver.decode("", ""), StringResolver.decode("", "") + adInspectorError.b);
        }
    }
}
