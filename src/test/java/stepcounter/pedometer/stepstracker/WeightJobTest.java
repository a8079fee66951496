package stepcounter.pedometer.stepstracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;
import unnamed.WeightHeightDialog;
import unnamed.WeightPickerDialog;

/** Part 06, job 11: the weight settings list shows unit, weight goal and weight; the weight row opens the weight sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightJobTest {

    @Test
    public void weightRowOpensTheWeightSheet() {
        Application app = RuntimeEnvironment.getApplication();
        WeightSettingActivity screen = Robolectric.buildActivity(WeightSettingActivity.class,
                new Intent(app, WeightSettingActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // taps within a second of the screen's start are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof WeightPickerDialog;
        }
        // picking a weight then stops on the stored settings (TimestampedEditor, tests.md)
        assertTrue(shown);
    }

    /** The weight report's weight-and-height sheet takes the back key over and closes itself through its own dismiss. */
    @Test
    public void backClosesTheWeightAndHeightSheet() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeightHeightDialog sheet = new WeightHeightDialog();
        sheet.showSafely(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
        ((androidx.activity.ComponentDialog) sheet.getDialog()).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    /** The weight report: its BMI scale draws and shows the user's BMI. */
    @Test
    public void weightReportShowsTheBmiScale() {
        WeightReportDetailActivity report = Robolectric.buildActivity(WeightReportDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HealthBMILayout bmi = report.findViewById(R.id.bmi_layout);
        bmi.measure(1080, 400);
        bmi.layout(0, 0, 1080, 400);
        bmi.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(app.chart2.NumberFormatter.formatPlain(report, unnamed.StepUtils.calculateBmi(report), 2),
                ((android.widget.TextView) bmi.findViewById(R.id.tv_bmi_text)).getText().toString());
    }

    /** The BMI scale names the range a BMI falls in (the debug page's BMI field shows it). */
    @Test
    public void bmiScaleNamesTheRangeOfABmi() {
        HealthBMILayout bmi = new HealthBMILayout(RuntimeEnvironment.getApplication(), null);
        assertEquals("Normal", bmi.getLabelForBmi(22f));
    }

    /**
     * The report's change over the last 30 days starts 30 calendar days back: at 00:xx, ten days after summer time
     * began, 30 times 24 hours reached a day further (the 31-day-old 80 kg counted: -10 for -5).
     */
    @Test
    public void weightChangeCoversThirtyDaysAfterASummerTimeStart() {
        TimeZone before = TimeZone.getDefault();
        int raw = (int) ((11 - System.currentTimeMillis() / 3600000L % 24 + 48) % 24 - 12) * 3600000;   // 00:xx summer time
        Calendar day = Calendar.getInstance(new SimpleTimeZone(raw + 3600000, "now"));
        day.add(Calendar.DATE, -10);
        int month = day.get(Calendar.MONTH);
        TimeZone.setDefault(new SimpleTimeZone(raw, "dst", month, day.get(Calendar.DAY_OF_MONTH), 0, 7200000,
                (month + 6) % 12, 1, 0, 7200000));
        try {
            Application app = RuntimeEnvironment.getApplication();
            unnamed.WeightRecordsKt.instanceRef = null;
            day = Calendar.getInstance();
            float[] weights = {70f, 75f, 80f};
            int[] daysBack = {0, 20, 11};
            for (int i = 0; i < 3; i++) {
                day.add(Calendar.DATE, -daysBack[i]);
                unnamed.WeightRecordsKt.insertRecord(app, unnamed.DateUtils.getCalendarDay(day), weights[i]);
            }
            WeightReportDetailActivity report = Robolectric.buildActivity(WeightReportDetailActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("-5", ((android.widget.TextView) report.findViewById(R.id.tv_last30day_value)).getText().toString());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    /** The weight report's change over the last 30 days is the difference of the weights it lists, to one decimal. */
    @Test
    public void weightReportShowsTheMonthsChangeToOneDecimal() {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.WeightRecordsKt.instanceRef = null;   // the records' helper, kept in a static, holds an earlier test's app
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, -3);
        unnamed.WeightRecordsKt.insertRecord(app, day.getTimeInMillis(), 71.1f);
        unnamed.WeightRecordsKt.insertRecord(app, System.currentTimeMillis(), 70.8f);
        WeightReportDetailActivity report = Robolectric.buildActivity(WeightReportDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-0.3", ((android.widget.TextView) report.findViewById(R.id.tv_last30day_value)).getText().toString());
    }

    /**
     * "Log weight" opens the sheet on today's start, the day the save compares with to check today's weight against
     * the goal (the time of the tap never equalled it: an unchanged weight logged today brought no goal check).
     */
    @Test
    public void logWeightOpensTheSheetOnToday() {
        WeightReportDetailActivity report = Robolectric.buildActivity(WeightReportDetailActivity.class).setup().get();
        report.findViewById(R.id.tv_log_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.WeightLogDialog sheet = (unnamed.WeightLogDialog) report.getSupportFragmentManager()
                .findFragmentByTag(unnamed.WeightLogDialog.class.getSimpleName());
        assertEquals(unnamed.DateUtils.todayMillis(), sheet.getSelectedDate());
    }
}
