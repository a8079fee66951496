package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;

/**
 * Part 10 rules under job 18: repeat days as a week mask, the next alarm time of a daily reminder, and what that
 * alarm does when it goes off; the counter's keep-alive alarms (job 1) as the step receiver sets them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReminderRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repeatDaysAreBitsCountedFromSunday() {
        long weekdays = 0b0111110;  // Monday .. Friday
        assertFalse(StepUtils.isDayOfWeekSet(Calendar.SUNDAY, weekdays));
        assertTrue(StepUtils.isDayOfWeekSet(Calendar.MONDAY, weekdays));
        assertTrue(StepUtils.isDayOfWeekSet(Calendar.FRIDAY, weekdays));
        assertFalse(StepUtils.isDayOfWeekSet(Calendar.SATURDAY, weekdays));
        // the day after Saturday (7 + 1) is Sunday again
        assertTrue(StepUtils.isDayOfWeekSet(Calendar.SATURDAY + 1, 1));
        String[] names = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        assertEquals("Sun, Sat", StepUtils.joinWeekdays(0b1000001, names));
        assertEquals("", StepUtils.joinWeekdays(0, names));
    }

    @Test
    public void dailyReminderIsSetForItsNextTime() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // an hour ahead: today; an hour back: tomorrow (every day is on by default)
        int ahead = ((hour + 1) % 24) * 100 + 30;
        int behind = ((hour + 23) % 24) * 100 + 30;
        ScheduleUtils.scheduleDayReminder(context, "test_on", true, "test_days", "test_time", ahead, 15);
        assertEquals(nextTime(ahead), alarms.peekNextScheduledAlarm().getTriggerAtMs(), 5000);
        ScheduleUtils.cancelAll(15, context);
        ScheduleUtils.scheduleDayReminder(context, "test_on", true, "test_days", "test_time", behind, 15);
        assertEquals(nextTime(behind), alarms.peekNextScheduledAlarm().getTriggerAtMs(), 5000);
        // switched off: nothing is set
        ScheduleUtils.cancelAll(15, context);
        ScheduleUtils.scheduleDayReminder(context, "test_on", false, "test_days", "test_time", ahead, 15);
        assertEquals(null, alarms.peekNextScheduledAlarm());
    }

    // The achievements' reminder (alarm 32) after 18:00 goes to 18:00 tomorrow, also when tomorrow has 23 hours
    // (summer time begins at 02:00; 24 hours on from today's 18:00 gave 19:00).
    @Test
    public void achievementReminderAfterSixIsSetForSixTomorrowAcrossASummerTimeStart() {
        TimeZone before = TimeZone.getDefault();
        int raw = (int) ((7 - System.currentTimeMillis() / 3600000L % 24 + 48) % 24 - 12) * 3600000;   // 19:xx
        Calendar tomorrow = Calendar.getInstance(new SimpleTimeZone(raw, "std"));
        tomorrow.add(Calendar.DATE, 1);
        int month = tomorrow.get(Calendar.MONTH);
        TimeZone.setDefault(new SimpleTimeZone(raw, "dst", month, tomorrow.get(Calendar.DAY_OF_MONTH), 0, 7200000,
                (month + 6) % 12, 1, 0, 7200000));
        try {
            AchievementNotifier.scheduleDailyReminder(context);
            ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
            assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        } finally {
            ScheduleUtils.cancelAll(32, context);
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void stepReminderAlarmAsksTheNotificationServiceForTheReminderOnceTheProfileIsSet() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ScheduleUtils.scheduleDayReminder(context, "test_on", true, "test_days", "test_time", 2359, 15);
        // what the alarm hands the step receiver when it goes off (type 15)
        Intent fired = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        boolean formBefore = StepUtils.counterProcessAlive;
        try {
            useMainStoreFile();
            // profile not set yet ("key_setprofile" defaults to true): no reminder
            new PedometerStepReceiver().onReceive(context, fired);
            assertFalse(reminderAsked());
            UserDataStore.INSTANCE.saveDataWithCommit(context, "key_setprofile", false, true);
            new PedometerStepReceiver().onReceive(context, fired);
            assertTrue(reminderAsked());
        } finally {
            ScheduleUtils.cancelAll(15, context);
            StepUtils.counterProcessAlive = formBefore;
        }
    }

    @Test
    public void keepAliveAlarmsComeBackAtTheRemoteDefaults() {
        boolean formBefore = StepUtils.counterProcessAlive;
        try {
            useMainStoreFile();
            UserDataStore.INSTANCE.saveDataWithCommit(context, "key_should_alive", true, true);
            // the alive check (11) comes back in 30 minutes as an alarm, the frequent one (12) in 7 as a job
            long before = System.currentTimeMillis();
            new PedometerStepReceiver().onReceive(context, ScheduleUtils.createBroadcastIntent(11));
            ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
            long next = -1;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getIntExtra("type", 0) == 11) {
                    next = alarm.getTriggerAtMs();
                }
            }
            assertEquals(before + 30 * 60_000L, next, 5000);
            new PedometerStepReceiver().onReceive(context, ScheduleUtils.createBroadcastIntent(12));
            android.app.job.JobInfo job = ((android.app.job.JobScheduler) context.getSystemService(
                    Context.JOB_SCHEDULER_SERVICE)).getPendingJob(110 + 12);
            assertEquals(7 * 60_000L + 5000, job.getMaxExecutionDelayMillis());
        } finally {
            ScheduleUtils.cancelAll(11, context);
            ScheduleUtils.cancelAll(12, context);
            StepUtils.counterProcessAlive = formBefore;
        }
    }

    // Leaving the reminder screen (back, or its close icon): with nothing changed it just closes; after a change
    // (here the repeat days) it asks first and stays, and "discard" closes it without saving.
    @Test
    public void leavingTheReminderScreenAsksOnlyAfterAChange() {
        ReminderSetActivity unchanged = Robolectric.buildActivity(ReminderSetActivity.class,
                new Intent(context, ReminderSetActivity.class)).setup().get();
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());

        ReminderSetActivity changed = Robolectric.buildActivity(ReminderSetActivity.class,
                new Intent(context, ReminderSetActivity.class)).setup().get();
        changed.onDaysSelected(0b1000001);
        changed.onBackPressed();
        assertFalse(changed.isFinishing());
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(changed.isFinishing());
    }

    /** The main store's own file, written without its write times (their key suffix is hidden, ""). */
    private void useMainStoreFile() {
        StepUtils.counterProcessAlive = true;
        StepUtils.deviceContext = null;
        for (BaseDataStore each : new BaseDataStore[]{StepsDataStore.INSTANCE, UserDataStore.INSTANCE,
                SettingsDataStore.INSTANCE, ConfigDataStore.INSTANCE, SessionDataStore.INSTANCE}) {
            each.prefsCache = null;
        }
        UserDataStore.INSTANCE.clearAll(context);
    }

    private boolean reminderAsked() {
        boolean asked = false;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            asked |= started.getComponent() != null
                    && NotificationStepService.class.getName().equals(started.getComponent().getClassName())
                    && "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_SHOW_REMINDER".equals(started.getAction());
        }
        return asked;
    }

    private static long nextTime(int hhmm) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, hhmm / 100);
        c.set(Calendar.MINUTE, hhmm % 100);
        c.set(Calendar.SECOND, 0);
        if (c.getTimeInMillis() < now) {
            c.add(Calendar.DATE, 1);
        }
        return c.getTimeInMillis();
    }
}
