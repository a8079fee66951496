/*
 * Suspending, date-based queries over a DailyCalorieGoal: burned calories, intake calories, intake
 * nutrients and the day's total allowance, plus a synchronous macro-ratio helper. Each intake
 * query turns the goal's query date into a start/end pair with ActivityHelper.dayRange, then runs
 * a FoodIntakeQuery on the Default dispatcher. Burned calories come from the live StepUtils
 * counter for today and from a background task for other dates. queryTodayCalorieGoal chains
 * calculateDailyCalories with queryBurnedCalories. Each suspending method returns its value or
 * COROUTINE_SUSPENDED, and the multi-step ones keep their resume point in the label of their own
 * continuation class.
 */
package stepcounter.pedometer.stepstracker.foodScan.model;

import android.content.Context;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.Calendar;

import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanRecorder;

import unnamed.ActivityHelper;
import unnamed.FoodScanExtKt;
import unnamed.FoodDatabaseManager;
import unnamed.FoodIntakeQuery;
import app.support.StepUtils;
import unnamed.StringResolver;
import unnamed.SwitchDispatcher;
import unnamed.Vec3;

/**
 * DailyCalorieGoal 数据库查询扩展
 */
public abstract class DailyCalorieGoalQueries {

    /**
     * 查询该日期的总消耗卡路里
     */
    public static final Object queryBurnedCalories(
            DailyCalorieGoal goal, Context context, Continuation continuationBase
    ) {
        // For today, the live StepUtils.calories counter is used and returned at once without
        // suspending. Any other date is computed by a background task.
        if (goal.getQueryDate() == ActivityHelper.todayStart()) {
            // Rounded with the same roundHalfUp1 used for intake calories.
            return Double.valueOf(FoodScanExtKt.roundHalfUp1(StepUtils.calories));
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The withContext result is returned as it is and may be COROUTINE_SUSPENDED. The caller
        // then receives the Double when it is resumed.
        return BuildersKt.withContext(
                dispatcher,
                new DailyCalorieGoalExtKt$queryBurnedCalories$2(context, goal, null),
                continuationBase
        );
    }

    /**
     * 查询该日期的总摄入卡路里
     */
    public static final Object queryIntakeCalories(
            DailyCalorieGoal goal, Context context, Continuation continuationBase
    ) {
        DailyCalorieGoalExtKt$queryIntakeCalories$1 continuation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A caller continuation of this exact class with the high bit of label set is a resumption
        // of this call. The bit is cleared and the state reused; otherwise a new continuation
        // wraps the caller.
        if (continuationBase instanceof DailyCalorieGoalExtKt$queryIntakeCalories$1) {
            DailyCalorieGoalExtKt$queryIntakeCalories$1 existing = (DailyCalorieGoalExtKt$queryIntakeCalories$1) continuationBase;
            boolean unflippedMask = true;
            boolean isRewindPass = (existing.label & Integer.MIN_VALUE) != 0;
            if (isRewindPass) {
                existing.label -= Integer.MIN_VALUE;
            } else {
                unflippedMask = false;
            }
            if (unflippedMask) {
                continuation = existing;
            } else {
                continuation = new DailyCalorieGoalExtKt$queryIntakeCalories$1(continuationBase);
            }
        } else {
            continuation = new DailyCalorieGoalExtKt$queryIntakeCalories$1(continuationBase);
        }
        Object result = continuation.result;
        int state = continuation.label;
        switch (state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // dayRange gives the start and end of the goal's query date as a Pair of numbers,
                // computed with a fresh default Calendar.
                Pair range = ActivityHelper.dayRange(
                        goal.getQueryDate(),
                        Calendar.getInstance());
                FoodDatabaseManager repository = FoodDatabaseManager.INSTANCE;
                Object first = range.getFirst();
                // The getClass() calls act as null checks: a missing bound throws
                // NullPointerException here, before any query runs.
                first.getClass();
                long start = ((Number) first).longValue();
                Object second = range.getSecond();
                second.getClass();
                long end = ((Number) second).longValue();
                // Nothing is kept across the suspension, so the spill slots are nulled, and label
                // 1 marks the resume point.
                continuation.L$0 = null;
                continuation.L$1 = null;
                continuation.L$2 = null;
                continuation.label = 1;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                result = BuildersKt.withContext(
                        dispatcher,
                        new FoodIntakeQuery(context, start, end, null, 2),
                        continuation);
                if (result == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            // Resumed after the query: the Number it produced arrives in result, and any failure
            // is rethrown.
            case 1:
                Pair spilledRange = (Pair) continuation.L$2;
                Context spilledContext = (Context) continuation.L$1;
                DailyCalorieGoal spilledGoal = (DailyCalorieGoal) continuation.L$0;
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label is an impossible resume state and throws.
                SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
                return null;
        }
        // The Number is widened to double before rounding, so integer and floating totals are
        // handled the same way.
        return Double.valueOf(FoodScanExtKt.roundHalfUp1(((Number) result).doubleValue()));
    }

    /**
     * 查询该日期的总摄入营养素
     */
    public static final Object toNutrientsPlaceholder(
            DailyCalorieGoal goal, Context context, Continuation continuationBase
    ) {
        DailyCalorieGoalExtKt$queryIntakeNutrients$1 continuation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Same continuation reuse rule as queryIntakeCalories. Its own continuation class means
        // the two queries never share resume state.
        if (continuationBase instanceof DailyCalorieGoalExtKt$queryIntakeNutrients$1) {
            DailyCalorieGoalExtKt$queryIntakeNutrients$1 existing = (DailyCalorieGoalExtKt$queryIntakeNutrients$1) continuationBase;
            boolean unflippedMask = true;
            boolean isRewindPass = (existing.label & Integer.MIN_VALUE) != 0;
            if (isRewindPass) {
                existing.label -= Integer.MIN_VALUE;
            } else {
                unflippedMask = false;
            }
            if (unflippedMask) {
                continuation = existing;
            } else {
                continuation = new DailyCalorieGoalExtKt$queryIntakeNutrients$1(continuationBase);
            }
        } else {
            continuation = new DailyCalorieGoalExtKt$queryIntakeNutrients$1(continuationBase);
        }
        Object result = continuation.result;
        int state = continuation.label;
        switch (state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Same day bounds as the intake-calorie query, so calories and nutrients cover the
                // same period.
                Pair range = ActivityHelper.dayRange(
                        goal.getQueryDate(),
                        Calendar.getInstance());
                FoodDatabaseManager repository = FoodDatabaseManager.INSTANCE;
                Object first = range.getFirst();
                first.getClass();
                long start = ((Number) first).longValue();
                Object second = range.getSecond();
                second.getClass();
                long end = ((Number) second).longValue();
                continuation.L$0 = null;
                continuation.L$1 = null;
                continuation.L$2 = null;
                continuation.label = 1;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                result = BuildersKt.withContext(
                        dispatcher,
                        new FoodIntakeQuery(context, start, end, null, 3),
                        continuation);
                if (result == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                Pair spilledRange = (Pair) continuation.L$2;
                Context spilledContext = (Context) continuation.L$1;
                DailyCalorieGoal spilledGoal = (DailyCalorieGoal) continuation.L$0;
                ResultKt.throwOnFailure(result);
                break;
            default:
                SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
                return null;
        }
        // The query result is cast to a double array whose first three entries are copied in order
        // into a Vec3. An array shorter than three throws ArrayIndexOutOfBoundsException.
        double[] nutrients = (double[]) result;
        return new Vec3(nutrients[0], nutrients[1], nutrients[2]);
    }

    /**
     * 查询该日期的总目标卡路里（目标值加上当日消耗）
     */
    public static final Object queryTodayCalorieGoal(
            DailyCalorieGoal goal, Context context, Continuation continuationBase
    ) {
        DailyCalorieGoalExtKt$queryTodayCalorieGoal$1 continuation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (continuationBase instanceof DailyCalorieGoalExtKt$queryTodayCalorieGoal$1) {
            DailyCalorieGoalExtKt$queryTodayCalorieGoal$1 existing = (DailyCalorieGoalExtKt$queryTodayCalorieGoal$1) continuationBase;
            boolean unflippedMask = true;
            boolean isRewindPass = (existing.label & Integer.MIN_VALUE) != 0;
            if (isRewindPass) {
                existing.label -= Integer.MIN_VALUE;
            } else {
                unflippedMask = false;
            }
            if (unflippedMask) {
                continuation = existing;
            } else {
                continuation = new DailyCalorieGoalExtKt$queryTodayCalorieGoal$1(continuationBase);
            }
        } else {
            continuation = new DailyCalorieGoalExtKt$queryTodayCalorieGoal$1(continuationBase);
        }
        Object result = continuation.result;
        int state = continuation.label;
        double calorieGoal;
        switch (state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The plain goal is computed before suspending and saved in D$0, because locals do
                // not survive the suspension inside queryBurnedCalories.
                calorieGoal = goal.calculateDailyCalories();
                continuation.L$0 = null;
                continuation.L$1 = null;
                continuation.D$0 = calorieGoal;
                continuation.label = 1;
                // For today, queryBurnedCalories returns at once, so the sum is formed in this
                // same call without suspending.
                result = queryBurnedCalories(goal, context, continuation);
                if (result == coroutineSingletons) {
                    return coroutineSingletons;
                }
                break;
            case 1:
                // On resume, the goal comes back from D$0 and result holds the burned calories.
                calorieGoal = continuation.D$0;
                Context spilledContext = (Context) continuation.L$1;
                DailyCalorieGoal spilledGoal = (DailyCalorieGoal) continuation.L$0;
                ResultKt.throwOnFailure(result);
                break;
            default:
                SwitchDispatcher.throwIllegalState(StringResolver.resolve("", ""));
                return null;
        }
        // Example: a goal of 1800 plus 250.3 burned gives 2050.3, so burned calories add to the
        // day's total.
        return Double.valueOf(((Number) result).doubleValue() + calorieGoal);
    }

    /**
     * Synchronous: combines the plain daily goal with the diet preference found for the goal's
     * index, and returns the Vec3 from FoodScanRecorder.calculateRatio unchanged.
     */
    public static final Vec3 toNutrientRatio(DailyCalorieGoal goal, Context context) {
        // getClass() rejects null arguments with NullPointerException before any work is done.
        goal.getClass();
        context.getClass();
        double calorieGoal = goal.calculateDailyCalories();
        DietPreferenceType.Companion preference = DietPreferenceType.Companion;
        int dietPreferenceIndex = goal.getDietPreferenceIndex();
        preference.getClass();
        return FoodScanRecorder.calculateRatio(calorieGoal, DietPreferenceType.findDietPreference(dietPreferenceIndex));
    }
}
