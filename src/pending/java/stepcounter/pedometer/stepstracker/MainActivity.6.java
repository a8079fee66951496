package stepcounter.pedometer.stepstracker;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.tabs.TabLayout;
import app.dialogs.SignInDialog;
import dialogs.BaseActionDialog;
import app.dialogs.HeartRateGuideDialog;
import dialogs.PromoDialog;
import app.dialogs.DrinkNotificationDialog;
import app.dialogs.PermissionSettingsDialog;

import common.CommonDialog;
import common.LoadingDialog;
import java.util.ArrayList;
import java.util.List;

import app.backup.ListItemType;

import app.dialog.TodayFragment;
import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.NotificationPermissionDialog;
import app.dialog.WaterReminderDialog;
import app.dialog.HourReminderDialog;
import app.dialog.StepsListFragment;

import upgrade.UpgradeChecker;
import upgrade.UpgradeManager;
import stepcounter.pedometer.stepstracker.achievements.AchievementState;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterHistoryActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;

import app.startup2.StringDecoder;
import app.support.WeightAchievementHelper;
import support.TutorialHelper;
import app.support.Logger;
import app.support.StepUtils;
import support.Analytics;
import app.support.AnalyticsLogger;
import app.support.AdManager;
import app.support.LayoutUtils;
import app.support.BpHrUtils;
import app.todaycard.TodayCardStore;
import app.todaycard.AppConfig;
import app.startup.ActivityTracker;
import app.drinkwater.DrinkWaterNotificationHelper;
import app.drinkwater.HeartRateNotificationHelper;
import app.chart2.ChartData;
import listener.AnalyticsTracker;
import promo.PromoConfig;
import session.SessionManager;
import tracker.UsageTracker;
import broadcast.LocalBroadcaster;
import app.dailyreport.DailyReportDialog;
import app.receiver.WeakHandler;
import update.UpdateListener;
import host.PageHost;
import host.PageCallback;

/*
 * 主页面：Tab 切换、启动 Intent 跳转，以及判断是否已有对话框或浮层在显示。
 */
