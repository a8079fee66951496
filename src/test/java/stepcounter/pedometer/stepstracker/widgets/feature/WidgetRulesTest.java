package stepcounter.pedometer.stepstracker.widgets.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetSmall;
import stepcounter.pedometer.stepstracker.receiver.PedometerStepReceiver;
import app.data.DateUtils;
import unnamed.StepUtils;

/** Part 03, rules of job 17: which screen a widget tap reuses, and when the step widgets are redrawn. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    @After
    public void userBackAtTheScreen() {
        PedometerStepReceiver.userPresent = true;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {   // the widgets draw on a pool thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View settled(ShadowAppWidgetManager widgets) throws InterruptedException {
        View last = null;
        for (int still = 0, i = 0; still < 10 && i < 200; i++) {   // until no redraw for 200 ms
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            View now = widgets.getViewFor(51);
            still = now != null && now == last ? still + 1 : 0;
            last = now;
        }
        return last;
    }

    private Intent tap(String flag) {
        return new Intent(app, MyWidgetsReceiver.class).setAction(MyWidgetsReceiver.ACTION_WIDGET).putExtra(flag, true);
    }

    // MyWidgetsReceiver reuses the water screen for the water widget's tap only while that screen is on top; a tap
    // meant for the widgets list, with the water screen on top, opens the start screen with the tap's extras; a
    // broadcast of another action opens nothing.
    @Test
    public void aTapReusesTheScreenOnTopOnlyWhenItIsTheTappedWidgetsScreen() {
        Robolectric.buildActivity(DrinkWaterActivity.class, new Intent(app, DrinkWaterActivity.class)).setup();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        MyWidgetsReceiver receiver = new MyWidgetsReceiver();

        SystemClock.sleep(1500);
        receiver.onReceive(app, tap(MyWidgetsReceiver.EXTRA_FROM_WIDGETS_DRINK));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(DrinkWaterActivity.class.getName(), open.getComponent().getClassName());

        SystemClock.sleep(1500);
        receiver.onReceive(app, tap(MyWidgetsReceiver.EXTRA_FROM_WIDGETS_LIST));
        open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SplashInActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra(MyWidgetsReceiver.EXTRA_FROM_WIDGETS_LIST, false));

        SystemClock.sleep(1500);
        receiver.onReceive(app, tap(MyWidgetsReceiver.EXTRA_FROM_WIDGETS_DRINK).setAction(Intent.ACTION_VIEW));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // The step service's status broadcast (StepUtils.broadcastStatus) redraws the placed step widgets through
    // AppWidgetsUpdateReceiver, but not while the screen is locked (PedometerStepReceiver.userPresent), and the same
    // steps, time and calories again within 30 s are not drawn again.
    @Test
    public void statusRedrawsStepWidgetsOnlyWhenTheUserIsPresentAndTheNumbersChanged() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        widgets.setAlwaysRecreateViewsDuringUpdate(true);   // each redraw makes a new view
        ComponentName component = new ComponentName(app, PedometerStepAppWidget1.class);
        widgets.bindAppWidgetId(51, component);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {51});
        for (BroadcastReceiver provider : shadowOf(app).getReceiversForIntent(update)) {
            if (provider instanceof PedometerStepAppWidget1) provider.onReceive(app, update);
        }
        View placed = settled(widgets);
        assertNotNull(placed);

        PedometerStepReceiver.userPresent = false;   // as LOCKED_BOOT_COMPLETED leaves it
        status(4321);
        await(() -> widgets.getViewFor(51) != placed);
        assertSame("no redraw while the screen is locked", placed, widgets.getViewFor(51));

        PedometerStepReceiver.userPresent = true;    // ACTION_USER_PRESENT
        status(4321);
        await(() -> "4321".equals(steps(widgets)));
        assertEquals("4321", steps(widgets));
        View drawn = settled(widgets);

        status(4321);
        await(() -> widgets.getViewFor(51) != drawn);
        assertSame("the same numbers are not drawn again", drawn, widgets.getViewFor(51));

        status(4400);
        await(() -> "4400".equals(steps(widgets)));
        assertEquals("4400", steps(widgets));
        assertNotEquals(drawn, widgets.getViewFor(51));
    }

    private void status(int steps) {
        StepUtils.steps = steps;
        StepUtils.seconds = 1800;
        StepUtils.calories = 180.5;
        StepUtils.broadcastStatus(app, DateUtils.today(), steps, 1800, 180.5, 3.0, false, false, false, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String steps(ShadowAppWidgetManager widgets) {
        return ((TextView) widgets.getViewFor(51).findViewById(R.id.aab_tv_steps)).getText().toString();
    }

    // The unlocked small step widget draws today's count in its ring on the widget's dark background: the count's
    // pixels are light, so it can be read there.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSmallWidgetsCountIsReadableOnItsDarkBackground() {
        WidgetsUtil.enableWidgetType(app, "step_s");
        PedometerStepAppWidgetSmall.cachedVersion = 4321;   // today's steps as the status broadcast leaves them
        View widget = PedometerStepAppWidgetSmall.buildViews(app, 200, 200, 200, 200, false).apply(app, new FrameLayout(app));
        Bitmap ring = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.aab_iv_steps_progress)).getDrawable()).getBitmap();
        int side = ring.getWidth(), text = 0, dark = 0;
        for (int y = side * 3 / 10; y < side / 2; y++) {   // the count's band, clear of the ring
            for (int x = side / 5; x < side * 4 / 5; x++) {
                int c = ring.getPixel(x, y);
                if (Color.alpha(c) > 200) text++;
                if (Color.alpha(c) > 200 && Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 0x60) dark++;
            }
        }
        assertTrue("the count is drawn", text > 50);
        assertEquals("no dark count pixels on the dark background", 0, dark);
    }
}
