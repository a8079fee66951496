package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;

/** Part 12: the unit rules that distance, calories and the goal screens rest on (stride and unit defaults). */
@RunWith(RobolectricTestRunner.class)
public class UnitRulesTest {

    private final boolean formBefore = unnamed.StepUtils.counterProcessAlive;

    private Application app;
    private BaseDataStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // this test's own settings files (the stores cache the first context they see)
        StepUtils.deviceContext = null;
        for (BaseDataStore each : new BaseDataStore[]{StepsDataStore.INSTANCE, UserDataStore.INSTANCE,
                SettingsDataStore.INSTANCE, ConfigDataStore.INSTANCE, SessionDataStore.INSTANCE}) {
            each.prefsCache = null;
        }
        StepUtils.counterProcessAlive = true;
        // written through the user store: the same file as the main store, without the main store's write times
        // (which land on the value itself here: their key suffix is a hidden string, "")
        store = UserDataStore.INSTANCE;
        store.clearAll(app);
        StepUtils.getSettingsStore(app).clearAll(app);
    }

    @Test
    public void strideDefaultsFollowGenderAndUnitUntilTheUserSetsOne() {
        // metric: 40 % of the default height (175 cm for men, 165 cm for women), in cm
        assertEquals(70f, StepUtils.getStride(app), 0f);
        store.saveDataWithCommit(app, "key_gender", 1, true);
        assertEquals(66f, StepUtils.getStride(app), 0f);
        // imperial: the same length in inches, rounded
        store.saveDataWithCommit(app, "key_gender", 0, true);
        store.saveDataWithCommit(app, "key_unit_type", 1, true);
        assertEquals(28f, StepUtils.getStride(app), 0f);
        // an older install (before the gendered defaults) takes 170 cm for everyone
        store.saveDataWithCommit(app, "key_unit_type", 0, true);
        StepUtils.getSettingsStore(app).saveDataWithCommit(app, "key_first_version", 60, true);
        assertEquals(68f, StepUtils.getStride(app), 0f);
        // a stride the user set wins
        store.saveDataWithCommit(app, "key_step_stride", 81.4f, true);
        assertEquals(81f, StepUtils.getStride(app), 0f);
    }

    @Test
    public void unitsFollowTheCountry() {
        assertEquals(1, StepUtils.getUnitForCountry(app, "US"));
        assertEquals(1, StepUtils.getUnitForCountry(app, "gb"));
        assertEquals(0, StepUtils.getUnitForCountry(app, "de"));
        // India, Malaysia, Sri Lanka: metric for new installs, imperial kept for installs from before the change
        assertEquals(0, StepUtils.getUnitForCountry(app, "in"));
        StepUtils.getSettingsStore(app).saveDataWithCommit(app, "key_first_version", 100, true);
        assertEquals(1, StepUtils.getUnitForCountry(app, "in"));
    }

    /** The switch between the store forms is process-wide: give the next test the one it found. */
    @org.junit.After
    public void restoreStoreForm() {
        unnamed.StepUtils.counterProcessAlive = formBefore;
    }
}
