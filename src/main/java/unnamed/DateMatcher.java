package unnamed;

import kotlin.jvm.functions.Function1;

import stepcounter.pedometer.stepstracker.model.StepInfo;

// Finds the StepInfo of the day held by a DateKeyHolder (mode 1: that day; mode 2: that day with steps or a reset).
public final class DateMatcher implements Function1<Object, Boolean> {

    private final DateKeyHolder holder;
    private final int mode;

    public DateMatcher(DateKeyHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public Boolean invoke(Object item) {
        if (!(item instanceof StepInfo)) return false;
        StepInfo info = (StepInfo) item;
        if (info.mDate != holder.key) return false;
        return mode != 2 || info.getStepsTotal() > 0 || info.getTimeStamp() > 0;
    }
}