public class MainActivity extends BaseActivity implements
    BaseFragment.Host, WeakHandler.HandlerCallback, UpdateListener,
    PageHost, PageCallback, HourReminderDialog.ResultListener, NotificationPermissionDialog.Callback, WaterReminderDialog.ReminderListener {
  private static final int TAB_UNKNOWN = -1;
  boolean canRefresh = true;
  boolean allowRefresh = true;
  boolean isCheckPending = false;
  boolean hasShown = false;
  public static boolean promoEnabled = false;
  public static boolean popupShowing = false;
  private static final String TAG = StringDecoder.decode("", "");
  public static int dialogPending = 0;
  private static int lastStepCount = 0;
  boolean dialogShowing = false;
  // Toolbar布局
  Toolbar toolbar = null;
  public ArrayList<BaseFragment2> fragments = null;
  private Integer pendingPosition = null;
  private boolean backPressed = false;
  ConstraintLayout rootLayout;
  WeakHandler<MainActivity> uiHandler = null;

  private LoadingDialog progressDialog;
  private CommonDialog currentDialog;
  private SignInDialog goalDialog;
  private DrinkNotificationDialog permissionDlg;
  private PromoDialog chartView;
  private UpgradeChecker adController;
  private LinearLayout contentLayout;
  private FrameLayout adContainer2;
  private ConstraintLayout overlayLayout;
  private BaseActionDialog editStepsDialog;

  public TabLayout tabLayout;
  private boolean isGoalSet = false;

  private boolean intentHandled = false;

  private DailyReportDialog adConfig = null;
  boolean isLegacyMode = false;
  private int pendingAction2 = 0;
  private int lastTabIndex = TAB_UNKNOWN;

  private PermissionSettingsDialog appConfig = null;
  boolean isPermissionGranted = false;
  private boolean isFirstRun = false;

  private void handleLaunchIntent(Intent intent) {
    boolean homeFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean widgetsFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean launchFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    boolean drinkWaterFlag = intent.getBooleanExtra(StringDecoder.decode("", ""), false);
    if (StepUtils.isDebugEnabled()) {
      Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")
          + homeFlag + StringDecoder.decode("", "")
          + widgetsFlag + StringDecoder.decode("", "")
          + launchFlag + StringDecoder.decode("", "")
          + drinkWaterFlag);
    }

    Intent activityIntent = null;
    if (widgetsFlag) {
      tabLayout.post(() -> {
        selectFirstTab();
      });
    } else {
      // 跳转去喝水界面
      if (drinkWaterFlag) {
        Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
        if (TodayCardStore.isCardEnabledFlag(this)) {
          Analytics.logEvent(this, StringDecoder.decode("", ""),
              StringDecoder.decode("", ""),
              TodayCardStore.getCachedKey(this) + StringDecoder.decode("", ""));
        } else if (TodayCardStore.isCachedFlagSet(this)) {
          Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""),
              TodayCardStore.getCacheKey(this) + StringDecoder.decode("", ""));
        }
        activityIntent = new Intent(this, DrinkWaterActivity.class).setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      // 我的喝水历史数据界面
      } else if (homeFlag) {
        ChartData data = new ChartData(this, AppConfig.PreferenceAccessor.getTodayRecord(this, false),
            false, System.currentTimeMillis(), 0, 4);
        activityIntent = new Intent(this, DrinkWaterHistoryActivity.class)
            .setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), data);
      } else if (launchFlag) {
        String reason = intent.getStringExtra(StringDecoder.decode("", ""));
        String source = intent.getStringExtra(StringDecoder.decode("", ""));
        if (StepUtils.isDebugEnabled()) {
          Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "")
              + reason + StringDecoder.decode("", "")
              + source);
        }
        activityIntent = new Intent(this, WidgetsListActivity.class).setPackage(StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        activityIntent.putExtra(StringDecoder.decode("", ""), reason);
        activityIntent.putExtra(StringDecoder.decode("", ""), source);
      }
    }
    if ((homeFlag || widgetsFlag || drinkWaterFlag || launchFlag) && ActivityTracker.inBackground) {
      ActivityTracker.pendingRedirect = true;
    }
    if (activityIntent != null) {
      dismissPopups();
      hideBanner();
      SessionManager.getInstance().pause();
      StepUtils.startActivitySafely(this, activityIntent);
      Flags.adShown2 = true;
    }
  }

  private boolean tryShowGuideDialog() {
    if (!promoEnabled) {
      return false;
    }
    boolean notificationSuppressed =
        StepUtils.isDebugEnabled() && AnalyticsTracker.INSTANCE.getBoolean(this, StringDecoder.decode("", ""), false);
    if (notificationSuppressed) {
      if (Flags.isBlocked) {
        return false;
      }
      Flags.isBlocked = true;
    } else if (HeartRateGuideDialog.Companion.wasShown(this)) {
      return false;
    }

    HeartRateGuideDialog.Companion.newInstance(false).showIn(getSupportFragmentManager());
    return true;
  }

  private boolean isAnyDialogShowing() {
    if (progressDialog != null && progressDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (currentDialog != null && currentDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (appConfig != null && appConfig.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (goalDialog != null && goalDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (permissionDlg != null && permissionDlg.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (chartView != null && chartView.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (adConfig != null && adConfig.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (WeightAchievementHelper.INSTANCE.isDialogShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (isOverlayDialogShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (editStepsDialog != null && editStepsDialog.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (AchievementState.dialogShowing || TutorialHelper.INSTANCE.isShowing()) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (AdManager.getInstance(this).isAdShowing(this)) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (popupShowing) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }
    if (adController != null && (adController.getState().isActive()
            || adController.getState().isPending()
            || UpgradeManager.getInstance().isShowing())) {
      if (StepUtils.isDebugEnabled()) {
        Logger.getInstance().log(TAG, StringDecoder.decode("", ""));
      }
      return true;
    }

    // 同时检查可见的今日页面内嵌的对话框 Fragment
    boolean found = false;
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment) {
        Dialog dialog = ((DialogFragment) fragment).o2();
        if (dialog != null && dialog.isShowing()) {
          found = true;
          break;
        }
      } else if (fragment instanceof TodayFragment && fragment.l0()) {
        for (Fragment f : fragment.v().getFragments()) {
          if (f instanceof DialogFragment) {
            if (StepUtils.isDebugEnabled()) {
              Logger.getInstance().log(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                  + fragment.b0());
            }
            found = true;
            break;
          }
        }
      }
    }
    return found;
  }

  private void resetTabAndSelect(ListItemType activeList) {
    StepsListFragment.launchSection(this, activeList);
    pendingPosition = null;
    selectTab(tabLayout, 1);
  }

  private boolean tryShowReminderDialog() {
    if (!isUiReady()) {
      return false;
    }
    if (HourReminderDialog.ReminderState.isSaving) {
      HourReminderDialog.ReminderState.isSaving = false;
      // 心率
      if (BpHrUtils.INSTANCE.canShowHrReminder(this)) {
        HourReminderDialog.Companion.show(this, HourReminderDialog.ReminderState.INSTANCE.getCurrentValue());
        addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return true;
      }
    } else if (WaterReminderDialog.ReminderState.hasChanged) {
      WaterReminderDialog.ReminderState.hasChanged = false;
      // 血压
      if (BpHrUtils.INSTANCE.canShowBpReminder(this)) {
        WaterReminderDialog.Companion.show(this, WaterReminderDialog.ReminderState.instance.getTag());
        addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return true;
      }
    }
    return false;
  }

  private void onPurchaseResult(int notificationType, Intent data) {
    if (intentHandled) {
      return;
    }
    intentHandled = true;

    boolean isRegistered = AppConfig.isRegistered(this);
    if (DrinkWaterNotificationHelper.isValidType(notificationType)) {
      DrinkWaterNotificationHelper.handleReceiver(this, notificationType, data);
      if (!isRegistered) {
        Analytics.logEvent(this, StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""));
      }
    }
    ActivityTracker.pendingResume = true;
    if (!isRegistered) {
      AppConfig.register(this, "");
    }
    if (tabLayout == null) {
      Flags.cancelled = false;
      return;
    }

    dismissPopups();
    hideBanner();
    Flags.cancelled = true;
    tabLayout.post(() -> finishDrinkWaterIntent(isRegistered));
  }

  private void refreshFragment(int index) {
    if (fragments != null && fragments.size() > index) {
      fragments.get(index).refresh();
    }
  }

  private boolean tryShowPromoDialog() {
    if (!promoEnabled) {
      return false;
    }
    if (StepUtils.isDebugEnabled() && !isCheckPending) {
      isCheckPending = AnalyticsTracker.INSTANCE.getBoolean(this, StringDecoder.decode("", ""), false);
    }
    if (isCheckPending) {
      isCheckPending = false;
      if (!PromoConfig.isEnabled(this)) {
        return false;
      }
      if (tryShowInterstitial()) {
        revertReviewCount();
        isCheckPending = true;
        return true;
      }
      if (chartView == null) {
        chartView = new PromoDialog(this);
      }

      if (!chartView.isShowing()) {
        chartView.show();
      }
      return true;
    }
    return false;
  }

  private void onHeartRateResult(int type, Intent intent) {
    if (intentHandled) {
      return;
    }
    intentHandled = true;
    Flags.cancelled = true;

    if (HeartRateNotificationHelper.isValidNotificationType(type)) {
      HeartRateNotificationHelper.handleIntentAction(this, type, intent);
    }

    boolean showHrDialog = BpHrUtils.shouldOpenHeartRate(this);
    if (showHrDialog) {
      StepUtils.startActivitySafely(this, new Intent(this, HeartRateMeasureActivity.class));
    }

    dismissPopups();

    // 布局为空，跳过当前处理
    if (tabLayout == null) {
      Flags.cancelled = false;
      return;
    }

    hideBanner();
    ActivityTracker.pendingResume = true;
    boolean finalShowHrDialog = showHrDialog;
    tabLayout.post(() -> finishHeartRateIntent(finalShowHrDialog));
  }

  /**
   * @param index 需要选中的Tab
   */
  private void selectTab(int index) {
    int previousTabIndex = lastTabIndex;
    if (lastTabIndex == TAB_UNKNOWN) {
      lastTabIndex = index;
    } else {
      lastTabIndex = index;
      ActivityLifecycleTracker
          .addLog(StringDecoder.decode("", index == 0 ? "WiOLFET0" : ""));
      Analytics.INSTANCE.reportPageView(this);
    }

    CodeBuffer.appendDigit(index);
    if (!backPressed) {
      if (pendingPosition == null) {
        pendingPosition = index;
      } else if (pendingPosition != index) {
        pendingPosition = index;
      }
    } else {
      backPressed = false;
      isLegacyMode = true;
    }

    final FragmentManager fragmentManager = getSupportFragmentManager();
    final FragmentTransaction transaction = fragmentManager.m();
    List<Fragment> untrackedFragments =
        fragmentManager.getFragments();

    BaseFragment2 f;
    int size = fragments.size();
    for (int i = 0; i < size; i++) {
      f = fragments.get(i);
      Fragment fragment = fragmentManager.findFragmentByTag(f.getFragmentTag());
      if (f.getClass().isInstance(fragment)) {
        // 使用已存在的 Fragment 替换缓存的引用
        if (fragment != f) {
          f = (BaseFragment2) fragment;
          fragments.set(i, f);
        }
        untrackedFragments.remove(fragment);
        if (i != index) {
          transaction.m(fragment);
        }
      }
      if (i == index) {
        if (fragment == null) {
          // Fragment不存在 添加它
          transaction.c(R.id.fl_content, f, f.getFragmentTag());
        } else {
          transaction.v(f);
        }
      }
    }

    for (Fragment fragment : untrackedFragments) {
      if (fragment instanceof BaseFragment2) {
        transaction.o(fragment);
      }
    }

    BaseFragment2 fragmentYo = fragments.get(index);
    setTitleRes(fragmentYo.getTitleRes());
    if (index == 0) {
      tabLayout.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.INVISIBLE);
      int ribbonIndex = fragmentYo
          .getIntArgument(StringDecoder.decode("", ""), 0);
      fragmentYo.setIntArgument(StringDecoder.decode("", ""), ribbonIndex);
    } else {
      tabLayout.setVisibility(View.VISIBLE);
      toolbar.setVisibility(View.VISIBLE);
      rootLayout.setBackgroundResource(R.drawable.bg);
      LayoutUtils.setStatusBarColor2(this,
          R.color.colorPrimaryDark);
      hideOverlay();
    }
    transaction.j();
    if (index != 0) {
      setupAds();
    }

    if (pendingAction2 > 0) {
      UsageTracker.getInstance().update();
    }
    if (lastStepCount == 0) {
      clearPendingFlags(TAB_UNKNOWN);
    }
    lastStepCount = 0;

    if (index == 0 && pendingAction2 > 0) {
      removeFlag(1073741824);
    }

    if (pendingAction2 > 0) {
      // 仅在 Tab 实际切换时处理
      if (previousTabIndex != lastTabIndex) {
        if (StepUtils.isDebugDisabled()) {
          Log.i(TAG, StringDecoder.decode("", "") + isGoalSet);
        }
        if (isGoalSet) {
          ensureHandler();
          uiHandler.sendEmptyMessage(41);
        }
      }
      isGoalSet = false;
    }

    ++pendingAction2;

    // 事件统计
    AnalyticsLogger.logScreen(this, labelForIndex(index));
  }

  private boolean trySendFirstLaunchBroadcast() {
    if (!isFirstRun) {
      return false;
    }
    if (tryShowInterstitial()) {
      revertReviewCount();
      return false;
    }
    if (!isInForeground()) {
      return false;
    }
    if (ActivityTracker.welcomeShown) {
      return false;
    }
    UsageTracker.getInstance().update();
    LocalBroadcaster.getInstance(MainActivity.this).sendBroadcast(new Intent(StringDecoder.decode("",""))
    );
    isFirstRun = false;
    return true;
  }

  public static class Flags {
    public static boolean isFirstRun = true;
    public static boolean isCounting = false;
    public static boolean dirty = false;
    public static int retryCount = 0;
    public static boolean isEnabled = true;
    public static boolean adsLoaded = false;
    public static boolean dialogShown = false;
    public static boolean adShown = false;
    public static boolean isDebugging = false;
    public static boolean isCanceled = false;
    public static boolean adShown2 = false;
    public static boolean alarmSet = false;
    public static boolean isBlocked = false;
    public static boolean backupNeeded = false;
    public static boolean cancelled = false;
    public static boolean hidden = false;
    public static boolean askedPermission = false;

    public static void reset() {
      Flags.isFirstRun = true;
      Flags.isCounting = false;
      Flags.dirty = false;
      Flags.retryCount = 0;
      Flags.isEnabled = true;
      Flags.adsLoaded = false;
      isAdLoaded = false;
      Flags.dialogShown = false;
      Flags.adShown = false;
      Flags.isDebugging = false;
      Flags.isCanceled = false;
      Flags.adShown2 = false;
      Flags.alarmSet = false;
      Flags.isBlocked = false;
      Flags.hidden = false;
      Flags.askedPermission = false;
      Flags.cancelled = false;
    }
  }
}
