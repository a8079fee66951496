package stepcounter.pedometer.stepstracker.foodScan.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;
import stepcounter.pedometer.stepstracker.foodScan.utils.CheckWeightTargetKt;
import unnamed.DateUtils;
import unnamed.GoalRecord;
import unnamed.GoalRecordHelper;
import unnamed.GoalSpeedConfigFragment;
import unnamed.HostActivity;
import unnamed.SpeedGoalState;
import unnamed.StepUtils;

/**
 * Part 07 rules under job 13: the plan's daily calories (Mifflin-St Jeor rate x activity, the goal's speed, the safe
 * floor, a goal the user typed), the day the target weight is reached, and when the plan guide asks for a speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalorieGoalRulesTest {

    // speed index 0 slow, 1 steady, 2 fast; activity 1 low (x1.2) ... 3 high (x1.55), negative when found from steps
    private static DailyCalorieGoal goal(GoalType type, float kg, float targetKg, int gender, int activity, int speed,
            int unit, double userSet) {
        return new DailyCalorieGoal(type, kg, targetKg, 180f, 30, gender, activity, speed, 0, unit, userSet,
                0L, 0L, 0L, 0);
    }

    @Test
    public void dailyCaloriesFollowRateActivitySpeedAndTheSafeFloor() {
        // a man of 80 kg, 180 cm, 30: 800 + 1125 - 150 + 5 = 1780 a day at rest, x1.2 = 2136
        assertEquals(2136.0, goal(GoalType.HOLD_WEIGHT, 80f, 80f, 0, 1, 1, 0, 0).calculateDailyCalories(), 0.0);
        assertEquals(2136.0 - 825, goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 1, 0, 0).calculateDailyCalories(), 0.0);
        assertEquals(2136.0 + 300, goal(GoalType.GAIN_WEIGHT, 80f, 86f, 0, 1, 0, 0, 0).calculateDailyCalories(), 0.0);
        // losing fast would leave 1036: a man is kept at 1300
        assertEquals(1300.0, goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 2, 0, 0).calculateDailyCalories(), 0.0);
        // an activity level found from the steps (negative) counts as the level itself: 1780 x 1.55
        assertEquals(2759.0, goal(GoalType.HOLD_WEIGHT, 80f, 80f, 0, -3, 1, 0, 0).calculateDailyCalories(), 0.0);
        // a woman of 60 kg: 600 + 1125 - 150 - 161 = 1414, x1.2 = 1696.8, fast loss -> kept at 1000
        assertEquals(1697.0, goal(GoalType.HOLD_WEIGHT, 60f, 60f, 1, 1, 1, 0, 0).calculateDailyCalories(), 0.0);
        assertEquals(1000.0, goal(GoalType.LOSE_WEIGHT, 60f, 55f, 1, 1, 2, 0, 0).calculateDailyCalories(), 0.0);
        // a goal the user typed wins, rounded half up
        assertEquals(1851.0, goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 2, 0, 1850.5).calculateDailyCalories(), 0.0);
    }

    private static long daysUntil(Date date) {
        Calendar today = Calendar.getInstance();
        return Math.round((date.getTime() - today.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    @Test
    public void targetDateFollowsTheWeeklySpeedInTheUsersUnit() {
        // 6 kg at 0.75 kg a week: 8 weeks
        assertEquals(56, daysUntil(goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 1, 0, 0).getTargetDate()));
        assertEquals(-0.75, goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 1, 0, 0).getWeeklyWeightChange(), 0.0);
        // in lb: 176.4 -> 163.1 lb at 1.5 lb a week = 62.07 days, so 63
        assertEquals(63, daysUntil(goal(GoalType.LOSE_WEIGHT, 80f, 74f, 0, 1, 1, 1, 0).getTargetDate()));
        assertEquals(1.0, goal(GoalType.GAIN_WEIGHT, 80f, 86f, 0, 1, 0, 1, 0).getWeeklyWeightChange(), 0.0);
        // a target already reached is still a day away; keeping the weight has no date
        assertEquals(1, daysUntil(goal(GoalType.GAIN_WEIGHT, 80f, 80f, 0, 1, 2, 0, 0).getTargetDate()));
        assertNull(goal(GoalType.HOLD_WEIGHT, 80f, 80f, 0, 1, 1, 0, 0).getTargetDate());
    }

    // The guide asks how fast only when the target differs from today's weight in the unit shown.
    @Test
    public void speedQuestionOnlyForATargetOtherThanTodaysWeight() {
        SpeedGoalState answers = new SpeedGoalState();
        answers.weight.setValue(75f);
        answers.unitType.setValue(1);
        answers.targetWeight.setValue(75f);
        GoalSpeedConfigFragment speed = new GoalSpeedConfigFragment();
        assertFalse(speed.shouldAnimate(answers));
        answers.targetWeight.setValue(74.9f);
        assertTrue(speed.shouldAnimate(answers));
    }

    /** The plan's finish day after a weight is logged (as FoodScanRecorder.recordWeight runs checkWeightTarget). */
    private static long finishAfterWeighing(HostActivity host, float weight, int unit, double startKg, double targetKg)
            throws InterruptedException {
        GoalRecord plan = new GoalRecord();
        plan.date = DateUtils.today();
        plan.startWeightKg = startKg;
        plan.targetWeightKg = targetKg;
        GoalRecordHelper.insertGoalRecord(host, plan);
        UserDataStore.INSTANCE.saveDataWithCommit(host, "key_unit_type", unit, true);
        UserDataStore.INSTANCE.saveDataWithCommit(host, "key_weight", weight, true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CheckWeightTargetKt.checkWeightTarget(host, 0f, cont));
        return GoalRecordHelper.findLatestGoal(host).finishDate;
    }

    // A logged weight (stored in the user's unit) ends the plan once it reaches the target in the plan's direction,
    // compared in that unit to one decimal.
    @Test
    public void planEndsWhenTheWeightReachesTheTargetInItsDirection() throws Exception {
        boolean formBefore = StepUtils.counterProcessAlive;
        try {
            // the main store's own file, written without its write times (their key suffix is hidden, "")
            StepUtils.counterProcessAlive = true;
            StepUtils.deviceContext = null;
            for (BaseDataStore each : new BaseDataStore[]{StepsDataStore.INSTANCE, UserDataStore.INSTANCE,
                    SettingsDataStore.INSTANCE, ConfigDataStore.INSTANCE, SessionDataStore.INSTANCE}) {
                each.prefsCache = null;
            }
            UserDataStore.INSTANCE.clearAll(RuntimeEnvironment.getApplication());
            HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
            long today = DateUtils.today();
            // losing 80 -> 75 kg: 75.1 goes on, 75.0 ends it
            assertEquals(0L, finishAfterWeighing(host, 75.1f, 0, 80.0, 75.0));
            assertEquals(today, finishAfterWeighing(host, 75.0f, 0, 80.0, 75.0));
            // gaining 70 -> 75 kg: 74.9 goes on, 75.04 (75.0) ends it
            assertEquals(0L, finishAfterWeighing(host, 74.9f, 0, 70.0, 75.0));
            assertEquals(today, finishAfterWeighing(host, 75.04f, 0, 70.0, 75.0));
            // in lb the target is 165.3: 166 goes on, 165 ends it
            assertEquals(0L, finishAfterWeighing(host, 166f, 1, 80.0, 75.0));
            assertEquals(today, finishAfterWeighing(host, 165f, 1, 80.0, 75.0));
        } finally {
            StepUtils.counterProcessAlive = formBefore;
        }
    }
}
