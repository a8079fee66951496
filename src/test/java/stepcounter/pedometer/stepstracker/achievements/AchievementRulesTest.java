package stepcounter.pedometer.stepstracker.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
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
import app.backup.DailyUsage;
import app.data.DateUtils;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.MyApp;
import unnamed.AchievementNotifier;
import unnamed.BaseListAdapter;
import unnamed.DataStoreInitializer;
import unnamed.Milestone;
import unnamed.StepHistoryManager;
import unnamed.StepUtils;
import unnamed.StoreGroup;

/** Job 14 rules: which unlock screen the main screen opens for new levels, and that a shown level is not offered again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the stores on their DataStore forms, as in AchievementsJobTest (the SharedPreferences forms collide)
        MyApp.appContext = app;
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(app);
        for (StoreGroup group : new StoreGroup[] {StoreGroup.USER, StoreGroup.COUNTER, StoreGroup.SECONDARY, StoreGroup.SETTINGS}) {
            if (group.isDataStoreMissing()) {
                group.dataStore = PreferenceDataStoreFactory.INSTANCE.create(
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(app, group.name));
            }
            group.clearAll(app);   // the stores outlive a test of this class
        }
        DataStoreInitializer.INSTANCE.clearAll(app);
        history();
        BaseListAdapter.reload(app);
    }

    private void history(int... stepsFromToday) {
        List<DailyUsage> days = new ArrayList<>();
        for (int i = 0; i < stepsFromToday.length; i++) {
            long key = DateUtils.millisToDateKey(System.currentTimeMillis() - i * 86_400_000L);
            DailyUsage usage = new DailyUsage(app, -1L, key, null);
            usage.resetHour(app, 10, stepsFromToday[i]);
            usage.syncBuckets();
            days.add(usage);
        }
        StepHistoryManager.applyUpdate(app, days, false, 0);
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
        history(4000, 4000);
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
}
