package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import unnamed.PriorityItem;

/** The coroutine of GoalToastController.updateGoalToastVisibility: tells the shown toast whether today is shown. */
public final class ScanHistoryToastController$updateGoalToastVisibility$1 extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final PriorityItem item;
    public final boolean visible;
    public int label;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$updateGoalToastVisibility$1(PriorityItem item, boolean visible, Continuation completion) {
        super(2, completion);
        this.item = item;
        this.visible = visible;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) new ScanHistoryToastController$updateGoalToastVisibility$1(item, visible, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((ScanHistoryToastController$updateGoalToastVisibility$1) (Continuation<?>) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            Object done = item.onDateChanged(visible, this);
            if (done == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return done;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
