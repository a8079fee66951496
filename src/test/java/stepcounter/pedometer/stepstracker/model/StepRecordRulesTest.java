package stepcounter.pedometer.stepstracker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.backup.DailyUsage;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import unnamed.DataStoreInitializer;
import unnamed.FloatUtil;

/**
 * Part 02 rules under jobs 1 and 2: an hour's distance, speed and calories from steps, stride and weight; a day's
 * record kept, edited, stored and merged; a new step record judged against the stored one; the counter's numbers
 * handed on to the widgets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepRecordRulesTest {

    private static final long DAY = 20261216L;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // the calculator's inputs as the counter hands them on: stride 70 cm, weight 60 kg
        FloatUtil.stride = 70f;
        FloatUtil.weight = 60f;
    }

    @Test
    public void hourTakesDistanceAndCaloriesFromStrideAndWeightAndDropsImplausibleSpeeds() {
        HourInfo hour = new HourInfo(9);
        // 1000 steps in 10 minutes: 0.7 km at 4.2 km/h, 60 kg x 0.7 km x 1.036 kcal
        assertEquals("", hour.addSteps(context, 1000, 600_000));
        assertEquals(0.7, hour.distance, 1e-4);
        assertEquals(4.2, hour.speed, 1e-3);
        assertEquals(43.512, hour.calories, 1e-2);

        // 3000 more steps in one second is a jump to ~17 km/h: the calories stay, the drop is reported
        String note = hour.addSteps(context, 3000, 1000);
        assertTrue(note, note.startsWith("drop speed"));
        assertEquals(43.512, hour.calories, 1e-2);
        assertEquals(4000, hour.steps);

        // steps without a time are counted but nothing is recomputed until time comes with them
        assertEquals("", hour.addSteps(context, 50, 0));
        assertEquals(4050, hour.steps);
        double distance = hour.distance;
        assertEquals("", hour.addSteps(context, 0, 0));
        assertEquals(distance, hour.distance, 0.0);
    }

    @Test
    public void editedHourReplacesItsStepsAndTheDayTotalsFollow() {
        StepInfo day = new StepInfo(DAY);
        day.resetHour(context, 8, 2000);
        day.resetHour(context, 9, 3000);
        // an edit puts 600 ms per step: 3000 steps = 30 minutes, 2.1 km
        assertEquals(5000, day.getStepsTotal());
        assertEquals(1800, day.mHourMap.get(9).cost_ms / 1000);
        assertEquals(3.5, day.getDistanceTotal(), 1e-4);
        assertEquals(60 * 3.5 * 1.036, day.getCaloriesTotal(), 1e-2);

        day.resetHour(context, 9, 1000);
        assertEquals(3000, day.getStepsTotal());
        assertEquals(2.1, day.getDistanceTotal(), 1e-4);
        assertEquals(4.2, day.getSpeedTotal(), 1e-3);

        // the running counter's record takes the sheet's edit as the sheet sends it (hour, steps): that hour only
        DailyUsage counted = new DailyUsage(context, -1L, DAY, null);
        counted.resetHour(context, 8, 2000);
        counted.setSteps(context, 9, 3000);
        assertEquals(5000, counted.getStepsTotal());
        assertEquals(3000, counted.mHourMap.get(9).steps);
    }

    @Test
    public void storedDayDecodesToTheSameHoursAndRefusesDamagedData() {
        StepInfo day = new StepInfo(DAY);
        day.resetHour(context, 7, 1200);
        day.resetHour(context, 18, 4321);
        day.setTimeStamp(1234L);
        day.setWeight(5678L, 61.5f);

        String encoded = day.encode();
        StepInfo back = StepInfo.decodeStepInfo(DAY, encoded);
        assertEquals(day, back);
        assertEquals(5521, back.getStepsTotal());
        assertEquals(2, back.mHourMap.size());
        assertEquals(1234L, back.getTimeStamp());
        assertEquals(61.5f, back.getMetricWeight(), 0f);
        assertEquals(5678L, back.getWeightTimeStamp());
        assertEquals(day.getCaloriesTotal(), back.getCaloriesTotal(), 1e-3);

        // one changed character breaks the checksum
        char[] chars = encoded.toCharArray();
        chars[20] = chars[20] == 'A' ? 'B' : 'A';
        assertNull(StepInfo.decodeStepInfo(DAY, new String(chars)));
        assertNull(StepInfo.decodeStepInfo(DAY, "not base64 !"));
    }

    @Test
    public void mergeKeepsTheLargerHoursOfTheSameDayAndALaterReset() {
        StepInfo local = new StepInfo(DAY);
        local.setWeight(7L, 60f);
        local.resetHour(context, 8, 500);
        local.resetHour(context, 9, 3000);
        StepInfo other = new StepInfo(DAY);
        other.resetHour(context, 8, 900);
        other.resetHour(context, 9, 100);
        other.resetHour(context, 10, 40);

        assertTrue(local.mergeFrom(other));
        assertEquals(900, local.mHourMap.get(8).steps);
        assertEquals(3000, local.mHourMap.get(9).steps);
        assertEquals(40, local.mHourMap.get(10).steps);
        assertEquals(3940, local.getStepsTotal());
        // nothing new the second time; another day is refused
        assertFalse(local.mergeFrom(other));
        assertFalse(local.mergeFrom(new StepInfo(DAY + 1)));

        // a newer reset (edit) on the other side replaces the local hours
        StepInfo reset = new StepInfo(DAY);
        reset.setTimeStamp(99L);
        reset.resetHour(context, 11, 200);
        assertTrue(local.mergeFrom(reset));
        assertEquals(200, local.getStepsTotal());
        assertEquals(1, local.mHourMap.size());
    }

    // The main store on the first commit's DataStore form (DataStoreInitializer.initConfigStore): on its
    // SharedPreferences form every value read back after a write is the write's time (TimestampedEditor's hidden
    // suffix "", notes/tests.md), so nothing written there can be judged again.
    private BaseDataStore mainStore() {
        unnamed.StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(context);
        DataStoreInitializer.INSTANCE.clearAll(context);
        return unnamed.StepUtils.getStore(context);
    }

    // MainActivity asks hasNewRecord / consumeNewRecord; the record is the first commit's (updateMaxRecord keeps it
    // in key_max_record, at least 6000, and counts it once a day for each source).
    @Test
    public void newRecordIsJudgedAgainstTheStoredRecordOfAtLeast6000AndCountsOnce() {
        BaseDataStore store = mainStore();
        store.saveDataWithCommit(context, "key_first_date", 20200106L, true);   // in use since 2020 (not the first week)
        assertFalse(app.support.StepUtils.hasNewRecord(context, 5999, "main"));
        assertTrue(app.support.StepUtils.hasNewRecord(context, 6001, "main"));

        // the home screen's own check (checkStepNewRecord) has kept 8000 as today's record
        app.support.StepUtils.checkStepNewRecord(context, 8000, "");
        assertEquals(8000, store.readData(context, "key_max_record", 0));
        assertFalse(app.support.StepUtils.hasNewRecord(context, 7000, "main"));
        assertFalse(app.support.StepUtils.consumeNewRecord(context, 7000, "main"));

        assertTrue(app.support.StepUtils.consumeNewRecord(context, 9000, "main"));
        assertFalse(app.support.StepUtils.consumeNewRecord(context, 9000, "main"));
        // more steps the same day raise the record but don't count again
        assertFalse(app.support.StepUtils.consumeNewRecord(context, 9500, "main"));
        assertEquals(9500, store.readData(context, "key_max_record", 0));
        assertFalse(unnamed.StepUtils.counterProcessAlive);
    }

    // The step card's week strip (TodayFragment binds it through utils.StepUtils.refreshWeekChart): the last seven days,
    // today last, each against the goal; the week's average over the days with steps; a refresh after new steps marks
    // the days that newly reach the goal (effect 3 when today is one of them).
    @Test
    public void weekStripHoldsTheLastSevenDaysAgainstTheGoalAndAveragesTheActiveDays() {
        // a new user's goal, 6000 steps: the strip's first settings read moves the process to the stores'
        // SharedPreferences forms, so their caches start afresh (they keep the first context they see)
        mainStore();
        unnamed.StepUtils.deviceContext = null;
        for (BaseDataStore each : new BaseDataStore[]{stepcounter.pedometer.stepstracker.datastore.StepsDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.UserDataStore.INSTANCE,
                stepcounter.pedometer.stepstracker.datastore.SettingsDataStore.INSTANCE}) {
            each.prefsCache = null;
        }
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        long now = System.currentTimeMillis();
        ArrayList<StepInfo> days = new ArrayList<>();   // newest first, as StepRecordManager keeps them
        days.add(day(now, 3000));
        days.add(day(now - 86_400_000L, 6000));
        days.add(day(now - 3 * 86_400_000L, 7500));
        days.add(day(now - 9 * 86_400_000L, 9000));     // older than the week

        unnamed.RefreshState week = new unnamed.RefreshState();
        stepcounter.pedometer.stepstracker.utils.StepUtils.refreshWeekChart(host, days, week);
        assertEquals(java.util.Arrays.asList(0, 0, 0, 7500, 0, 6000, 3000), java.util.Arrays.asList(week.values));
        assertEquals(java.util.Arrays.asList(0f, 0f, 0f, 1.25f, 0f, 1f, 0.5f), java.util.Arrays.asList(week.ratios));
        CharSequence[] weekdays = context.getResources().getTextArray(0x7f030009);
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DATE, -1);
        assertEquals(weekdays[yesterday.get(java.util.Calendar.DAY_OF_WEEK) - 1], week.labels[5]);
        assertEquals(5500, week.average);
        assertEquals(0, week.effectMode);

        // today walks up to the goal: the next refresh finds one more day reached, and it is today
        days.set(0, day(now, 6000));
        week.dirty = 1;
        stepcounter.pedometer.stepstracker.utils.StepUtils.refreshWeekChart(host, days, week);
        assertEquals(1f, week.ratios[6], 0f);
        assertEquals(3, week.effectMode);
        assertEquals(6500, week.average);

        // the card's holder sets the strip's day names to the card's size (TodayRecyclerViewAdapter.ViewHolder)
        android.view.View card = android.view.LayoutInflater.from(host).inflate(R.layout.item_today_week_status, null);
        new stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder(null, card, ItemType2.WEEK_STATUS);
        android.view.ViewGroup strip = card.findViewById(R.id.wg_status);
        TextView firstName = null;
        for (int i = 0; firstName == null && i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i) instanceof TextView) firstName = (TextView) strip.getChildAt(i);
        }
        assertEquals(host.getResources().getDimension(R.dimen.cm_sp_12), firstName.getTextSize(), 0.01f);
    }

    private StepInfo day(long millis, int steps) {
        StepInfo day = new StepInfo(unnamed.DateUtils.dayOf(millis));
        day.resetHour(context, 10, steps);
        return day;
    }

    // CounterStepService.sendStepUpdate hands today's steps, seconds, calories and speed to updateWidgets; they go out
    // to the app's other process as BROADCAST_STATUS, and a placed step widget redraws from the process's numbers
    // (BaseWidgetProvider.refreshCachedConfig) and shows the steps.
    // (The service itself stops in onCreate: its NotificationManager is getSystemService(""), notes/tests.md.)
    @Test
    public void counterUpdateShowsTodaysStepsNotSecondsOnAPlacedWidget() throws Exception {
        mainStore();
        MyApp.appContext = context;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName component = new ComponentName(context, PedometerStepAppWidget1.class);
        shadowOf(manager).bindAppWidgetId(41, component);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {41});
        for (BroadcastReceiver receiver : shadowOf((Application) context).getReceiversForIntent(update)) {
            if (receiver instanceof PedometerStepAppWidget1) receiver.onReceive(context, update);
        }
        await(() -> widgetSteps(manager) != null);

        app.support.StepUtils.updateWidgets(context, 4321, 1800, 180.5, 3.02, true, true, false, false);
        Intent status = new ArrayList<>(shadowOf((Application) context).getBroadcastIntents()).stream()
                .filter(i -> "stepcounter.pedometer.stepstracker.BROADCAST_STATUS".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(4321, status.getIntExtra("bundle_key_steps", 0));
        assertEquals(3.02, status.getDoubleExtra("bundle_key_now_speed", 0), 1e-9);
        await(() -> "4321".equals(widgetSteps(manager)));
        assertEquals("4321", widgetSteps(manager));
    }

    private static String widgetSteps(AppWidgetManager manager) {
        android.view.View view = shadowOf(manager).getViewFor(41);
        return view == null ? null : ((TextView) view.findViewById(R.id.aab_tv_steps)).getText().toString();
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {   // the widgets draw on a pool thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    // The today cards' settings: a card switched on and moved in a clone leaves the original as it was
    @Test
    public void cardConfigCloneChangesWithoutTheOriginal() {
        stepcounter.pedometer.stepstracker.data.TodayCardConfig config = new stepcounter.pedometer.stepstracker.data.TodayCardConfig();
        config.getConfigList().add(1);
        stepcounter.pedometer.stepstracker.data.TodayCardConfig copy = config.clone();
        copy.getConfigList().add(0, 3);
        copy.getStatusMap().put(3, true);
        assertEquals(java.util.Arrays.asList(1), config.getConfigList());
        assertEquals(Boolean.FALSE, config.getStatusMap().get(3));
        assertFalse(copy.equals(config));
    }
}
