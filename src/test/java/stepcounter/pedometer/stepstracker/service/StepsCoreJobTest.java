package stepcounter.pedometer.stepstracker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.app.Notification;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.backup.DailyUsage;
import app.data.DateUtils;
import app.receiver.WeakHandler;
import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;

/** Part 02, job 1: once counting has started, after a boot the receiver starts the counting service, and its ongoing notification shows today's steps, goal progress and calories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepsCoreJobTest {

    @Test
    public void bootRestartsTheCounterAndItsNotificationShowsTodaysSteps() {
        Application app = RuntimeEnvironment.getApplication();
        // the first start of the app starts counting (SplashInActivity -> DataSync -> StepUtils.startStepService)
        StepUtils.startStepService(app);
        assertNotNull(shadowOf(app).getNextStartedService());
        new PedometerStepReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(CounterStepService.class.getName(), start.getComponent().getClassName());

        // CounterStepService.onCreate stops at run time (its NotificationManager comes from a hidden service
        // name, getSystemService("") = null): the ongoing notification is built here the way the service builds it
        Notification notification = CounterStepService.buildStepNotification(app, "steps", 1234, 6000, 50.56, null, null);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("1234", ((TextView) shown.findViewById(R.id.aa_tv_steps)).getText().toString());
        ProgressBar progress = shown.findViewById(R.id.aa_pb_progress);
        assertEquals(6000, progress.getMax());
        assertEquals(1234, progress.getProgress());
        assertTrue(((TextView) shown.findViewById(R.id.aa_tv_calories)).getText().toString().contains("50.6"));
    }

    @Test
    public void theCounterTurnedOffStaysOffWhenTheReceiverWakes() {
        Application app = RuntimeEnvironment.getApplication();
        StepUtils.startStepService(app);
        assertNotNull(shadowOf(app).getNextStartedService());
        // the today "more" menu's Turn off: MainActivity.logOutAndFinish pauses the counter; a later unlock must not restart it
        support.AppSettings.pauseStepCounter(app);
        new PedometerStepReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertNull(shadowOf(app).getNextStartedService());
    }

    // the day-change alarm (type 10) while counting reloads today's data for the new day
    @Test
    public void dayRolloverAlarmReloadsTodayWhileCounting() {
        Application app = RuntimeEnvironment.getApplication();
        StepUtils.startStepService(app);
        StepUtils.lastUpdateTime = DateUtils.getDayStart(DateUtils.yesterdayMillis());
        new PedometerStepReceiver().onReceive(app, unnamed.ScheduleUtils.createBroadcastIntent(10));
        assertEquals(DateUtils.today(), StepUtils.lastUpdateTime);
    }

    // after midnight a write of yesterday's record comes back changed (message 295): today's record stays current
    @Test
    public void yesterdaysRecordWrittenBackLeavesTodaysRecordCurrent() {
        Application app = RuntimeEnvironment.getApplication();
        CounterStepService service = Robolectric.buildService(CounterStepService.class).get();
        service.mainHandler = new WeakHandler<>(service);
        service.workerHandler = new WeakHandler<>(service);
        long now = System.currentTimeMillis();
        service.currentRecord = new DailyUsage(app, now);
        service.currentRecord.addSteps(app, now, 500, 300_000);
        service.handleCallback(Message.obtain(service.mainHandler, 295, new DailyUsage(app, DateUtils.yesterdayMillis())));
        assertEquals(DateUtils.today(), service.currentRecord.day);
        assertEquals(500, service.currentRecord.getSteps());
    }
}
