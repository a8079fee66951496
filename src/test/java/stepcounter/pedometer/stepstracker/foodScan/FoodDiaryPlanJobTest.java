package stepcounter.pedometer.stepstracker.foodScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import app.support.StepUtils;
import stepcounter.pedometer.stepstracker.foodScan.helper.ScanHistoryNewHeaderHelper;
import stepcounter.pedometer.stepstracker.foodScan.model.CalorieGoalCalculator;
import stepcounter.pedometer.stepstracker.foodScan.model.DailyCalorieGoal;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGenerateActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;
import unnamed.ContextSuspendTaskKt;
import unnamed.CountFoodRecordsCoroutineKt;
import unnamed.DateItem;
import unnamed.DateUtils;
import unnamed.DietPreferenceFragment;
import unnamed.GoalNotifier;
import unnamed.GoalRecord;
import unnamed.GoalRecordHelper;
import unnamed.GoalSelectionFragment;
import unnamed.RecentAnalysisLoader;
import unnamed.SaveFoodResultCoroutineKt;
import unnamed.TargetWeightFragment;
import unnamed.WeightPickerDialog2;

/** Part 07, job 13: the weight-loss plan guide, the plan it makes, and the food diary's day against it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoodDiaryPlanJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appContext() {
        MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T> T await(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope,
            kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Taps the first answer of the page's list, then "next". */
    private static void answer(FoodScanPlanPrepareActivity guide, boolean pickFirst) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        if (pickFirst) {
            RecyclerView list = guide.currentFragment().requireView().findViewById(R.id.rv_list);
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(0).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((View) guide.nextView.getValue()).performClick();
    }

    // Job 13: the plan guide as the diary's "set a goal" opens it: "lose weight", the profile, a target one step
    // under today's weight, the speed, the features, a diet and an activity level; its end makes the plan
    // (FoodScanPlanGenerateActivity), which is today's calorie goal. A meal the scan records is the day's diary
    // entry (and its week-strip dot), and the diary's header counts it as eaten against that goal.
    @Test
    public void planGuideMakesTodaysGoalAndTheDiaryCountsAMealAgainstIt() throws Exception {
        FoodScanPlanPrepareActivity.finishRequested = false;
        FoodScanPlanPrepareActivity guide = Robolectric.buildActivity(FoodScanPlanPrepareActivity.class,
                new Intent(app, FoodScanPlanPrepareActivity.class)).setup().get();
        assertTrue(guide.currentFragment() instanceof GoalSelectionFragment);
        answer(guide, true);                       // lose weight
        assertEquals(Integer.valueOf(0), guide.viewModel.goalType.getValue());
        // the profile's height row opens the height sheet; the height picked there comes back to the page
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        guide.currentFragment().requireView().findViewById(R.id.row_height).performClick();
        ShadowLooper.idleMainLooper();
        WeightPickerDialog2 heightSheet = (WeightPickerDialog2) guide.getSupportFragmentManager()
                .findFragmentByTag(WeightPickerDialog2.class.getSimpleName());
        heightSheet.getPrimaryPicker().setValue(25);   // the sheet's minimum
        heightSheet.requireView().findViewById(R.id.tv_positive).performClick();
        assertEquals(25f + heightSheet.getSecondaryPicker().getValue() / 10f, guide.viewModel.height.getValue(), 0.01f);
        // the target page's picker and the kept target agree at any height (or each moves the other without end)
        int[] changes = {0};
        guide.viewModel.targetWeight.observeForever(target -> assertTrue("the target keeps moving", ++changes[0] < 100));
        answer(guide, false);                      // profile as it is
        assertTrue(guide.currentFragment() instanceof TargetWeightFragment);
        answer(guide, false);                      // the target the page offers
        float weight = guide.viewModel.weight.getValue();
        assertEquals(weight - 0.1f, guide.viewModel.targetWeight.getValue(), 0.01f);
        answer(guide, false);                      // speed
        answer(guide, false);                      // features
        assertTrue(guide.currentFragment() instanceof DietPreferenceFragment);
        answer(guide, true);                       // first diet
        answer(guide, true);                       // first activity level
        Intent making = shadowOf(guide).getNextStartedActivity();
        assertNotNull(making);
        assertEquals(FoodScanPlanGenerateActivity.class.getName(), making.getComponent().getClassName());

        FoodScanPlanGenerateActivity generate = Robolectric.buildActivity(FoodScanPlanGenerateActivity.class, making).setup().get();
        waitFor(generate::isFinishing);
        Intent made = shadowOf(generate).getNextStartedActivity();
        assertEquals(FoodScanPlanResultActivity.class.getName(), made.getComponent().getClassName());
        // back on the plan page leaves it as an unstarted plan: the plan's notification goes
        FoodScanPlanResultActivity result = Robolectric.buildActivity(FoodScanPlanResultActivity.class, made).setup().get();
        waitFor(() -> !result.isBusy);
        GoalNotifier.notifyGoal(app, true);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        result.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shadowOf(notifications).size() == 0);
        assertTrue(result.isFinishing());
        // (made from the profile: the guide's answers read back as their write time, see notes/tests2.md)
        GoalRecord plan = GoalRecordHelper.findLatestGoal(app);
        assertEquals(DateUtils.today(), plan.date);

        FoodAnalysisResult meal = new FoodAnalysisResult();
        meal.setTitle("Oatmeal");
        meal.setSingleEnergy(450.0);
        long id = await((scope, cont) -> SaveFoodResultCoroutineKt.saveFoodResult(app, meal, cont));
        assertTrue(id > 0);

        // the diary's day as ScanHistoryActivity.loadSelectedDay / refreshHeader read it (the screen itself stops in
        // onCreate: WeekAdapter's colours are Color.parseColor of hidden strings, "")
        long today = DateUtils.today();
        long start = DateUtils.toCalendar(today).getTimeInMillis();
        long dayMs = TimeUnit.DAYS.toMillis(1);
        List<FoodAnalysisResult> day = await((scope, cont) ->
                ContextSuspendTaskKt.fetchFoodHistory(app, start, start + dayMs - 1, (kotlin.coroutines.Continuation) cont));
        assertEquals(1, day.size());
        assertEquals("Oatmeal", day.get(0).getTitle());
        // the week strip's dots (loadWeekDataCounts): yesterday none, today one
        ArrayList<kotlin.Pair<Long, Long>> days = new ArrayList<>();
        days.add(new kotlin.Pair<>(start - dayMs, start - 1));
        days.add(new kotlin.Pair<>(start, start + dayMs - 1));
        List<Integer> counts = await((scope, cont) -> CountFoodRecordsCoroutineKt.countFoodRecords(app, days, cont));
        assertEquals(Arrays.asList(0, 1), counts);
        DailyCalorieGoal goal = await((scope, cont) -> DailyCalorieGoal.Companion.queryLatestByDate(app, today, cont));
        assertNotNull(goal);
        double target = await((scope, cont) -> CalorieGoalCalculator.getTargetCalories(goal, app, cont));
        assertEquals(450.0, await((scope, cont) -> CalorieGoalCalculator.getConsumedCalories(goal, app, cont)), 0.01);
        assertEquals(target - 450.0, await((scope, cont) -> CalorieGoalCalculator.getRemainingCalories(goal, app, cont)), 0.01);
    }

    // The diary's header: "burned" is what the day's steps burned (the first commit's header helper reads
    // queryBurnedCalories), not the 450 kcal eaten. (onCreate stops at WeekAdapter's hidden colours, so the
    // header is made as onCreate makes it.)
    @Test
    public void diaryHeaderShowsTheStepsCaloriesAsBurned() throws Exception {
        GoalRecord goal = new GoalRecord();
        goal.date = DateUtils.today();
        goal.userSetGoal = 2000.0;
        GoalRecordHelper.insertGoalRecord(app, goal);
        FoodAnalysisResult meal = new FoodAnalysisResult();
        meal.setSingleEnergy(450.0);
        await((scope, cont) -> SaveFoodResultCoroutineKt.saveFoodResult(app, meal, cont));
        StepUtils.calories = 120.0;

        ScanHistoryActivity diary = Robolectric.buildActivity(ScanHistoryActivity.class).get();
        diary.goalHeaderHelper = new ScanHistoryNewHeaderHelper(diary, LifecycleOwnerKt.getLifecycleScope(diary), () -> true, diary);
        diary.refreshHeader();
        TextView burned = diary.goalHeaderHelper.rootView.findViewById(R.id.tv_burned_value);
        waitFor(() -> !"0".equals(burned.getText().toString()));   // the layout's "0" until the header is bound
        assertEquals("120", burned.getText().toString());
    }

    // The recent foods list without a cut-off time lists the foods saved so far (here one of last week).
    @Test
    public void recentFoodsWithoutACutOffListTheSavedFoods() throws Exception {
        FoodAnalysisResult meal = new FoodAnalysisResult();
        meal.setTitle("Lentil soup");
        meal.setSingleEnergy(300.0);
        meal.setCreateTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7));
        await((scope, cont) -> SaveFoodResultCoroutineKt.saveFoodResult(app, meal, cont));
        List<FoodAnalysisResult> recent = await((scope, cont) -> new RecentAnalysisLoader(app, null).load(cont));
        assertTrue(recent.size() + " listed", recent.stream().anyMatch(r -> "Lentil soup".equals(r.getTitle())));
    }

    // A finish request closes the plan questions once; opened again later, they stay open.
    @Test
    public void aFinishRequestClosesThePlanQuestionsOnce() {
        FoodScanPlanPrepareActivity.finishRequested = true;
        assertTrue(Robolectric.buildActivity(FoodScanPlanPrepareActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(FoodScanPlanPrepareActivity.class).setup().get().isFinishing());
    }

    // The diary's date strip from yesterday's first record: yesterday and today can be chosen, tomorrow cannot.
    @Test
    public void dateStripDisablesOnlyTheDaysAhead() throws Exception {
        ScanHistoryActivity diary = Robolectric.buildActivity(ScanHistoryActivity.class).get();
        diary.setEarliestRecordDate(Calendar.getInstance());
        diary.getEarliestRecordDate().add(Calendar.DAY_OF_YEAR, -1);
        List<DateItem> days = await((scope, cont) -> ScanHistoryActivityGenerateDateList2Kt.generateDateList(diary, cont));
        assertEquals(Arrays.asList(false, false, true),
                Arrays.asList(days.get(0).isDisable(), days.get(1).isDisable(), days.get(2).isDisable()));
    }
}
