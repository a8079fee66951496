package stepcounter.pedometer.stepstracker.drinkwater.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.WaterRecord;
import unnamed.WaterRecordDao;

/** Part 04, job 6: the water page logs a cup of water for today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterJobTest {

    // lets the page's coroutines (IO) and animations run
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    @Test
    public void openingTheWaterPageLogsACup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the today card's water tap opens the page, which drinks one cup as it opens (loadData -> autoDrink)
        Robolectric.buildActivity(DrinkWaterActivity.class, new Intent(app, DrinkWaterActivity.class)).setup();
        settle(40);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        List<WaterRecord> today = new WaterRecordDao(app).queryByTimeRange(start.getTimeInMillis(), System.currentTimeMillis());
        // the cup is stored; the page's redraw after it stops on the water unit read under a hidden key (tests.md)
        assertEquals(1, today.size());
        assertTrue(today.get(0).waterAmount > 0);
    }

    // Recreated after the cup's animation finished (restoreState, the saved flag under its hidden key ""), the
    // history icon still opens the water history
    @Test
    public void historyOpensAfterThePageIsRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the stores keep the first context they see: afresh, else an earlier case's cup (under the same hidden key
        // as the water unit) stops the page as it opens
        unnamed.StepUtils.deviceContext = null;
        stepcounter.pedometer.stepstracker.datastore.StepsDataStore.INSTANCE.prefsCache = null;
        android.os.Bundle saved = new android.os.Bundle(), page = new android.os.Bundle();
        page.putBoolean("", true);
        saved.putBundle("", page);
        DrinkWaterActivity activity = Robolectric.buildActivity(DrinkWaterActivity.class,
                new Intent(app, DrinkWaterActivity.class)).setup(saved).get();
        settle(10);
        activity.findViewById(stepcounter.pedometer.stepstracker.R.id.iv_history).performClick();
        assertEquals(DrinkWaterHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The settings screen opens over the page while its cup fills (the page pauses the fill) and the page comes back
    // from it: the fill runs on to its end
    @Test
    public void theFillRunsOnAfterReturningFromSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.StepUtils.deviceContext = null;   // the stores afresh, as above
        stepcounter.pedometer.stepstracker.datastore.StepsDataStore.INSTANCE.prefsCache = null;
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);   // frames only as the clock moves
        org.robolectric.android.controller.ActivityController<DrinkWaterActivity> page = Robolectric.buildActivity(
                DrinkWaterActivity.class, new Intent(app, DrinkWaterActivity.class)).create().start().postCreate(null).resume();
        for (int i = 0; i < 200 && page.get().getPercentAnimator() == null; i++) {   // the cup loads off the main thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        page.pause();
        DrinkWaterActivity.setPendingResume(page.get(), true);   // as the settings tap sets it
        page.resume();
        settle(10);
        assertFalse(page.get().getPercentAnimator().isRunning());
    }
}
