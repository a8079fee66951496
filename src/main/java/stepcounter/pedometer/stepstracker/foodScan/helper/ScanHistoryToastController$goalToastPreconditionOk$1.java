package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.coroutines.Continuation;

import unnamed.ContinuationBase;

/** State of GoalToastController.checkGoalToastPrecondition between its suspensions (the future-goal check). */
public final class ScanHistoryToastController$goalToastPreconditionOk$1 extends ContinuationBase {
    public final GoalToastController controller;
    public boolean Z$0;
    public int label;
    public Object result;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$goalToastPreconditionOk$1(GoalToastController controller, Continuation completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return GoalToastController.checkGoalToastPrecondition(controller, Z$0, this);
    }
}
