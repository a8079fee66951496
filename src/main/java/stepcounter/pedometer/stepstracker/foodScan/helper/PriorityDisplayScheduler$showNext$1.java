package stepcounter.pedometer.stepstracker.foodScan.helper;

import kotlin.coroutines.Continuation;

import unnamed.ContinuationBase;

/** State of PriorityDisplayScheduler.showNext between its suspensions (an item's canShow). */
public final class PriorityDisplayScheduler$showNext$1 extends ContinuationBase {
    public final PriorityDisplayScheduler scheduler;
    public Object L$0;
    public Object L$1;
    public int label;
    public Object result;

    @SuppressWarnings("unchecked")
    public PriorityDisplayScheduler$showNext$1(PriorityDisplayScheduler scheduler, Continuation completion) {
        super(completion);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return scheduler.showNext(this);
    }
}
