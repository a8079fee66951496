package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Part 10 rules under job 18: repeat days as a week mask and the next alarm time of a daily reminder. */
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
        assertEquals("Mon, Tue, Wed, Thu, Fri", StepUtils.joinWeekdays(weekdays, names));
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
