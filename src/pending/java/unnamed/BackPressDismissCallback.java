package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.StepLengthSetActy;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanPrepareActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;
import stepcounter.pedometer.stepstracker.pg.DebugLocaleGuideActivity;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

public final class BackPressDismissCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    @Override
    public final void handleOnBackPressed() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DailyReportDialog dailyReportDialog = (DailyReportDialog) obj;
                dailyReportDialog.closeRequested = true;
                dailyReportDialog.dismissSafely();
                break;
            case 1:
                DebugAchievementActivity debugAchievementActivity = (DebugAchievementActivity) obj;
                if (debugAchievementActivity.canExit) {
                    debugAchievementActivity.backCallback.setEnabled(false);
                    debugAchievementActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 2:
                DebugDrinkDataActivity debugDrinkDataActivity = (DebugDrinkDataActivity) obj;
                if (debugDrinkDataActivity.exitBlocked) {
                    Toast.makeText(debugDrinkDataActivity, StringResolver.resolve("", ""), 0).show();
                } else {
                    debugDrinkDataActivity.backCallback.setEnabled(false);
                    debugDrinkDataActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 3:
                ((DebugLocaleGuideActivity) obj).finish();
                break;
            case 4:
                ((ActionHandler) obj).dismiss();
                break;
            case 5:
                FeedbackActivityBase feedbackActivityBase = (FeedbackActivityBase) obj;
                feedbackActivityBase.backPressedCallback.setEnabled(false);
                feedbackActivityBase.getOnBackPressedDispatcher().onBackPressed();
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
                boolean z = FoodScanPlanGuideActivity.isLaunched;
                CommonUtils4.logEventWithSuffix(foodScanPlanGuideActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), LocaleUtils.format((String) foodScanPlanGuideActivity.source.getValue()));
                setEnabled(false);
                foodScanPlanGuideActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                FoodScanPlanPrepareActivity foodScanPlanPrepareActivity = (FoodScanPlanPrepareActivity) obj;
                boolean z2 = FoodScanPlanPrepareActivity.isLaunched;
                foodScanPlanPrepareActivity.handleBack();
                break;
            case 9:
                FoodScanPlanResultActivity foodScanPlanResultActivity = (FoodScanPlanResultActivity) obj;
                if (!foodScanPlanResultActivity.isBusy) {
                    foodScanPlanResultActivity.handleLeave();
                    setEnabled(false);
                    foodScanPlanResultActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 11:
                MainComboDialog mainComboDialog = (MainComboDialog) obj;
                MainComboDialogCompanion companion = MainComboDialog.Companion;
                mainComboDialog.runEntranceAnimation(true);
                break;
            case 12:
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) obj;
                if (manageAccountActivity.canExit) {
                    manageAccountActivity.backCallback.setEnabled(false);
                    manageAccountActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 14:
                EvraNixLanguageActivity evraNixLanguageActivity = (EvraNixLanguageActivity) obj;
                AppHelper appHelper = EvraNixLanguageActivity.Companion;
                SplashInActivity.Companion.getClass();
                SplashInActivity.isPending = false;
                EvraNixLanguageActivity.isGuideFinished = true;
                AppHelper3 appHelper3 = ActivityTracker.holder;
                ConcurrentLinkedDeque concurrentLinkedDeque = (ConcurrentLinkedDeque) appHelper3.data;
                if (concurrentLinkedDeque != null) {
                    // Finish every tracked activity and drop empty entries
                    Iterator it = concurrentLinkedDeque.iterator();
                    while (it.hasNext()) {
                        Activity activity = (Activity) it.next();
                        if (activity == null) {
                            it.remove();
                        } else {
                            it.remove();
                            activity.finish();
                        }
                    }
                    ((ConcurrentLinkedDeque) appHelper3.data).clear();
                }
                evraNixLanguageActivity.finish();
                AdIdProvider dw = AdIdProvider.getInstance();
                Context applicationContext = evraNixLanguageActivity.getApplicationContext();
                if (dw.isEnabled() && dw.initialized) {
                    dw.reset(applicationContext);
                    break;
                }
                break;
            case 15:
                ProfileGuideActivity profileGuideActivity = (ProfileGuideActivity) obj;
                MultiRoleDelegate multiRoleDelegate = ProfileGuideActivity.Companion;
                profileGuideActivity.handleBack();
                break;
            case 16:
                ReminderSetActivity.handleBack((ReminderSetActivity) obj);
                break;
            default:
                StepLengthSetActy stepLengthSetActy = (StepLengthSetActy) obj;
                int i2 = StepLengthSetActy.requestCode;
                if (!stepLengthSetActy.interceptBack()) {
                    stepLengthSetActy.backCallback.setEnabled(false);
                    stepLengthSetActy.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
        }
    }

    public BackPressDismissCallback(Object obj, int i) {
        super(true);
        this.kind = i;
        this.target = obj;
    }
}
