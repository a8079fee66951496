package stepcounter.pedometer.stepstracker.foodScan.helper;

import android.view.View;
import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * The coroutine of WeightChangedToastItem.show: the "weight logged" toast stays two seconds, then goes, the diary is
 * told (scanListener 0), and the next toast may show.
 */
public final class ScanHistoryToastController$WeightChangedToastItem$show$1 extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final GoalToastController controller;
    public final WeightChangedToastItem item;
    public int label;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$WeightChangedToastItem$show$1(GoalToastController controller, WeightChangedToastItem item,
            Continuation completion) {
        super(2, completion);
        this.controller = controller;
        this.item = item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) new ScanHistoryToastController$WeightChangedToastItem$show$1(controller, item, completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        return ((ScanHistoryToastController$WeightChangedToastItem$show$1) (Continuation<?>) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            Object waited = DelayKt.delay(2000L, this);
            if (waited == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return waited;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        if (controller.scanListener != null) {
            controller.scanListener.invoke(0);
        }
        View view = item.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        item.view = null;
        controller.touchForwarder = null;
        controller.toastState.currentItem = null;
        controller.checkAndShowGoalToast();
        return Unit.INSTANCE;
    }
}
