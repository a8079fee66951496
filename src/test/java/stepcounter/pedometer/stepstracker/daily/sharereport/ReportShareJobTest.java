package stepcounter.pedometer.stepstracker.daily.sharereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.data.DateUtils;
import app.dialogs.CameraPermissionDialog;
import app.dailyreport.DailyReportDialog;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import unnamed.DataStoreInitializer;
import unnamed.StepUtils;

/**
 * Part 09: the daily report opens the step report (job 15) and the share page of yesterday (job 16). Both pages stop
 * after that on hidden strings (notes/tests2.md, T-B): the report's extras share one key, the share image's file name is "".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportShareJobTest {

    private Application app;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(app);
        // the main screen, which shows the report, dies in its onCreate (notes/tests.md): a plain host shows it here
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The daily report as MainActivity shows it, then a tap on one of its buttons: the screen that tap starts. */
    private Intent tapOnDailyReport(int id) {
        DailyReportDialog report = new DailyReportDialog(host, "");
        report.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(report.isShowing());
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.DailyReportDialog) {
                f.requireView().findViewById(id).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** The back key closes the report (BackPressDismissCallback kind 0, as the report registers it). */
    @Test
    public void backKeyClosesTheReport() {
        DailyReportDialog report = new DailyReportDialog(host, "");
        report.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof unnamed.DailyReportDialog) {
                ((ComponentDialog) ((unnamed.DailyReportDialog) f).getDialog()).getOnBackPressedDispatcher().onBackPressed();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(report.isShowing());
    }

    @Test
    public void historyOpensTheStepReport() {
        Intent report = tapOnDailyReport(R.id.fl_history);
        assertEquals(ReportDetailActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void shareOpensTheSharePageOfYesterday() {
        Intent sharePage = tapOnDailyReport(R.id.fl_share);
        assertEquals(ShareReportActivity.class.getName(), sharePage.getComponent().getClassName());

        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class, sharePage).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the daily-report card (type 0), dated yesterday
        assertEquals(DateUtils.getFullDateFormat(app).format(System.currentTimeMillis() - 86_400_000L),
                ((TextView) share.findViewById(R.id.cs_tv_date)).getText().toString());
    }

    /** The cards of the share page's pager lie behind its numbers: yesterday's date is drawn over the card shown. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSharePageDrawsItsNumbersOverTheCard() throws Exception {
        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class,
                tapOnDailyReport(R.id.fl_share)).setup().get();
        for (int i = 0; i < 40; i++) {   // the cards are decoded on threads
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = share.findViewById(R.id.view_root);
        Bitmap shown = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shown));
        share.findViewById(R.id.cs_tv_date).setVisibility(View.INVISIBLE);
        Bitmap withoutDate = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(withoutDate));
        assertFalse(shown.sameAs(withoutDate));
    }

    /** Swiped to the second card, the second dot alone is lit. */
    @Test
    public void theDotOfTheCardShownIsTheOneLit() {
        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class,
                tapOnDailyReport(R.id.fl_share)).setup().get();
        ((ViewPager2) share.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView dots = share.findViewById(R.id.rv_point);
        assertEquals(0.4f, dots.getChildAt(0).getAlpha(), 0.01f);
        assertEquals(1f, dots.getChildAt(1).getAlpha(), 0.01f);
    }

    /** The share card's photo pinched apart between two fingers grows about the point between them. */
    @Test
    public void pinchZoomsThePhotoAboutThePointBetweenTheFingers() {
        stepcounter.pedometer.stepstracker.view.BgViewRoundCorner photo =
                new stepcounter.pedometer.stepstracker.view.BgViewRoundCorner(host, null);
        photo.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        photo.layout(0, 0, 300, 300);
        photo.setImage(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        photo.onTouch(photo, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        photo.onTouch(photo, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 200));
        photo.onTouch(photo, twoFingers(MotionEvent.ACTION_MOVE, 75, 225));   // 1.5 times as far apart
        float[] values = new float[9];
        photo.getDrawMatrix().getValues(values);
        assertEquals(1.5f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(-75f, values[Matrix.MTRANS_X], 0.01f);   // (150, 150) stays where it was
        assertEquals(-75f, values[Matrix.MTRANS_Y], 0.01f);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = 150;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The share page's camera dialog, once the system no longer asks: its button leads to the app's settings. */
    @Test
    public void cameraDialogLeadsToTheAppSettings() {
        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class,
                tapOnDailyReport(R.id.fl_share)).setup().get();
        CameraPermissionDialog dialog = CameraPermissionDialog.newInstance(true);
        dialog.showSafely(share.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
