/*
 * Routes a system back press to one of several screens or dialogs: the constructor stores a kind
 * number and a target object, and handleOnBackPressed casts the target to the type that kind
 * expects and runs its close behaviour. The callback is enabled from construction, so it takes
 * back presses as soon as a dispatcher holds it. Several branches disable a callback and call
 * onBackPressed again on the same dispatcher, so the repeated press goes to the next enabled
 * handler or to the activity's default back behaviour instead of returning here.
 */
package unnamed;

import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;

public final class BackPressDismissCallback extends OnBackPressedCallback {
    /**
     * Picks the branch in handleOnBackPressed; a value with no case makes a back press do nothing.
     */
    public final int kind;
    /**
     * Must match the type cast in the case for kind, or the back press throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void handleOnBackPressed() {
        // Kinds 1, 3, 4, 12, 14-16 and the default (the back keys of DebugAchievementActivity,
        // DebugLocaleGuideActivity, ActionHandler, ManageAccountActivity,
        // EvraNixLanguageActivity, ProfileGuideActivity, ReminderSetActivity, StepLengthSetActy) were cut: no screen
        // makes them; the built screens handle their back key themselves. Kinds 10/13: BackPressDismissCallbackLibraryParts.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DailyReportDialog dailyReportDialog = (DailyReportDialog) obj;
                // Set before dismissSafely, so the flag is already true while the dialog is
                // dismissed.
                dailyReportDialog.closeRequested = true;
                dailyReportDialog.dismissSafely();
                break;
            case 2:
                DebugDrinkDataActivity debugDrinkDataActivity = (DebugDrinkDataActivity) obj;
                // While exitBlocked is true, back only shows a toast and the activity stays open.
                if (debugDrinkDataActivity.exitBlocked) {
                    Toast.makeText(debugDrinkDataActivity, StringResolver.resolve("", ""), 0).show();
                } else {
                    // The activity's own callback is disabled before the press is sent again, so
                    // that press goes past it instead of reaching it a second time.
                    debugDrinkDataActivity.backCallback.setEnabled(false);
                    debugDrinkDataActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 5:
                FeedbackActivityBase feedbackActivityBase = (FeedbackActivityBase) obj;
                feedbackActivityBase.backPressedCallback.setEnabled(false);
                feedbackActivityBase.getOnBackPressedDispatcher().onBackPressed();
                // finish and the analytics event come after the repeated press, so both still run
                // whatever the next handler did.
                feedbackActivityBase.finish();
                CloseableUtils.logAnalyticsEvent(feedbackActivityBase, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                break;
            case 6:
                FoodScanGuideActivity foodScanGuideActivity = (FoodScanGuideActivity) obj;
                CommonUtils4.logEventWithSuffix(foodScanGuideActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), FoodScanUnlocker.getRegionCode());
                foodScanGuideActivity.finish();
                break;
            case 7:
                FoodScanPlanGuideActivity foodScanPlanGuideActivity = (FoodScanPlanGuideActivity) obj;
                CommonUtils4.logEventWithSuffix(foodScanPlanGuideActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), LocaleUtils.format((String) foodScanPlanGuideActivity.getSource().getValue()));
                // This callback disables itself so the repeated press passes on; nothing here
                // enables it again.
                setEnabled(false);
                foodScanPlanGuideActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                FoodScanPlanPrepareActivity foodScanPlanPrepareActivity = (FoodScanPlanPrepareActivity) obj;
                foodScanPlanPrepareActivity.handleBack();
                break;
            case 9:
                FoodScanPlanResultActivity foodScanPlanResultActivity = (FoodScanPlanResultActivity) obj;
                // While isBusy is true the press is consumed and the screen stays.
                if (!foodScanPlanResultActivity.isBusy) {
                    foodScanPlanResultActivity.handleLeave();
                    setEnabled(false);
                    foodScanPlanResultActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 11:
                MainComboDialog mainComboDialog = (MainComboDialog) obj;
                // Only starts the animation with true; the dialog itself is not dismissed here.
                mainComboDialog.runEntranceAnimation(true);
                break;
        }
    }

    public BackPressDismissCallback(Object obj, int i) {
        // true makes the callback enabled from the start.
        super(true);
        this.kind = i;
        this.target = obj;
    }
}
