/*
 * Turns one click into a screen-specific action. Each instance pairs a target object with a kind
 * code, and onSingleClick casts the target to the type that kind expects before acting on it.
 * Actions include playing a finish animation, routing the food-scan flow to the camera or a
 * purchase screen, starting purchases, opening pickers, and forwarding clicks. Kind codes with no
 * case do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanUtils.UnlockStage;
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView;

public final class ClickDispatcher extends BaseClickListener {
    /**
     * Its real type depends on kind. A mismatched pair fails with ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSingleClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            // Makes the frame and the animation visible (0 is View.VISIBLE) and plays the
            // animation once. The SwitchTask3 built from both views runs only after the animation
            // ends.
            case 2:
                View view2 = (View) obj;
                View findViewById = view2.findViewById(R.id.finishedTickerFrameView);
                View findViewById2 = view2.findViewById(R.id.finishedTickerView);
                LottieViewWrapperView lottieViewWrapperView = (LottieViewWrapperView) findViewById2;
                findViewById.setVisibility(0);
                lottieViewWrapperView.setVisibility(0);
                lottieViewWrapperView.playAnimation(false, null);
                SwitchTask3 hideTicker = new SwitchTask3(2, findViewById, lottieViewWrapperView);
                // The callback must return Unit because the setter takes a Kotlin function.
                lottieViewWrapperView.setDoOnAnimEnd(() -> {
                    hideTicker.invoke();
                    return kotlin.Unit.INSTANCE;
                });
                return;
            case 6:
                FoodScanDemoResultFragment foodScanDemoResultFragment = (FoodScanDemoResultFragment) obj;
                Activity hostActivity = foodScanDemoResultFragment.getHostActivity();
                // With no host activity the click is ignored. Otherwise the host is finished after
                // either launch, so back navigation skips this screen.
                if (hostActivity != null) {
                    if (StepUtils.isRemoveAdsSubscribed(hostActivity)) {
                        Intent intent = new Intent(hostActivity, CameraScanActivity.class);
                        StepUtils.startActivitySafe(hostActivity, intent);
                    } else {
                        int iapRequestCode = FoodScanIapNewActivity.REQUEST_CODE;
                        IapLauncher.startFoodScanIap(hostActivity);
                    }
                    hostActivity.finish();
                    return;
                }
                return;
            case 7:
                FoodScanGuideActivity foodScanGuideActivity = (FoodScanGuideActivity) obj;
                // The whole guide-completion flow sits inside this check, so when shouldVibrate()
                // is false the click has no effect.
                if (foodScanGuideActivity.shouldVibrate()) {
                    try {
                        Vibrator vibrator = foodScanGuideActivity.getSystemService(Vibrator.class);
                        // API 26 and up takes the object built by vibrateForDuration. Older
                        // versions take the plain 110 ms duration.
                        if (Build.VERSION.SDK_INT >= 26) {
                            if (vibrator != null) {
                                vibrator.vibrate(NotificationHelper.vibrateForDuration(110L));
                            }
                        } else if (vibrator != null) {
                            vibrator.vibrate(110L);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The preference is written before navigateByStage is called with the
                    // GUIDE_SHOWN stage.
                    StepUtils.boolPref(foodScanGuideActivity, Boolean.TRUE, FoodScanUnlocker.KEY_GUIDE_SHOWN, false);
                    FoodScanUnlocker.navigateByStage(foodScanGuideActivity, UnlockStage.GUIDE_SHOWN);
                    EventLogger.logEventWithSuffix(foodScanGuideActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), LocaleUtils.getLanguageTag());
                    foodScanGuideActivity.finish();
                    return;
                }
                return;
            case 8:
                FoodScanIapActivity foodScanIapActivity = (FoodScanIapActivity) obj;
                String iapEvent = StringResolver.resolve("", "");
                String iapAction = StringResolver.resolve("", "");
                AdapterHub iapAdapterHub = FoodScanIapActivity.adapterHub;
                // The product id is read from the lazy value, which triggers its initialization on
                // first click.
                EventLogger.logEventWithSuffix(foodScanIapActivity, iapEvent, iapAction, LocaleUtils.formatTag((String) foodScanIapActivity.productIdLazy.getValue()));
                foodScanIapActivity.setPurchaseType(2);
                // The third argument is the inverse of billing readiness, so it is true when
                // billing is not yet ready.
                foodScanIapActivity.startPurchase(RemoveAdInfo.DEFAULT_INFO, false, !foodScanIapActivity.isBillingReady());
                return;
            case 9:
                FoodScanIapNewActivity foodScanIapNewActivity = (FoodScanIapNewActivity) obj;
                String iapNewEvent = StringResolver.resolve("", "");
                String iapNewAction = StringResolver.resolve("", "");
                int iapNewRequestCode = FoodScanIapNewActivity.REQUEST_CODE;
                EventLogger.logEventWithSuffix(foodScanIapNewActivity, iapNewEvent, iapNewAction, LocaleUtils.formatTag((String) foodScanIapNewActivity.productIdLazy.getValue()));
                foodScanIapNewActivity.setPurchaseType(2);
                // Unlike kind 8, this uses the activity's own RemoveAdInfo, and the third argument
                // reports whether that item is already purchased.
                boolean purchased = RemoveAdInfo.isPurchased(foodScanIapNewActivity, foodScanIapNewActivity.getRemoveAdInfo());
                foodScanIapNewActivity.startPurchase(foodScanIapNewActivity.getRemoveAdInfo(), false, purchased);
                return;
            case 10:
                WidgetGuideDialog2 widgetGuideDialog = (WidgetGuideDialog2) obj;
                GuideViewModel guideViewModel = widgetGuideDialog.guideViewModel;
                // A missing view model ends in an exception, never a silent return.
                if (guideViewModel != null) {
                    guideViewModel.stateHolder.setValue(0);
                    return;
                } else {
                    ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                    throw null;
                }
            case 12:
                WeightLogDialog weightLogDialog = (WeightLogDialog) obj;
                // The host is resolved separately for logging and for the picker. Each step is
                // skipped if the host is not a HostActivity.
                HostActivity hostActivity2 = weightLogDialog.getHostActivity() instanceof HostActivity ? (HostActivity) weightLogDialog.getHostActivity() : null;
                String weightEvent = StringResolver.resolve("", "");
                String weightAction = StringResolver.resolve("", "");
                if (hostActivity2 != null) {
                    CloseableUtils.logAnalyticsEvent(hostActivity2, weightEvent, weightAction);
                }
                HostActivity hostActivity3 = weightLogDialog.getHostActivity() instanceof HostActivity ? (HostActivity) weightLogDialog.getHostActivity() : null;
                if (hostActivity3 != null) {
                    // The picker starts at the dialog's selected date converted to epoch millis,
                    // with the dialog itself passed as the listener argument.
                    new SelectDateDialogFragment().showDatePicker(hostActivity3, ActivityHelper.toCalendar(weightLogDialog.getSelectedDate()).getTimeInMillis(), weightLogDialog, 256);
                    return;
                }
                return;
            case 14:
                MainComboDialog mainComboDialog = (MainComboDialog) obj;
                Iterable monthItems = mainComboDialog.monthItems;
                if (monthItems != null) {
                    Iterator it = monthItems.iterator();
                    int index = 0;
                    // first month that starts no later than the streak end, or -1
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        }
                        int next = index + 1;
                        // The counter holds the position of the current item. For starts 300, 200,
                        // 100 and streakEndMillis 250, 300 fails, the index becomes 1, then 200
                        // passes and the loop stops at 1.
                        if (((ChartData) it.next()).getStart() <= mainComboDialog.streakEndMillis) {
                            break;
                        }
                        index = next;
                    }
                    // If nothing qualifies, neither scrolling nor selection happens. A missing
                    // recycler skips only the scroll.
                    if (index != -1) {
                        RecyclerView recyclerView = mainComboDialog.monthRecycler;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(index);
                        }
                        mainComboDialog.selectMonth(index);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ((BatteryGuideDialogFragment) obj).handleConfirmClick(view);
                return;
            case 19:
                RemoveAdBackDialog removeAdBackDialog = (RemoveAdBackDialog) obj;
                removeAdBackDialog.logClickEvent(2);
                HostActivity hostActivity4 = removeAdBackDialog.getHostActivity() instanceof HostActivity ? (HostActivity) removeAdBackDialog.getHostActivity() : null;
                // Only a RemoveAdActivity2 host is finished. The dialog is dismissed whatever the
                // host is.
                RemoveAdActivity2 guideActivity = hostActivity4 instanceof RemoveAdActivity2 ? (RemoveAdActivity2) hostActivity4 : null;
                if (guideActivity != null) {
                    guideActivity.finish();
                }
                removeAdBackDialog.dismissSelf();
                return;
            case 27:
                View view7 = ((TodayRecyclerViewAdapter$ViewHolder) obj).clickTarget;
                if (view7 != null) {
                    // Re-dispatches the click to the holder's own click target, so its listener
                    // handles it. A null target is ignored.
                    view7.performClick();
                    return;
                }
                return;
        }
    }
}
