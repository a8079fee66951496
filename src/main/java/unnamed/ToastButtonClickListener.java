package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import stepcounter.pedometer.stepstracker.foodScan.helper.GoalToastController;
import stepcounter.pedometer.stepstracker.foodScan.helper.GoalToastItem;

/**
 * The buttons of the food diary's goal toast: kind 0 (close) and kind 1 (the action, a new goal) both take the toast
 * away and forget its goal event, so the next toast may show; the action then opens the plan that sets a new goal.
 */
public final class ToastButtonClickListener implements Function1<View, Unit> {
    public final GoalToastController controller;
    public final GoalToastItem item;
    public final int kind;

    public ToastButtonClickListener(GoalToastController controller, GoalToastItem item, int kind) {
        this.controller = controller;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke(View view) {
        item.dismiss();
        GoalEventStore.clearLatestGoalEvent(controller.activity);
        controller.toastState.currentItem = null;
        if (kind == 1) {
            controller.activity.showSetGoalDialog(false);
        } else {
            controller.checkAndShowGoalToast();
        }
        return Unit.INSTANCE;
    }
}
