package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivityLoadHistoryDataForDateHasFutureGoal1Kt;

/** Whether a goal starts after today (read on the IO dispatcher): then no goal toast is shown. */
public final class ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1 extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final GoalToastController controller;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1(GoalToastController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) new ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1(controller, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((ScanHistoryToastController$goalToastPreconditionOk$hasFutureGoal$1) (Continuation<?>) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return ScanHistoryActivityLoadHistoryDataForDateHasFutureGoal1Kt.loadHistoryDataForDateHasFutureGoal(controller.activity, this);
    }
}
