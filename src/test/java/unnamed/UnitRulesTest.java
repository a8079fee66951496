package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.StepLengthSetActy;

import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;

/**
 * Part 12: the unit rules that distance, calories and the goal screens rest on (stride and unit defaults), and
 * the step-length screen: an imperial user's stored inches shown as they are, and the stride worked out from the height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitRulesTest {

    private final boolean formBefore = unnamed.StepUtils.counterProcessAlive;

    private Application app;
    private BaseDataStore store;
    private PreferencesCache mainForm;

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

    @Test
    public void imperialHeightAndStrideShowAsFeetAndInches() {
        store.saveDataWithCommit(app, "key_unit_type", 1, true);
        store.saveDataWithCommit(app, "key_height", 69f, true);
        store.saveDataWithCommit(app, "key_step_stride", 28f, true);
        assertStepLengthScreenShows5Ft9And2Ft4();
    }

    @Test
    public void automaticStrideFromHeightTakesTheWomansShare() {
        // a woman of 170 cm: 41.3 % of the height (70 cm), as the first commit's getStrideFromHeight; men 41.5 %
        store.saveDataWithCommit(app, "key_gender", 1, true);
        store.saveDataWithCommit(app, "key_height", 170f, true);
        store.saveDataWithCommit(app, "key_step_stride", 60f, true);
        StepLengthSetActy screen = Robolectric.buildActivity(StepLengthSetActy.class,
                new Intent(app, StepLengthSetActy.class)).setup().get();
        TextView stride = screen.findViewById(R.id.tv_step_length);
        android.view.View auto = screen.findViewById(R.id.sc_button);
        // the switch starts on: off, then on again works the stride out from the height
        auto.performClick();
        auto.performClick();
        assertEquals("70 cm", stride.getText().toString());
    }

    /** The weight log compares a day's record with the pick in the unit picked: a tenth of a pound more is stored. */
    @Test
    public void aWeightLoggedInPoundsIsStoredWhenItChangesByATenth() throws Exception {
        store.saveDataWithCommit(app, "key_unit_type", 1, true);
        long today = System.currentTimeMillis();
        WeightRecordsKt.instanceRef = null;   // the records' helper, kept in a static, holds an earlier test's app
        WeightRecordsKt.insertRecord(app, today, 155.4f / 2.2046f);
        // the weight report's "log weight": the day's record in pounds, moved up a tenth and saved
        stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity report = Robolectric.buildActivity(
                stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity.class).setup().get();
        WeightLogDialog.show(report, today);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        WeightLogDialog log = (WeightLogDialog) report.getSupportFragmentManager().findFragmentByTag("WeightLogDialog");
        log.getDecimalPicker().setValue(5);
        log.getDialog().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 20; i++) {   // the record is written off the main thread
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(155.5f, WeightRecordsKt.findRecordOnDate(app, today).weight * 2.2046f, 0.01f);
    }

    /** The step-length screen the settings' stride row opens shows 69 in and 28 in as feet and inches. */
    private void assertStepLengthScreenShows5Ft9And2Ft4() {
        StepLengthSetActy screen = Robolectric.buildActivity(StepLengthSetActy.class,
                new Intent(app, StepLengthSetActy.class)).setup().get();
        assertEquals("5 ft 9 in", ((TextView) screen.findViewById(R.id.tv_height)).getText().toString());
        assertEquals("2 ft 4 in", ((TextView) screen.findViewById(R.id.tv_step_length)).getText().toString());
    }

    /** A unit picked in the weight report's height sheet converts the stored stride as well as the weight. */
    @Test
    public void aUnitPickedInTheHeightSheetConvertsTheStride() {
        // the sheet writes through the main store, whose write times go under a hidden key suffix (""), that is onto
        // the value itself: here it writes the same file without them (kept in a field: the store holds it weakly)
        mainForm = new PreferencesCache(StepUtils.getDeviceProtectedContext(app).getSharedPreferences("config", 0), false);
        StepsDataStore.INSTANCE.prefsCache = new java.lang.ref.WeakReference<>(mainForm);
        store.saveDataWithCommit(app, "key_height", 176f, true);
        store.saveDataWithCommit(app, "key_step_stride", 72f, true);
        stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity report = Robolectric.buildActivity(
                stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity.class).setup().get();
        report.findViewById(R.id.tv_edit_height).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        WeightHeightDialog sheet = (WeightHeightDialog) report.getSupportFragmentManager().findFragmentByTag(WeightHeightDialog.TAG);
        sheet.getDialog().findViewById(R.id.view_height_bg).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        WeightPickerDialog2 height = (WeightPickerDialog2) sheet.getChildFragmentManager().getFragments().get(0);
        ((android.widget.RadioGroup) height.getDialog().findViewById(R.id.rg_unit)).check(R.id.rb_imperial);
        height.getDialog().findViewById(R.id.tv_positive).performClick();
        sheet.getDialog().findViewById(R.id.tv_bt_save).performClick();
        assertStepLengthScreenShows5Ft9And2Ft4();
    }

    /** A unit picked with a weight (the weight sheets' lb tab) reaches the ongoing notification, which keeps the unit it read. */
    @Test
    public void aUnitPickedWithAWeightReachesTheStepNotification() {
        stepcounter.pedometer.stepstracker.service.CounterStepService.unitType = -1;
        stepcounter.pedometer.stepstracker.notify.counter.StepCounterNotify.buildNotification(app, 4000, 6000, 150.0, 3.2, null, null, false);
        StepUtils.setWeight(app, 165f, 1, false, false);
        stepcounter.pedometer.stepstracker.notify.counter.StepCounterNotify.buildNotification(app, 4000, 6000, 150.0, 3.2, null, null, false);
        // the notification shows miles when this is 1 (StepCounterNotify.buildNotification's isMetric)
        assertEquals(1, stepcounter.pedometer.stepstracker.service.CounterStepService.unitType);
    }

    /** The switch between the store forms is process-wide: give the next test the one it found. */
    @org.junit.After
    public void restoreStoreForm() {
        unnamed.StepUtils.counterProcessAlive = formBefore;
    }
}
