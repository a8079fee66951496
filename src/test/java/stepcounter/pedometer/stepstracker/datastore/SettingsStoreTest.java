package stepcounter.pedometer.stepstracker.datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DataStoreInitializer;
import unnamed.StepUtils;
import unnamed.StoreGroup;

/**
 * Part 12: the settings stores every job reads its goal, units, stride and flags from: values of each type come
 * back as written, from the DataStore form as from the SharedPreferences form, and a DataStore-backed store with
 * no DataStore open keeps its values in its SharedPreferences form.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private final boolean formBefore = unnamed.StepUtils.counterProcessAlive;

    /** Each test starts on its own application's settings files (the stores cache the first context they see). */
    @org.junit.Before
    public void useThisTestsSettingsFiles() {
        unnamed.StepUtils.deviceContext = null;
        for (stepcounter.pedometer.stepstracker.datastore.BaseDataStore store : new stepcounter.pedometer.stepstracker.datastore.BaseDataStore[]{
                stepcounter.pedometer.stepstracker.datastore.StepsDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.UserDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.SettingsDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.ConfigDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.SessionDataStore.INSTANCE}) {
            store.prefsCache = null;
        }
    }

    private static void roundTrip(BaseDataStore store, Application app) {
        store.saveDataWithCommit(app, "t_int", 8000, true);
        store.saveDataWithCommit(app, "t_long", 20240315L, true);
        store.saveDataWithCommit(app, "t_float", 71.5f, true);
        store.saveDataWithCommit(app, "t_bool", true, true);
        store.saveDataWithCommit(app, "t_string", "kg", true);
        store.saveDataWithCommit(app, "t_double", 62.25, true);

        assertEquals(8000, store.readData(app, "t_int", 0));
        assertEquals(20240315L, store.readData(app, "t_long", 0L));
        assertEquals(71.5f, (Float) store.readData(app, "t_float", 0f), 0f);
        assertEquals(true, store.readData(app, "t_bool", false));
        assertEquals("kg", store.readData(app, "t_string", ""));
        assertEquals(62.25, (Double) store.readData(app, "t_double", 0.0), 1e-6);
        // a key never written gives the caller's default
        assertEquals(6000, store.readData(app, "t_missing", 6000));
        assertTrue(store.containsKey(app, "t_int"));

        store.removeKey(app, "t_int");
        assertFalse(store.containsKey(app, "t_int"));
        assertEquals(6000, store.readData(app, "t_int", 6000));
        store.clearAll(app);
        assertEquals("", store.readData(app, "t_string", ""));
    }

    @Test
    public void valuesComeBackFromTheDataStoreForm() {
        Application app = RuntimeEnvironment.getApplication();
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer main = DataStoreInitializer.INSTANCE;
        main.initConfigStore(app);
        assertSame(main, StepUtils.getStore(app));

        roundTrip(main, app);
        // the DataStore form is its own file: the SharedPreferences form holds none of it
        main.saveDataWithCommit(app, "key_goal", 9000, true);
        assertEquals(9000, main.readData(app, "key_goal", 6000));
        assertFalse(StepsDataStore.INSTANCE.getPreferences(app).prefs.contains("key_goal"));
        assertFalse(StepUtils.counterProcessAlive);
    }

    @Test
    public void valuesComeBackFromTheSharedPreferencesForms() {
        Application app = RuntimeEnvironment.getApplication();
        // (StepsDataStore, the main store's form, is left out: its editor writes each value's time under the
        // key + a hidden suffix, which is "" here, so the time replaces the value; see notes/tests.md)
        for (BaseDataStore store : new BaseDataStore[]{UserDataStore.INSTANCE, SettingsDataStore.INSTANCE,
                ConfigDataStore.INSTANCE, SessionDataStore.INSTANCE}) {
            roundTrip(store, app);
        }
        // the user store and the main store share one file ("config")
        UserDataStore.INSTANCE.saveDataWithCommit(app, "key_unit_type", 1, true);
        assertEquals(1, StepsDataStore.INSTANCE.readData(app, "key_unit_type", 0));
        // the others are files of their own
        SettingsDataStore.INSTANCE.saveDataWithCommit(app, "k_only_counter", 3, true);
        assertNotEquals(3, ConfigDataStore.INSTANCE.readData(app, "k_only_counter", 0));
    }

    @Test
    public void aStoreWithNoDataStoreOpenUsesItsSharedPreferencesForm() {
        Application app = RuntimeEnvironment.getApplication();
        StepUtils.counterProcessAlive = false;
        StoreGroup.USER.saveDataWithCommit(app, "key_gender", 1, true);

        assertEquals(1, UserDataStore.INSTANCE.readData(app, "key_gender", 0));
        assertEquals(1, StoreGroup.USER.readData(app, "key_gender", 0));
        // from then on the app runs on the SharedPreferences forms: the main store is StepsDataStore
        assertTrue(StepUtils.counterProcessAlive);
        assertSame(StepsDataStore.INSTANCE, StepUtils.getStore(app));
    }

    // The settings' move from their DataStore files to the SharedPreferences forms, which MyApp's start asks for
    // (checkDataMigration -> migrateDataIfNeeded): a move that fails (no DataStore of the stores is open, as at the app's
    // start, where DataStoreInitUtil opens only the SharedPreferences files) is
    // counted and tried again at the next start, and the process is left off the SharedPreferences forms; once ten
    // more starts have failed it is given up and taken as done, and no move is started.
    @Test
    public void aFailedSettingsMoveIsCountedAndGivenUpAfterTenMoreTries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences moves = unnamed.DebugFlags.getDeviceProtectedContext(app)
                .getSharedPreferences(unnamed.StringResolver.resolve("", ""), 0);
        moves.edit().clear().commit();   // an install from before the move (MyApp marks it done on a first use)
        unnamed.DebugFlags.dataMigrated = false;
        StepUtils.counterProcessAlive = true;

        stepcounter.pedometer.stepstracker.utils.StepUtils.checkDataMigration(app);
        waitForTheMove();
        assertEquals(1, moves.getInt("failed_counts", 0));
        assertFalse(StepUtils.counterProcessAlive);
        assertFalse(unnamed.DebugFlags.dataMigrated);

        moves.edit().putInt("failed_counts", 10).commit();
        stepcounter.pedometer.stepstracker.utils.StepUtils.checkDataMigration(app);
        waitForTheMove();
        assertEquals(11, moves.getInt("failed_counts", 0));
        assertFalse(unnamed.DebugFlags.dataMigrated);

        stepcounter.pedometer.stepstracker.utils.StepUtils.checkDataMigration(app);
        assertFalse(unnamed.ExploreUtils.migrating);
        assertTrue(unnamed.DebugFlags.dataMigrated);
        assertEquals(11, moves.getInt("failed_counts", 0));
    }

    /** The move runs on the IO dispatcher and clears ExploreUtils.migrating when it ends. */
    private static void waitForTheMove() throws InterruptedException {
        for (int i = 0; i < 200 && unnamed.ExploreUtils.migrating; i++) {
            Thread.sleep(50);
        }
        assertFalse(unnamed.ExploreUtils.migrating);
    }

    /** The switch between the store forms is process-wide: give the next test the one it found. */
    @org.junit.After
    public void restoreStoreForm() {
        unnamed.StepUtils.counterProcessAlive = formBefore;
        unnamed.DebugFlags.dataMigrated = false;
    }
}
