package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.coroutines.Continuation;

import unnamed.ContinuationBase;

/** State of GoalToastItem.onDateChanged between its suspensions (its canShow check). */
public final class ScanHistoryToastController$GoalToastItem$onDateChanged$1 extends ContinuationBase {
    public final GoalToastItem item;
    public Object L$0;
    public boolean Z$0;
    public int label;
    public Object result;

    @SuppressWarnings("unchecked")
    public ScanHistoryToastController$GoalToastItem$onDateChanged$1(GoalToastItem item, Continuation completion) {
        super(completion);
        this.item = item;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return item.onDateChanged(Z$0, this);
    }
}
