package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;

/**
 * The buttons of the plan questions: 0 close (back to the previous question, or out of the plan), 1 skip (on without
 * the answer), 2 next (on with the answer).
 */
public final class PrepareClickHandler implements Function1<Object, Object> {
    public final FoodScanPlanPrepareActivity activity;
    public final int kind;

    public PrepareClickHandler(FoodScanPlanPrepareActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object view) {
        BaseAnimatedFragment current = activity.currentFragment();
        switch (kind) {
            case 0:
                if (current != null) {
                    current.onBackClicked();
                }
                activity.handleBack();
                break;
            case 1:
                if (current != null) {
                    current.onSkipClicked();
                }
                activity.goToNextStep(false);
                break;
            default:
                if (current != null && !current.getNextEnable()) {
                    break;
                }
                if (current != null) {
                    current.onContinueClicked();
                }
                activity.goToNextStep(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
