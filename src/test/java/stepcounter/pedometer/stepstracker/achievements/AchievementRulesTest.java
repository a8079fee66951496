package stepcounter.pedometer.stepstracker.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.achievement.Achievement;
import app.achievement.AchievementUtils;
import app.data.StepStore;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import unnamed.AchievementNotifier;
import unnamed.BaseListAdapter;
import unnamed.Milestone;
import unnamed.StepUtils;

/** Job 14 rules: which unlock screen the main screen opens for new levels, and that a shown level is not offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AchievementsJobTest.useDataStoreForms(app);
        BaseListAdapter.reload(app);
    }

    private String opened() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // MainActivity.showAchievementsIfAny (run on resume): one new level opens its unlock screen, several the combined
    // screen; what the unlock screens then do (AchievementManager.onUnlockShown / checkAchievement) keeps each from
    // being offered again
    @Test
    public void newLevelsOpenOneOrTheCombinedUnlockScreenOnceEach() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        Method show = MainActivity.class.getDeclaredMethod("showAchievementsIfAny");
        show.setAccessible(true);
        MainActivity.isActive = true;

        // no steps yet: level 1 alone
        assertTrue((Boolean) show.invoke(main));
        assertEquals(GetAchievementUiActivity.class.getName(), opened());
        AchievementManager.onUnlockShown(app, Achievement.TYPE_LEVEL, 0);
        assertFalse((Boolean) show.invoke(main));
        assertNull(opened());

        // two days of 4,000 steps: daily steps 3K and 5 km walked
        AchievementsJobTest.history(app, 4000, 4000);
        List<Achievement> reached = AchievementUtils.getNewReachedAchievementList(app);
        assertEquals(2, reached.size());
        assertTrue((Boolean) show.invoke(main));
        assertEquals(GetMultiAchievementUiActivity.class.getName(), opened());
        for (Achievement a : reached) {
            AchievementManager.checkAchievement(app, a.type, a.value);
        }
        assertFalse((Boolean) show.invoke(main));
        assertNull(opened());
        MainActivity.isActive = false;
    }

    // The distance kind follows the unit setting (Achievement.newInstance): after a switch to imperial its levels,
    // as the unlock notification and the list name them, are in miles in the same process too
    @Test
    public void distanceLevelsFollowASwitchToImperial() {
        assertEquals("5 km", Achievement.create(app, Achievement.TYPE_DISTANCE).getName(app, 0).toString());
        StepUtils.setUnitType(app, 1, true);
        assertEquals("3 miles", Achievement.create(app, Achievement.TYPE_DISTANCE).getName(app, 0).toString());
    }

    // A milestone is reached by an event, e.g. the first day at the water goal (initDrinkDatas): MilestoneAdapter.claimReward
    // claims it once; the main screen then opens its unlock screen once
    @Test
    public void aMilestoneIsClaimedOnceAndAnnouncedOnce() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        Method show = MainActivity.class.getDeclaredMethod("showAchievementsIfAny");
        show.setAccessible(true);
        MainActivity.isActive = true;
        AchievementUtils.getNewReachedAchievementList(app);
        AchievementManager.onUnlockShown(app, Achievement.TYPE_LEVEL, 0);   // level 1 (no steps) shown before

        assertTrue(AchievementNotifier.unlockAchievement(app, Milestone.FirstReachDrink, false));
        assertFalse(AchievementNotifier.unlockAchievement(app, Milestone.FirstReachDrink, false));
        assertTrue(Achievement.isAchieved(app, Milestone.FirstReachDrink));
        assertTrue((Boolean) show.invoke(main));
        assertEquals(GetAchievementUiActivity.class.getName(), opened());
        AchievementManager.onUnlockShown(app, Achievement.TYPE_MILESTONE, Milestone.FirstReachDrink.ordinal());
        assertFalse((Boolean) show.invoke(main));
        MainActivity.isActive = false;
    }

    // The goal reached on the first recorded day: the home tab's combo check (MainEntranceHelper, on resume) sets the
    // streak the extra-combo page then shows; the badge itself waits for more than two days
    @Test
    public void theExtraComboPageCountsTheStreakOfAShortHistory() {
        AchievementsJobTest.history(app, 7000);
        new MainEntranceHelper(new TodayFragment() {
            @Override
            public Context getContext() {
                return app;
            }
        }).refreshEntrance(false);

        GetExtraComboUiActivity page = Robolectric.buildActivity(GetExtraComboUiActivity.class).setup().get();
        assertEquals("1 day streak", ((TextView) page.findViewById(R.id.tv_combo_title)).getText().toString());
    }

    // The debug screen's total-steps data (DebugAchievementActivity.generateDatas), far above twice the goal: the first
    // record date stored is the earliest day written
    @Test
    public void debugTotalStepsDataStoresItsFirstDay() throws Exception {
        DebugAchievementActivity screen = Robolectric.buildActivity(DebugAchievementActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_debug_ach_total_steps)).setText("100000");
        screen.onClick(screen.findViewById(R.id.btn_debug_ach_data_total_steps));
        Field idle = DebugAchievementActivity.class.getDeclaredField("isIdle");
        idle.setAccessible(true);
        for (int i = 0; i < 400 && !idle.getBoolean(screen); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(StepStore.getDays(app, 0, Long.MAX_VALUE).get(0).day,
                StepUtils.getConfigStore(app).getValue(app, "", Long.MAX_VALUE));
    }

    // The level card's curve (AchievementListUiActivity) is given no end icon on some pages; near the end icon's place
    // the progress still draws
    @Test
    public void theLevelCurveDrawsNearItsEndWithoutAnEndIcon() {
        BezierProgress curve = new BezierProgress(app, null);
        curve.setData(R.drawable.shape_white_dot_8dp, -1, 0.9f, "Lv.1", "", true);
        curve.layout(0, 0, 300, 100);
        curve.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 100, android.graphics.Bitmap.Config.ARGB_8888)));
    }
}
