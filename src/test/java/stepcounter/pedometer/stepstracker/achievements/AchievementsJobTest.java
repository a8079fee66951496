package stepcounter.pedometer.stepstracker.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import achievementui.AchievementItem;
import app.achievement.Achievement;
import app.achievement.AchievementUtils;
import app.backup.DailyUsage;
import app.data.DateUtils;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import unnamed.AchievementNotifier;
import unnamed.BaseListAdapter;
import unnamed.DataStoreInitializer;
import unnamed.DaysOption;
import unnamed.DurationItem;
import unnamed.Milestone;
import unnamed.StepHistoryManager;
import unnamed.StepUtils;
import unnamed.StoreGroup;

/** Part 08, job 14: the achievement list shows the levels the step history has reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AchievementsJobTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        useDataStoreForms(app);
        BaseListAdapter.reload(app);
    }

    /**
     * The levels' store (AppUtils4.getPreference) reads MyApp.appContext. The stores on their DataStore forms, emptied
     * (they outlive a test of a class): the first read of a store group without one moves the app to the
     * SharedPreferences forms, where a stored level reads back as the write's time (TimestampedEditor's hidden
     * suffix "": Achievement.refresh throws at once).
     */
    static void useDataStoreForms(Application app) {
        MyApp.appContext = app;
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(app);
        for (StoreGroup group : new StoreGroup[] {StoreGroup.USER, StoreGroup.COUNTER, StoreGroup.SECONDARY, StoreGroup.SETTINGS}) {
            if (group.isDataStoreMissing()) {
                group.dataStore = PreferenceDataStoreFactory.INSTANCE.create(
                        () -> PreferenceDataStoreFile.preferencesDataStoreFile(app, group.name));
            }
            group.clearAll(app);
        }
        DataStoreInitializer.INSTANCE.clearAll(app);
    }

    static void history(Application app, int... stepsFromToday) {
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

    @Test
    public void dailyStepLevelsUpToTheBestDayShowAsReached() {
        history(app, 4000, 12000);   // best day 12,000 steps
        // the home screen's check on resume stores the levels reached (MainActivity.showAchievementsIfAny); the list
        // is built from the stored levels
        AchievementUtils.getNewReachedAchievementList(app);

        AchievementListUiActivity screen = Robolectric.buildActivity(AchievementListUiActivity.class,
                new Intent(app, AchievementListUiActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RecyclerView list = screen.findViewById(R.id.rv_achievements);
        List<Boolean> dailyReached = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            AchievementItem item = (AchievementItem) row;
            if (item.getItemType() == 0 && item.getTypeId() == Achievement.TYPE_DAILY_STEPS) {
                dailyReached.add(item.getReached());
            }
        }
        // 3K, 7K, 10K reached; 14K not yet
        assertEquals(Arrays.asList(true, true, true, false), dailyReached.subList(0, 4));
        // the streak rows are the first commit's kind, its levels DaysOption's
        Achievement streak = Achievement.create(app, Achievement.TYPE_CONSECUTIVE_DAYS);
        assertEquals(DaysOption.Streak3Days.id, ((DurationItem) streak.items.get(0)).id);
    }

    @Test
    public void severalNewLevelsShowEachOnItsPageOfTheCombinedUnlockScreen() throws Exception {
        history(app, 12000, 3000, 3000);   // level 1, daily steps 10K and 10 km walked at once
        ArrayList<MultiAchItem> items = new ArrayList<>();
        for (Achievement a : AchievementUtils.getNewReachedAchievementList(app)) {
            items.add(new MultiAchItem(a.type, a.value));   // as MainActivity.showAchievementsIfAny builds them
        }
        // the list under the key the screen reads (start() puts its other extras under the same hidden key here)
        java.lang.reflect.Field key = GetMultiAchievementUiActivity.class.getDeclaredField("EXTRA_ACH_LIST");
        key.setAccessible(true);
        Intent intent = new Intent(app, GetMultiAchievementUiActivity.class).putParcelableArrayListExtra((String) key.get(null), items);

        // the pages are sized to the screen's video area and laid out in the pager
        GetMultiAchievementUiActivity screen = Robolectric.buildActivity(GetMultiAchievementUiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        androidx.viewpager2.widget.ViewPager2 pager = screen.findViewById(R.id.vp_ach);
        assertEquals(3, pager.getAdapter().getItemCount());
    }

    // The first new level has a video (a milestone) that is not on the device: its picture shows, and the other
    // pages can still be swiped to
    @Test
    public void theUnlockPagesSwipeWhenTheFirstVideoIsMissing() throws Exception {
        ArrayList<MultiAchItem> items = new ArrayList<>(Arrays.asList(
                new MultiAchItem(Achievement.TYPE_MILESTONE, Milestone.FirstWalk.ordinal()),
                new MultiAchItem(Achievement.TYPE_MILESTONE, Milestone.FirstReachDrink.ordinal())));
        java.lang.reflect.Field key = GetMultiAchievementUiActivity.class.getDeclaredField("EXTRA_ACH_LIST");
        key.setAccessible(true);
        Intent intent = new Intent(app, GetMultiAchievementUiActivity.class).putParcelableArrayListExtra((String) key.get(null), items);
        GetMultiAchievementUiActivity screen = Robolectric.buildActivity(GetMultiAchievementUiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((androidx.viewpager2.widget.ViewPager2) screen.findViewById(R.id.vp_ach)).isUserInputEnabled());
    }

    // A claimed milestone starts the reach check (AchievementFeedbackUtils, on a pool thread, up to 10 s), which asks the step
    // service for its unlock notification; the service writes the type's description of currentLevel
    @Test
    public void theUnlockNotificationOfAMilestoneNamesIt() throws Exception {
        assertTrue(AchievementNotifier.unlockAchievement(app, Milestone.FirstReachDrink, false));
        Intent show = null;
        for (int i = 0; i < 500 && (show == null || show.getIntExtra("type", -1) != Achievement.TYPE_MILESTONE); i++) {
            Intent next = shadowOf(app).getNextStartedService();
            if (next == null) Thread.sleep(20); else show = next;
        }
        assertEquals(Milestone.FirstReachDrink.ordinal(), show.getIntExtra("value", -1));
        Achievement milestones = Achievement.create(app, Achievement.TYPE_MILESTONE);
        assertEquals("Milestones: First water goal reached", milestones.getDescription(app, milestones.currentLevel));
    }

    // The unlock screen of a reached level (one with its own unlock art) slides its buttons up into place: the button
    // row ends the animation with no offset left
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theButtonRowEndsTheUnlockAnimationInPlace() throws Exception {
        ArrayList<MultiAchItem> items = new ArrayList<>(Arrays.asList(new MultiAchItem(Achievement.TYPE_MILESTONE, Milestone.FirstWalk.ordinal())));
        java.lang.reflect.Field key = GetMultiAchievementUiActivity.class.getDeclaredField("EXTRA_ACH_LIST");
        key.setAccessible(true);
        Intent intent = new Intent(app, GetMultiAchievementUiActivity.class).putParcelableArrayListExtra((String) key.get(null), items);
        GetMultiAchievementUiActivity screen = Robolectric.buildActivity(GetMultiAchievementUiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, ((android.view.ViewGroup.MarginLayoutParams) screen.findViewById(R.id.ll_ach_state_desc_hasReach).getLayoutParams()).topMargin);
    }
}
