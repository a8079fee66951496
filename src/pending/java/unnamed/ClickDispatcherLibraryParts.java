package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.RadioGroup;


import com.cytevex.widget.picker.NumberPickerView;

import java.util.ArrayList;
import java.util.Objects;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ReminderSetActivity;
import stepcounter.pedometer.stepstracker.SettingListConfigActivity;
import stepcounter.pedometer.stepstracker.StepLengthSetActy;
import stepcounter.pedometer.stepstracker.achievements.AchievementListUiActivity;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;
import stepcounter.pedometer.stepstracker.achievements.MultiAchItem;
import stepcounter.pedometer.stepstracker.achievements.utils.MainEntranceHelper;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanDemoResultFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.foodScan.utils.FoodScanUtils.UnlockStage;
import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment;
import stepcounter.pedometer.stepstracker.view.LottieViewWrapperView;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetPermissionGuideTransparentActivity;

/**
 * Kinds R8 had merged into ClickDispatcher that no screen in the tree sets as its click listener, moved out unchanged:
 * the click handlers of other versions of screens (achievement list, BP record, debug achievements, main
 * screen, entrance, trends, reminder set, time/reminder dialogs, step-goal guide, widget permission
 * guide, ...): the screens in the tree handle these clicks themselves. ClickDispatcher keeps the kinds the tree's
 * screens create (2, 6, 7, 8, 9, 10, 12, 14, 17, 19, 27).
 */
