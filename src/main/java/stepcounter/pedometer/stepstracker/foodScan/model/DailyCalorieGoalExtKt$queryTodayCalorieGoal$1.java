package stepcounter.pedometer.stepstracker.foodScan.model;

import kotlin.coroutines.Continuation;

import unnamed.ContinuationBase;

/** State of DailyCalorieGoalQueries.queryTodayCalorieGoal between its suspensions. */
public final class DailyCalorieGoalExtKt$queryTodayCalorieGoal$1 extends ContinuationBase {
    public Object L$0;
    public Object L$1;
    public double D$0;
    public int label;
    public Object result;

    @SuppressWarnings("unchecked")
    public DailyCalorieGoalExtKt$queryTodayCalorieGoal$1(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DailyCalorieGoalQueries.queryTodayCalorieGoal(null, null, this);
    }
}
