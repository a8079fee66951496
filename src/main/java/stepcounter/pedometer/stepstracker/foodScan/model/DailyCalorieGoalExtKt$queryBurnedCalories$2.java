package stepcounter.pedometer.stepstracker.foodScan.model;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import stepcounter.pedometer.stepstracker.model.StepInfo;

import unnamed.ActivityHelper;
import unnamed.CommonUtils5;
import unnamed.StepDatabase;

/**
 * Block of DailyCalorieGoalQueries.queryBurnedCalories for a past day: the calories the steps of
 * the goal's query day burned, from the step records.
 */
public final class DailyCalorieGoalExtKt$queryBurnedCalories$2 implements Function2<Object, Continuation<? super Double>, Object> {
    private final Context context;
    private final DailyCalorieGoal goal;

    public DailyCalorieGoalExtKt$queryBurnedCalories$2(Context context, DailyCalorieGoal goal, Continuation<?> completion) {
        this.context = context;
        this.goal = goal;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Double> completion) {
        long dayStart = ActivityHelper.dayRange(goal.getQueryDate(), java.util.Calendar.getInstance()).getFirst();
        StepInfo stepInfo = StepDatabase.queryStepInfo(context, dayStart, null);
        double calories = stepInfo != null ? stepInfo.getCaloriesTotal() : 0.0;
        return Double.valueOf(CommonUtils5.roundHalfUp1(calories));
    }
}