public final class ClickDispatcherLibraryParts extends BaseClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcherLibraryParts(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSingleClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AchievementListUiActivity achievementListUiActivity = (AchievementListUiActivity) obj;
                achievementListUiActivity.finish();
                return;
            case 1:
                BpRecordActivity bpRecordActivity = (BpRecordActivity) obj;
                if (!bpRecordActivity.fromExternal) {
                    CloseableUtils.track(bpRecordActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    AdManager.INSTANCE.getClass();
                    AdManager.showAppOpenAd(bpRecordActivity);
                } else {
                    CloseableUtils.track(bpRecordActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                }
                bpRecordActivity.finish();
                return;
            case 3:
                DebugAchievementActivity debugAchievementActivity = (DebugAchievementActivity) obj;
                int debugRequestCode = DebugAchievementActivity.REQUEST_CODE;
                int findSelectedIndex = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 0, (RadioGroup) debugAchievementActivity.group0.getValue());
                int findSelectedIndex2 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 1, (RadioGroup) debugAchievementActivity.group1.getValue());
                int findSelectedIndex3 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 2, (RadioGroup) debugAchievementActivity.group2.getValue());
                int findSelectedIndex4 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 3, (RadioGroup) debugAchievementActivity.group3.getValue());
                int findSelectedIndex5 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 4, (RadioGroup) debugAchievementActivity.group4.getValue());
                int findSelectedIndex6 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 5, (RadioGroup) debugAchievementActivity.group5.getValue());
                int findSelectedIndex7 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 6, (RadioGroup) debugAchievementActivity.group6.getValue());
                int findSelectedIndex8 = DebugAchievementActivity.findSelectedIndex(debugAchievementActivity, 7, (RadioGroup) debugAchievementActivity.group7.getValue());
                ArrayList arrayList = new ArrayList();
                if (findSelectedIndex >= 0) {
                    arrayList.add(new MultiAchItem(0, findSelectedIndex));
                }
                if (findSelectedIndex2 >= 0) {
                    arrayList.add(new MultiAchItem(1, findSelectedIndex2));
                }
                if (findSelectedIndex3 >= 0) {
                    arrayList.add(new MultiAchItem(2, findSelectedIndex3));
                }
                if (findSelectedIndex4 >= 0) {
                    arrayList.add(new MultiAchItem(3, findSelectedIndex4));
                }
                if (findSelectedIndex5 >= 0) {
                    arrayList.add(new MultiAchItem(4, findSelectedIndex5));
                }
                if (findSelectedIndex6 >= 0) {
                    arrayList.add(new MultiAchItem(5, findSelectedIndex6));
                }
                if (findSelectedIndex7 >= 0) {
                    arrayList.add(new MultiAchItem(6, findSelectedIndex7));
                }
                if (findSelectedIndex8 >= 0) {
                    arrayList.add(new MultiAchItem(7, findSelectedIndex8));
                }
                AdLogger adLogger = GetMultiAchievementUiActivity.adLogger;
                Boolean valueOf = Boolean.TRUE;
                adLogger.getClass();
                AdLogger.logMultiAchievements(debugAchievementActivity, arrayList, valueOf);
                return;
            case 4:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                DrinkWaterHistoryActivity drinkWaterHistoryActivity = (DrinkWaterHistoryActivity) obj;
                AdsInitializer adsInitializer = DrinkWaterHistoryActivity.adsInitializer;
                drinkWaterHistoryActivity.loadHistory();
                return;
            case 5:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                DrinkWaterSettingActivity drinkWaterSettingActivity = (DrinkWaterSettingActivity) obj;
                AdapterHub adapterHub = DrinkWaterSettingActivity.adapterHub;
                if (drinkWaterSettingActivity.keyboardShown) {
                    UiUtils.hideSoftKeyboard(drinkWaterSettingActivity);
                    return;
                } else {
                    drinkWaterSettingActivity.finish();
                    return;
                }
            case 11:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                InstructionsListActivity instructionsListActivity = (InstructionsListActivity) obj;
                String instructionsEvent = StringResolver.resolve("", "");
                String instructionsAction = StringResolver.resolve("", "");
                String instructionsTag = InstructionsListActivity.TAG;
                instructionsListActivity.showInstructions(instructionsEvent, instructionsAction, "");
                if (instructionsListActivity.fromDeepLink) {
                    MyFeedbackSendActivity.feedbackLauncher.getClass();
                    FeedbackLauncher.startFeedbackActivityWithExtras(instructionsListActivity, StringResolver.resolve("", ""), null, "", "", "", instructionsListActivity.sourceId, false);
                    return;
                } else {
                    MyFeedbackSendActivity.feedbackLauncher.getClass();
                    FeedbackLauncher.startFeedbackActivityWithExtras(instructionsListActivity, StringResolver.resolve("", ""), null, "", "", "", instructionsListActivity.sourceId, false);
                    return;
                }
            case 13:
                MainActivity mainActivity = (MainActivity) obj;
                boolean mainForeground = MainActivity.isForeground;
                mainActivity.handleClick();
                return;
            case 15:
                ((MainEntranceHelper) obj).onEntranceClick();
                return;
            case 16:
                MainTrendsFragment mainTrendsFragment = (MainTrendsFragment) obj;
                String trendsTag = MainTrendsFragment.TAG;
                mainTrendsFragment.updateTrendListDecoration();
                return;
            case 18:
                ReminderSetActivity.handleItemSelected((ReminderSetActivity) obj);
                return;
            case 20:
                TimeSelectDialogFragment timeSelectDialogFragment = (TimeSelectDialogFragment) obj;
                boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
                long timeInMillis = timeSelectDialogFragment.selectedCalendar.getTimeInMillis();
                DateSelectDialogFactory dateSelectDialogFactory = DateSelectDialog.factory;
                dateSelectDialogFactory.getClass();
                DateSelectDialog dateSelectDialog = new DateSelectDialog();
                Bundle bundle = new Bundle();
                bundle.putLong(StringResolver.resolve("", ""), timeInMillis);
                dateSelectDialog.setArguments(bundle);
                FragmentManagerHandle hostFragmentManager = timeSelectDialogFragment.getHostFragmentManager();
                hostFragmentManager.getClass();
                dateSelectDialog.showSafely(hostFragmentManager);
                return;
            case 21:
                ReminderTimeDialog reminderTimeDialog = (ReminderTimeDialog) obj;
                View view3 = reminderTimeDialog.startRow;
                if (view3 != null) {
                    Context context = view3.getContext();
                    if (reminderTimeDialog.parentHost == null) {
                        reminderTimeDialog.parentHost = new CalendarHolder(Objects.requireNonNull(context), reminderTimeDialog.startTime);
                        reminderTimeDialog.parentHost.getPicker().setValuesChangeListener(new MultiTargetCallback(reminderTimeDialog, 8));
                        PickerPopup pickerPopup = reminderTimeDialog.parentHost;
                        if (pickerPopup == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        pickerPopup.setOnDismissListener(new DismissListener(reminderTimeDialog, 0));
                    }
                    PickerPopup pickerPopup2 = reminderTimeDialog.parentHost;
                    if (pickerPopup2 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    if (pickerPopup2.isShowing()) {
                        PickerPopup pickerPopup3 = reminderTimeDialog.parentHost;
                        if (pickerPopup3 != null) {
                            pickerPopup3.dismiss();
                        } else {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                    } else {
                        view3.post(new TaskRunnable2(29, reminderTimeDialog, view3, context));
                    }
                }
                return;
            case 22:
                HrReminderDialogFragment hrReminderDialogFragment = (HrReminderDialogFragment) obj;
                View view4 = hrReminderDialogFragment.startRow;
                if (view4 != null) {
                    Context context2 = view4.getContext();
                    if (hrReminderDialogFragment.callbacks == null) {
                        hrReminderDialogFragment.callbacks = new CalendarHolder(Objects.requireNonNull(context2), hrReminderDialogFragment.startTime);
                        hrReminderDialogFragment.callbacks.getPicker().setValuesChangeListener(new MultiTargetCallback(hrReminderDialogFragment, 9));
                        PickerPopup pickerPopup4 = hrReminderDialogFragment.callbacks;
                        if (pickerPopup4 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        pickerPopup4.setOnDismissListener(new DismissListener(hrReminderDialogFragment, 1));
                    }
                    PickerPopup pickerPopup5 = hrReminderDialogFragment.callbacks;
                    if (pickerPopup5 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    if (pickerPopup5.isShowing()) {
                        PickerPopup pickerPopup6 = hrReminderDialogFragment.callbacks;
                        if (pickerPopup6 != null) {
                            pickerPopup6.dismiss();
                        } else {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                    } else {
                        view4.post(new RowPostRunnable(0, hrReminderDialogFragment, view4, context2));
                    }
                }
                return;
            case 23:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                ((SettingListConfigActivity) obj).finish();
                return;
            case 24:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                ((ShareReportActivity) obj).finish();
                return;
            case 25:
                StepGoalGuideDialog stepGoalGuideDialog = (StepGoalGuideDialog) obj;
                NumberPickerView numberPickerView = stepGoalGuideDialog.numberPicker;
                if (numberPickerView != null) {
                    numberPickerView.u();
                    NumberPickerView numberPickerView2 = stepGoalGuideDialog.numberPicker;
                    if (numberPickerView2 == null) {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                    if (numberPickerView2.getMaxValue() > 11) {
                        NumberPickerView numberPickerView3 = stepGoalGuideDialog.numberPicker;
                        if (numberPickerView3 == null) {
                            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                            throw null;
                        }
                        if (numberPickerView3.getValue() == 11) {
                            stepGoalGuideDialog.updateDistance();
                            View view5 = stepGoalGuideDialog.distanceView;
                            if (view5 != null) {
                                view5.setAlpha(1.0f);
                            }
                        } else {
                            Animator animator = stepGoalGuideDialog.animator;
                            if (animator != null) {
                                animator.cancel();
                            }
                            View view6 = stepGoalGuideDialog.distanceView;
                            if (view6 != null) {
                                view6.setAlpha(0.0f);
                            }
                            NumberPickerView numberPickerView4 = stepGoalGuideDialog.numberPicker;
                            if (numberPickerView4 == null) {
                                ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                                throw null;
                            }
                            int p = numberPickerView4.p(numberPickerView4.getValue(), numberPickerView4.t, numberPickerView4.u, numberPickerView4.L && numberPickerView4.O);
                            int p2 = numberPickerView4.p(11, numberPickerView4.t, numberPickerView4.u, numberPickerView4.L && numberPickerView4.O);
                            int offset;
                            if (numberPickerView4.L && numberPickerView4.O) {
                                offset = p2 - p;
                                // in wrap mode, scroll the shorter way round
                                int half = numberPickerView4.getOneRecycleSize() / 2;
                                if (offset < (-half) || half < offset) {
                                    int recycleSize = numberPickerView4.getOneRecycleSize();
                                    offset = offset > 0 ? offset - recycleSize : offset + recycleSize;
                                }
                            } else {
                                offset = p2 - p;
                            }
                            numberPickerView4.setValue(p);
                            if (p != p2) {
                                numberPickerView4.r(offset, true);
                            }
                        }
                    }
                }
                return;
            case 26:
                CommonUtils4.logEvent();
                AppUtils4.logAd();
                StepLengthSetActy stepLengthSetActy = (StepLengthSetActy) obj;
                int stepLengthRequestCode = StepLengthSetActy.REQUEST_CODE;
                if (!stepLengthSetActy.hasPendingChanges()) {
                    stepLengthSetActy.backCallback.setEnabled(false);
                    stepLengthSetActy.getOnBackPressedDispatcher().c();
                    return;
                }
                return;
            default:
                ((WidgetPermissionGuideTransparentActivity) obj).finish();
                return;
        }
    }
}
