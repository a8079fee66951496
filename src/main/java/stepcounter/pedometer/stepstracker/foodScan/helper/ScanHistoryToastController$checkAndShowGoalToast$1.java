package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine of GoalToastController.checkAndShowGoalToast: shows the first toast that may show. */
public final class ScanHistoryToastController$checkAndShowGoalToast$1 extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final GoalToastController controller;
    public int label;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$checkAndShowGoalToast$1(GoalToastController controller, Continuation completion) {
        super(2, completion);
        this.controller = controller;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) new ScanHistoryToastController$checkAndShowGoalToast$1(controller, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((ScanHistoryToastController$checkAndShowGoalToast$1) (Continuation<?>) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            Object shown = controller.toastState.showNext(this);
            if (shown == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return shown;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
