package stepcounter.pedometer.stepstracker.widgets.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment;
import stepcounter.pedometer.stepstracker.provider.DrinkWaterAppWidgetSmall;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget1;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidget3;
import stepcounter.pedometer.stepstracker.provider.PedometerStepAppWidgetSmall;
import unnamed.HostActivity;

/** Part 03, job 17: the home-screen widgets show today's steps after an update and open the app when tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetUpdateJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {   // the providers draw on a pool thread (up to 10 s)
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The launcher places a widget of the provider and sends it APPWIDGET_UPDATE with its id. Robolectric hands an
    // explicit broadcast to every receiver whose filter has the action (all six providers), so the intent goes to the
    // provider instance registered from the manifest alone, as Android delivers it.
    private View place(int id, Class<? extends BroadcastReceiver> provider) throws InterruptedException {
        ComponentName component = new ComponentName(app, provider);
        widgets.bindAppWidgetId(id, component);
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id});
        BroadcastReceiver declared = null;
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(update)) {
            if (provider.isInstance(receiver)) declared = receiver;
        }
        assertNotNull(provider.getSimpleName() + " is declared for APPWIDGET_UPDATE", declared);
        declared.onReceive(app, update);
        await(() -> widgets.getViewFor(id) != null);
        assertNotNull(provider.getSimpleName() + " drew widget " + id, widgets.getViewFor(id));
        return widgets.getViewFor(id);
    }

    private String steps(int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.aab_tv_steps)).getText().toString();
    }

    // Today's steps typed into the edit sheet for today (as the today page opens it) are stored and become the
    // process's count: a placed widget follows at once (the status broadcast -> AppWidgetsUpdateReceiver), and a
    // widget placed afterwards shows them after its update. A tap on such a widget opens the app's start screen.
    @Test
    public void stepWidgetShowsTodaysStepsAfterUpdateAndOpensTheAppOnTap() throws Exception {
        place(21, PedometerStepAppWidget1.class);   // the day's first update reads the stores (see notes: it finds 0)

        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        EditStepsDialogFragment sheet = new EditStepsDialogFragment();
        sheet.setSourceTag("");
        sheet.putArg(System.currentTimeMillis(), EditStepsDialogFragment.KEY_SELECTED_TIME);
        sheet.showFragment(host.getSupportFragmentManager());
        await(() -> sheet.getDialog() != null);
        ((EditText) sheet.getDialog().findViewById(R.id.et_steps)).setText("4321");
        sheet.getDialog().findViewById(R.id.tv_bt_save).performClick();
        await(() -> "4321".equals(steps(21)));
        assertEquals("4321", steps(21));

        View added = place(22, PedometerStepAppWidget3.class);
        await(() -> "4321".equals(steps(22)));
        assertEquals("4321", steps(22));

        added.findViewById(R.id.app_widget_layout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SplashInActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("key_splash_action_widgets", open.getAction());
        assertEquals("old_num", open.getStringExtra("widget_type"));
        assertEquals("lfrom_widget", open.getStringExtra("launch_from"));
    }

    // The small widgets stay locked until a rewarded ad unlocks them: they show the lock, and a tap goes through
    // MyWidgetsReceiver, which opens the widget list when that screen is on top and the start screen otherwise;
    // a second tap within a second is dropped.
    @Test
    public void lockedWidgetTapGoesThroughMyWidgetsReceiver() throws Exception {
        View step = place(31, PedometerStepAppWidgetSmall.class);
        View water = place(32, DrinkWaterAppWidgetSmall.class);
        assertEquals(View.VISIBLE, step.findViewById(R.id.aab_ll_steps_lock).getVisibility());
        assertEquals(View.VISIBLE, water.findViewById(R.id.aab_ll_water_lock).getVisibility());

        SystemClock.sleep(1500);
        step.findViewById(R.id.app_widget_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(SplashInActivity.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(open.getBooleanExtra(MyWidgetsReceiver.EXTRA_FROM_WIDGETS_LIST, false));
        assertEquals("step_s", open.getStringExtra("widget_type"));

        SystemClock.sleep(900);
        water.findViewById(R.id.aab_iv_water_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a tap within a second is dropped", shadowOf(app).getNextStartedActivity());

        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetsListActivity.start(launcher, "main", "tab");
        Robolectric.buildActivity(WidgetsListActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        SystemClock.sleep(1500);
        water.findViewById(R.id.aab_iv_water_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(WidgetsListActivity.class.getName(), open.getComponent().getClassName());
    }
}
