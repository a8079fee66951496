package stepcounter.pedometer.stepstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import app.support.StepDetector;
import app.support.StepUtils;

import stepcounter.pedometer.stepstracker.d.HeartRateDebugActivity;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import unnamed.ExactAlarmDialog;
import unnamed.PreferencesCache;
import unnamed.RepeatDaysDialog;

/** Part 10, jobs 4, 18, 20, 22 and 32: sensitivity and first day of the week; the reminder screen's repeat days picked; feedback text sent by mail; the help list opens a row's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderScreenShowsItsTimeAndTheRepeatDaysPicked() {
        // as the settings tab opens it for the daily step reminder
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class,
                new Intent(app, ReminderSetActivity.class)).setup().get();
        String[] days = app.getResources().getStringArray(2130903043);
        TextView dayList = screen.findViewById(R.id.tv_day_list);
        // the stored time and days are read under hidden keys (""), so what shows first depends on what else
        // was stored there (tests.md); the time row shows a time
        assertTrue(((TextView) screen.findViewById(R.id.iv_reminder_time_content)).getText().toString().contains(":"));

        // the repeat-days dialog hands back Monday to Friday
        screen.onDaysSelected(0b0111110);
        assertEquals(days[1] + ", " + days[2] + ", " + days[3] + ", " + days[4] + ", " + days[5], dayList.getText().toString());
        // Save stops at run time on hidden keys (all ""): see tests.md
    }

    @Test
    public void repeatDaysDialogTurnsATappedDayOnAndHandsItBack() {
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class,
                new Intent(app, ReminderSetActivity.class)).setup().get();
        String[] days = app.getResources().getStringArray(2130903043);
        screen.onDaysSelected(0b0000010);
        screen.findViewById(R.id.rl_day_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RepeatDaysDialog dialog = (RepeatDaysDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RepeatDaysDialog).findFirst().get();
        RecyclerView list = dialog.daysList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Tuesday tapped on beside Monday
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        dialog.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(days[1] + ", " + days[2], ((TextView) screen.findViewById(R.id.tv_day_list)).getText().toString());
    }

    // Android 14: a reminder switched on without exact alarms stays off and asks for them (ReminderSetActivity.checkPermissionAndEnable)
    @Test
    public void reminderAsksForExactAlarmsBeforeItIsSwitchedOn() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ReminderSetActivity screen = Robolectric.buildActivity(ReminderSetActivity.class,
                new Intent(app, ReminderSetActivity.class)).setup().get();
        SwitchCompat enabled = screen.findViewById(R.id.sc_button);
        enabled.setChecked(false);
        enabled.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!enabled.isChecked());
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ExactAlarmDialog));
    }

    @Test
    public void helpListExpandsTheTappedQuestion() {
        InstructionsListActivity.start(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        InstructionsListActivity help = Robolectric.buildActivity(InstructionsListActivity.class, opened).setup().get();
        RecyclerView list = help.findViewById(R.id.instruction_list);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertTrue(adapter.getItemCount() >= 11);
        // row 1 is "how to" under the first header; a tap opens it, a tap on another closes it again
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(help.items.get(1).isExpanded());
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(help.items.get(2).isExpanded());
        assertTrue(!help.items.get(1).isExpanded());
        assertEquals(app.getString(R.string.how_to_ins_title), help.items.get(1).getTitle().toString());
    }

    @Test
    public void feedbackTextGoesOutByMail() {
        MyFeedbackSendActivity feedback = Robolectric.buildActivity(MyFeedbackSendActivity.class,
                new Intent(app, MyFeedbackSendActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.et_input)).setText("Steps stop at night");
        feedback.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Steps stop at night"));
    }

    @Test
    public void debugConsoleKeepsTheHourInADayAndOpensItsPages() {
        // as the settings' debug entry opens it; the added steps are stored as hours read back under a hidden key
        DebugStepConfigActivity console = Robolectric.buildActivity(DebugStepConfigActivity.class).setup().get();
        EditText hour = console.findViewById(R.id.et_hour);
        hour.setText("30");
        console.findViewById(R.id.btn_add).performClick();
        assertEquals("12", hour.getText().toString());
        console.findViewById(R.id.btn_debug_heart_rate_doc).performClick();
        assertEquals(HeartRateDebugActivity.class.getName(),
                shadowOf(console).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugConsoleOutlivesARotationWithItsWidgetGuideOpen() {
        // a configuration change destroys the console while the widget guide sheet is up; the new one shows it again
        org.robolectric.android.controller.ActivityController<DebugStepConfigActivity> console =
                Robolectric.buildActivity(DebugStepConfigActivity.class).setup();
        console.get().findViewById(R.id.btn_debug_widget_howtoaddwidget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        console.recreate();
        assertTrue(console.get().getSupportFragmentManager().getFragments().get(0) instanceof unnamed.WidgetGuideDialog2);
    }

    /** Steps the accelerometer fallback finds in 10 s of walking at 2 Hz whose magnitude swings by 1 m/s2. */
    private static int stepsAt(float sensitivity) {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        StepDetector detector = new StepDetector(-1);
        detector.setSensorType(Sensor.TYPE_ACCELEROMETER);
        detector.setSensitivity(sensitivity);
        int steps = 0;
        for (long t = 20; t <= 10000; t += 20) {
            float z = (float) (9.81 + Math.sin(4 * Math.PI * t / 1000.0));
            StepDetector.StepEvent step = detector.processAccelerometer(accelerometer, SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0f, 0f, z}).setTimestamp(t * 1000000L).build());
            steps += step == null ? 0 : step.steps;
        }
        return steps;
    }

    // The sensitivity row's level reaches the detector as CounterStepService.applySettings turns it into a value
    // (level 1 "Low" 15, level 5 "High" 1.1): a gentle walk is counted at High and not at Low
    @Test
    public void highSensitivityCountsAGentleWalkThatLowDoesNot() {
        assertEquals(20, stepsAt(1.1f), 1);
        assertEquals(0, stepsAt(15f));
    }

    private PreferencesCache mainForm;

    // The first-day row's wheel opens at the day the row shows: OK alone keeps Monday
    @Test
    public void firstDayWheelOpensAtTheStoredDay() {
        // the main store's write times go under a hidden key suffix (""), onto the value: the same file without them
        mainForm = new PreferencesCache(unnamed.StepUtils.getDeviceProtectedContext(app).getSharedPreferences("config", 0), false);
        StepsDataStore.INSTANCE.prefsCache = new java.lang.ref.WeakReference<>(mainForm);
        StepUtils.setFirstDayOfWeek(app, 1);
        SettingListConfigActivity list = Robolectric.buildActivity(SettingListConfigActivity.class,
                new Intent(app, SettingListConfigActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));   // the list takes one tap a second
        rows.findViewHolderForAdapterPosition(7).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, StepUtils.getFirstDayOfWeek(app));
    }

    // Opened with its scroll flag, the list looks for the notification row, which it does not hold: it still opens
    @Test
    public void listOpenedToScrollToARowItLacksStaysOpen() {
        mainForm = new PreferencesCache(unnamed.StepUtils.getDeviceProtectedContext(app).getSharedPreferences("config", 0), false);
        StepsDataStore.INSTANCE.prefsCache = new java.lang.ref.WeakReference<>(mainForm);
        SettingListConfigActivity list = Robolectric.buildActivity(SettingListConfigActivity.class,
                new Intent(app, SettingListConfigActivity.class).putExtra("", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }
}
