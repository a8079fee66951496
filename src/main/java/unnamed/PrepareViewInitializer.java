package unnamed;

import kotlin.jvm.functions.Function0;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;

/** Finds a button of the plan questions once: 0 close, 1 skip, 2 next. */
public final class PrepareViewInitializer implements Function0<Object> {
    public final FoodScanPlanPrepareActivity activity;
    public final int kind;

    public PrepareViewInitializer(FoodScanPlanPrepareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.iv_close);
            case 1:
                return activity.findViewById(R.id.tv_skip);
            default:
                return activity.findViewById(R.id.tv_next);
        }
    }
}
