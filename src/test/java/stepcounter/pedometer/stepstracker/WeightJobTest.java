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
}
