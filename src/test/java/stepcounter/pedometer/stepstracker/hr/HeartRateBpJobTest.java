package stepcounter.pedometer.stepstracker.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.db.gen.BPRecordDao;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import app.heartrate.zone.HeartRateCalculator;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard;
import unnamed.BpStandardSelectDialog;
import unnamed.StandardResolver;

/** Part 05: measure heart rate (job 7), blood-pressure entry and class (job 8), "later" reminders (job 9). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeartRateBpJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void appContext() {
        stepcounter.pedometer.stepstracker.MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    private Intent startedBy(java.util.function.Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    // Job 7: the result of a measurement as the measuring screen hands it on (HeartRateInfo with the HRV
    // summary of the beat intervals): bpm, the HRV/stress/energy tabs, and "measure again" back to the
    // measuring screen.
    @Test
    public void measuredResultShowsBpmAndHrvAndMeasuresAgain() {
        java.util.List<Float> intervals = java.util.Arrays.asList(830f, 845f, 820f, 850f, 835f, 828f);
        HeartRateInfo info = new HeartRateInfo();
        info.setBpm(72);
        info.setRecordTime(System.currentTimeMillis());
        info.setStringBak1(HeartRateCalculator.getHrvSummary(HeartRateCalculator.calculate(72, 0, 30, intervals)));
        Intent intent = startedBy(host -> HeartRateResultActivity.start(host, info, false, ""));
        HeartRateResultActivity screen = Robolectric.buildActivity(HeartRateResultActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("72", ((TextView) screen.findViewById(R.id.tv_bpm)).getText().toString());
        androidx.recyclerview.widget.RecyclerView tabs = screen.findViewById(R.id.rv_tabs);
        assertEquals(4, tabs.getAdapter().getItemCount());   // heart rate + HRV, stress, energy
        assertTrue(stepcounter.pedometer.stepstracker.utils.BpHrCardUtils.isHrChecked(screen));   // the home card's HR unlocks

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);   // past the double-tap guard
        screen.findViewById(R.id.tv_measure_again).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(HeartRateMeasureActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    // Job 7: leaving the measuring screen (back) while its "finished" tick plays opens no result screen behind
    // the user. The beats come as the native processor reports them from the camera frames.
    @Test
    public void leavingWhileTheFinishedTickPlaysOpensNoResult() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(android.hardware.camera2.CameraManager.class)).addCamera("0",
                org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<HeartRateMeasureActivity> controller = Robolectric.buildActivity(HeartRateMeasureActivity.class).setup();
        java.lang.reflect.Method measurer = HeartRateMeasureActivity.class.getDeclaredMethod("getMeasurer");
        measurer.setAccessible(true);
        java.lang.reflect.Field field = preview.CameraPulseDetector.class.getDeclaredField("processor");
        field.setAccessible(true);
        com.hr.monitor.nativeprocessor.NativeHeartRateProcessor processor =
                (com.hr.monitor.nativeprocessor.NativeHeartRateProcessor) field.get(measurer.invoke(controller.get()));
        processor.getOnFingerCoveredCallback().invoke();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View tick = controller.get().findViewById(R.id.finishedTickerView);
        for (int i = 0; i < 40 && tick.getVisibility() != View.VISIBLE; i++) {   // beats at 72 bpm until the measurement ends
            processor.getOnResultCallback().invoke(0f, 833f, 72f);
            processor.getOnResultCallback().invoke(0f, 833f, 72f);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, tick.getVisibility());
        org.junit.Assert.assertNull(shadowOf(app).getNextStartedActivity());
        controller.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        org.junit.Assert.assertNull(shadowOf(app).getNextStartedActivity());
    }

    // Job 7: the "finished" tick played again on the same view ends once per play, not once per earlier play
    @Test
    public void finishedTickPlayedTwiceEndsOnce() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        stepcounter.pedometer.stepstracker.view.LottieViewWrapperView tick =
                new stepcounter.pedometer.stepstracker.view.LottieViewWrapperView(host, null);
        host.setContentView(tick);
        int[] ends = new int[1];
        tick.setDoOnAnimEnd(() -> { ends[0]++; return kotlin.Unit.INSTANCE; });
        tick.playAnimation(false, null);
        tick.playAnimation(false, null);
        for (int i = 0; i < 5; i++) {   // the animation file loads off the main thread
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // then runs to its end (Robolectric keeps the window hidden, so its frames don't run by themselves)
        ((com.airbnb.lottie.LottieDrawable) ((android.widget.ImageView) tick.findViewById(R.id.lottieView)).getDrawable()).endAnimation();
        assertEquals(1, ends[0]);
    }

    // Job 8: a new reading as the main screen opens it; the class of the picked values follows the
    // standard in use, and the standard dialog changes it.
    @Test
    public void bpEntryShowsClassUnderChosenStandard() {
        Locale.setDefault(Locale.US);   // AHA outside the ESH countries
        Intent intent = startedBy(host -> BpRecordActivity.start(host, null, null));
        ActivityController<BpRecordActivity> controller = Robolectric.buildActivity(BpRecordActivity.class, intent).setup();
        BpRecordActivity screen = controller.get();
        ShadowLooper.idleMainLooper();
        TextView standard = screen.findViewById(R.id.tv_bp_standard);
        TextView result = screen.findViewById(R.id.tv_result);
        assertEquals("AHA", standard.getText().toString());
        // 120/80: AHA stage 1 (diastolic 80-89)
        assertEquals(app.getString(R.string.bp_status_stage1), result.getText().toString());
        assertEquals(((android.graphics.drawable.ColorDrawable) screen.findViewById(R.id.iv_result_color).getBackground()).getColor(),
                ((android.widget.ImageView) screen.findViewById(R.id.iv_select_bg)).getImageTintList().getDefaultColor());   // the picker's band in the class colour
        assertEquals(View.GONE, screen.findViewById(R.id.tv_delete).getVisibility());

        standard.performClick();
        ShadowLooper.idleMainLooper();
        BpStandardSelectDialog dialog = null;
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof BpStandardSelectDialog) dialog = (BpStandardSelectDialog) f;
        }
        assertNotNull(dialog);
        View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        root.findViewById(R.id.ll_option_esh).performClick();
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // 120/80: ESH normal (120-129 / 80-84)
        assertEquals("ESH", standard.getText().toString());
        assertEquals(app.getString(R.string.bp_status_normal), result.getText().toString());

        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());
    }

    // With no choice stored the standard is ESH in ESH countries, else AHA (the choice: the test above; the
    // class under a standard: BpUtilsTest).
    @Test
    public void bpStandardFollowsCountryWhenNoneIsChosen() {
        app.getSharedPreferences("bp_standard", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        Locale.setDefault(Locale.GERMANY);
        assertEquals(BpStandard.ESH, StandardResolver.resolve(app));
        Locale.setDefault(Locale.US);
        assertEquals(BpStandard.AHA, StandardResolver.resolve(app));
    }

    // Job 9: "later" on the heart-rate reminder sets the recheck alarm 10 minutes ahead; when it fires the
    // receiver asks the notification service for the heart-rate reminder again.
    @Test
    public void hrLaterSchedulesRecheckThatShowsReminderAgain() {
        new PedometerStepReceiver().onReceive(app,
                new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_HR_LATER"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("recheck in about 10 min: " + delay, delay > 590_000L && delay <= 600_000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(35, fired.getIntExtra("type", 0));

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);   // the device has been up a while
        new PedometerStepReceiver().onReceive(app, fired);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(NotificationStepService.class.getName(), service.getComponent().getClassName());
        assertEquals("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_HR_NOTIFICATION", service.getAction());
    }

    // Jobs 7 and 8: the histories' row for today's newest record reads "Today" and its time apart (the first
    // commit's adapters join the word and the time)
    @Test
    public void historyTodayRowsKeepTodayApartFromTheTime() {
        long now = System.currentTimeMillis();
        HeartRateInfo info = new HeartRateInfo();
        info.setBpm(72);
        info.setRecordTime(now);
        BpHistoryAdapter hr = new BpHistoryAdapter();
        hr.setNewData(new java.util.ArrayList<>(java.util.Collections.singletonList(new heartrate.ItemWrapper(0,
                new heartrate.HeartRateData(info, stats.HeartRateStats.statusOf(info), null)))));
        BPRecord record = new BPRecord(118, 76, 70);
        record.setRecordTime(now);
        stepcounter.pedometer.stepstracker.bp.BpHistoryAdapter bp = new stepcounter.pedometer.stepstracker.bp.BpHistoryAdapter();
        bp.setNewData(new java.util.ArrayList<>(java.util.Collections.singletonList(new ui.adapter.AdapterItem(0, record))));
        String time = bputils.BpUtils.formatTime(now, app);
        assertEquals("Today " + time, todayRowText(hr));
        assertEquals("Today " + time, todayRowText(bp));
    }

    private CharSequence todayRowText(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_today)).getText().toString();
    }

    // Job 7: the history with no measurement yet shows its empty text
    @Test
    public void hrHistoryWithoutRecordsShowsItsEmptyText() throws Exception {
        HrHistoryActivity screen = Robolectric.buildActivity(HrHistoryActivity.class, new Intent(app, HrHistoryActivity.class)).setup().get();
        for (int i = 0; i < 3; i++) {   // the records load off the main thread
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_empty).getVisibility());
    }

    // Job 8: today's blood pressure, as the home card asks for it, comes back on the main thread that holds the card
    @Test
    public void todayBpDataComesBackOnTheMainThread() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment card = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(card, "card").commitNow();
        Thread[] caller = new Thread[1];
        stepcounter.pedometer.stepstracker.utils.BpHrUtils.INSTANCE.getTodayBpData(card, record -> {
            caller[0] = Thread.currentThread();
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && caller[0] == null; i++) {   // the records load off the main thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(android.os.Looper.getMainLooper().getThread(), caller[0]);
    }

    // Job 8: a stored record read back into a record already held takes every column, not only the first eight
    @Test
    public void bpRecordReadBackIntoAHeldRecordTakesEveryColumn() {
        BPRecordDao dao = new BPRecordDao(new DaoConfig(new StandardDatabase(SQLiteDatabase.create(null)), BPRecordDao.class), null);
        String[] columns = new String[26];
        for (int i = 0; i < columns.length; i++) columns[i] = "c" + i;
        MatrixCursor row = new MatrixCursor(columns);
        row.addRow(new Object[]{1L, 2L, 3L, 120, 80, 70, 1, "tag", 30, 1, "note", null, null, null, null, null,
                5L, null, null, null, null, null, null, null, null, null});
        row.moveToFirst();
        BPRecord held = new BPRecord(118, 76, 70);
        dao.readEntity(row, held, 0);
        assertTrue(held.isDeleted());
        assertEquals("tag", held.getUserTag());
        assertEquals("note", held.getOtherText());
        assertEquals(Long.valueOf(5L), held.getTemp1Integer());
    }
}
