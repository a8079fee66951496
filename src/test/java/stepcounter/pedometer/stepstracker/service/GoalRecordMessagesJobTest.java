package stepcounter.pedometer.stepstracker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.NewRecordAchieveActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import unnamed.DataStoreInitializer;
import unnamed.DateUtils;
import unnamed.StepUtils;

/** Part 02/08, job 5: the new-record screen, and the goal-reached / nearly-goal rules the step notifications follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoalRecordMessagesJobTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void appContext() {
        MyApp.appContext = ctx;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    // Job 5: a new record of today's steps opens the record screen (MainActivity.checkRecordAchievement); it shows
    // today's count, and its close button ends it.
    @Test
    public void newRecordScreenShowsTodaysStepsAndCloses() {
        app.support.StepUtils.steps = 12345;   // what the counter hands the app for today
        NewRecordAchieveActivity screen = Robolectric.buildActivity(NewRecordAchieveActivity.class,
                new Intent(ctx, NewRecordAchieveActivity.class)).setup().get();
        assertEquals("12345", ((TextView) screen.findViewById(R.id.tv_step_count)).getText().toString());
        screen.findViewById(R.id.iv_close).performClick();
        assertTrue(screen.isFinishing());
    }

    // The record screen's confetti goes when its three seconds are over, so no piece stays frozen on the screen.
    @Test
    public void newRecordConfettiGoesWhenItEnds() {
        NewRecordAchieveActivity screen = Robolectric.buildActivity(NewRecordAchieveActivity.class,
                new Intent(ctx, NewRecordAchieveActivity.class)).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(content.findViewWithTag("confetti"));
    }

    // The main store on the first commit's DataStore form: on its SharedPreferences form each value written is
    // overwritten by its write time (TimestampedEditor's hidden suffix "", notes/tests.md).
    private BaseDataStore mainStore(Context context) {
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(context);
        DataStoreInitializer.INSTANCE.clearAll(context);
        return StepUtils.getStore(context);
    }

    // NotificationStepService.updateSteps posts "goal reached" when checkGoalReached answers the goal: once a day;
    // consecutive days are counted, a gap starts again at 1.
    @Test
    public void goalReachedCountsOnceADayAndConsecutiveDays() {
        BaseDataStore store = mainStore(ctx);
        long today = DateUtils.today();
        long yesterday = DateUtils.dayOf(System.currentTimeMillis() - 86_400_000L);
        store.saveDataWithCommit(ctx, "key_goal", 8000, false);
        store.saveDataWithCommit(ctx, "key_goal_date", yesterday, false);
        store.saveDataWithCommit(ctx, "key_con_goal_counter", 3, false);

        assertEquals(-1, StepUtils.checkGoalReached(ctx, 7999, "", true));
        assertEquals(8000, StepUtils.checkGoalReached(ctx, 8000, "", true));
        assertEquals(4, store.readData(ctx, "key_con_goal_counter", 0));
        assertEquals(today, store.readData(ctx, "key_goal_date", -1L));
        assertEquals(-1, StepUtils.checkGoalReached(ctx, 9000, "", true));

        long threeDaysAgo = DateUtils.dayOf(System.currentTimeMillis() - 3 * 86_400_000L);
        store.saveDataWithCommit(ctx, "key_goal_date", threeDaysAgo, false);
        assertEquals(8000, StepUtils.checkGoalReached(ctx, 8000, "", true));
        assertEquals(1, store.readData(ctx, "key_con_goal_counter", 0));
    }

    // updateSteps asks getNearlyGoalRemaining for the "nearly there" message: within 15 % of the goal, not past it,
    // once a day (a second answer the same day is not positive, so nothing is posted).
    @Test
    public void nearlyGoalWithinFifteenPercentOnceADay() {
        BaseDataStore store = mainStore(ctx);
        store.saveDataWithCommit(ctx, "key_goal", 10000, false);
        assertNull(StepUtils.getNearlyGoalRemaining(ctx, 8499, 0));
        assertNull(StepUtils.getNearlyGoalRemaining(ctx, 10001, 0));
        assertEquals(Integer.valueOf(1500), StepUtils.getNearlyGoalRemaining(ctx, 8500, 0));
        Integer again = StepUtils.getNearlyGoalRemaining(ctx, 9000, 0);
        assertTrue(again == null || again <= 0);
    }
}
