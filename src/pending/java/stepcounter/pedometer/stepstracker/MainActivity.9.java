package stepcounter.pedometer.stepstracker;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.m_2;
import app.dialogs.SignInDialog;
import dialogs.BaseActionDialog;
import dialogs.ChartDialog;
import app.dialogs.DrinkNotificationDialog;
import app.dialogs.UpdateChecker;

import alert.LoadingDialog;
import alert.PromptDialog;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Objects;

import app.backup.ListItemType;

import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.NotificationPermissionDialog;
import app.dialog.TodayFragment;
import app.dialog.WaterReminderDialog;
import app.dialog.HourReminderDialog;

import upgrade.SideUpgradeChecker;
import upgrade.UpgradeManager;

import app.upgrade.UpgradeService;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterCupDlg;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;
import app.popup.SetWaterGoalDialog;
import bottomsheet.BaseBottomSheetDialog;
import app.update.ui.UpdateDialogView;
import update.UpdateDialogListener;
import app.receiver.WeakHandler;
import app.support.AppTasks;
import app.support.StepUtils;
import app.support.DialogHelper;
import app.support.AppSessionTracker;
import support.Analytics;
import app.support.BpHrUtils;
import app.notification.StepGoalDialog;
import app.notification.TrialManager;
import app.data.FeatureFlags;
import app.dailyreport.DailyReportDialog;
import startup.AppState;
import listener.ClickListener;
import broadcast.LocalBroadcaster;
import display.DensityUtils;
import page.PageHost;
import page.PageCallback;

public class MainActivity extends BaseActivity implements BaseFragment.Callback, WeakHandler.HandlerCallback, UpdateDialogListener, PageHost, PageCallback, HourReminderDialog.ResultListener, NotificationPermissionDialog.Callback, WaterReminderDialog.ReminderListener {
    public static boolean isDrawerOpen = false;
    public TabLayout tabLayout;
    boolean allowRefresh = true;
    ConstraintLayout rootLayout;
    boolean allowed = true;
    boolean dialogShowing = false;
    androidx.appcompat.app.c_2 alertDialog = null;
    Toolbar toolbar = null;
    androidx.appcompat.app.ActionBar mSupportActionBar = null;
    public ArrayList<BaseFragment2> fragments = null;
    WeakHandler<MainActivity> uiHandler = null;

    private static int previousStepState = 0;

    private int backCount = 0;
    private int restoreAttempts = 0;
    private LinearLayout contentLayout;
    private FrameLayout contentFrame;

    private boolean isLocked = false;

    private boolean fromNotification = false;

    private SideUpgradeChecker billingClient = null;

    private DailyReportDialog adConfig = null;

    private SetWaterReminderDlg reminderDialog;
    private SetWaterCupDlg cupDialog;
    private SetWaterGoalDialog alertDialog2;

    private LoadingDialog progressDialog;

    private SignInDialog goalDialog;

    private DrinkNotificationDialog permissionDlg;

    private View guideView;

    private FrameLayout adContainer2;
    private TextView tabTipText;
    private ImageView iconView;

    private LinearLayoutCompat toolbarLayout;

    private boolean isDialogShowing = false;
    private PromptDialog currentDialog;

    private boolean hasPermission = false;
    private long permissionRequestTime = 0;

    private ChartDialog chartView;

    private BaseActionDialog editStepsDialog;

    private static final String TAG = AppState.decode("", "");

    private boolean hadActivityPermission = false;

    public static boolean dialogPending = false;
    private int loadStep = 0;

    private void showTabTip(String tipType) {
        if (rootLayout == null || toolbarLayout == null || iconView == null || tabTipText == null) {
            return;
        }

        boolean flagW = FeatureFlags.isFlagW(this);

        WidgetsUtil.isFirstRun = true;

        toolbarLayout.setVisibility(View.VISIBLE);

        // Anchor the tip above the tab bar or above the bottom container, depending on the layout
        androidx.constraintlayout.widget.d_2 constraintSet = new androidx.constraintlayout.widget.d_2();
        constraintSet.g(rootLayout);
        constraintSet.e(R.id.ll_content_tab_tip2, 4);
        int offset = getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
        if (flagW) {
            constraintSet.j(R.id.ll_content_tab_tip2, 4, R.id.tab_layout, 3, offset);
        } else {
            constraintSet.j(R.id.ll_content_tab_tip2, 4, R.id.ll_bottom_container, 3, offset);
        }
        constraintSet.c(rootLayout);

        iconView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                hideBanner();
            }
        });

        if (Objects.equals(tipType, ListItemType.HEART_RATE_TIP.name())) {
            tabTipText.setText(getString(2131886177, getString(2131886575), getString(2131886173)));
        } else if (Objects.equals(tipType, ListItemType.WATER_TIP.name())) {
            tabTipText.setText(getString(2131886954, getString(2131886575), getString(2131886398)));
        }
        WidgetsUtil.INSTANCE.markTabTipShown(this, tipType);

    }

    private void bumpOpenTimes() {
        int openTimes = StepUtils.getOpenTimes(this);
        previousStepState = openTimes;
        if (openTimes < 8) {
            if (openTimes != 2 && openTimes != 6) {
                openTimes++;
                StepUtils.setOpenTimes(this, openTimes);
            }
        }
    }

    private boolean showPendingGoalDialog() {
        if (!fromNotification) return false;
        TrialManager.broadcastTrialChange(this);
        StepGoalDialog.factory.newInstance(true).showDialog(getSupportFragmentManager());
        fromNotification = false;
        return true;
    }

    private void handleSignInTask(Task task) {
        if (StepUtils.isDebugEnabled()) {
            Log.e(AppState.decode("", ""), AppState.decode("", "") + task.s());
        }
        if (!task.s()) {
            Exception e = task.getException();
            if (StepUtils.isDebugEnabled()) {
                Log.e(AppState.decode("", ""), AppState.decode("", "") + e);
            }
            if (e instanceof m_2) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e(AppState.decode("", ""), AppState.decode("", ""));
                }
                if (isActivityAlive()) {
                    LocalBroadcaster.getInstance(this).sendBroadcast(new Intent(AppState.decode("", "")));
                    AppSessionTracker.INSTANCE.showMessage(this, getString(2131886107));
                }
            }
        }
    }

    private void stopSideUpgradeIfAny() {
        if (billingClient != null) {
            AppTasks.stopSideUpgrade(this, billingClient);
        }
    }

    private void applyTabConstraints() {
        if (rootLayout == null || tabLayout == null || contentLayout == null || contentFrame == null) {
            return;
        }

        boolean flagW = FeatureFlags.isFlagW(this);
        androidx.constraintlayout.widget.d_2 constraintSet = new androidx.constraintlayout.widget.d_2();
        constraintSet.g(rootLayout);
        if (flagW) {
            constraintSet.e(contentLayout.getId(), 4);
            constraintSet.i(contentLayout.getId(), 4, 0, 4);

            constraintSet.e(tabLayout.getId(), 4);
            constraintSet.i(tabLayout.getId(), 4, contentLayout.getId(), 3);

            constraintSet.e(contentFrame.getId(), 4);
            constraintSet.i(contentFrame.getId(), 4, tabLayout.getId(), 3);


        } else {
            constraintSet.e(tabLayout.getId(), 4);
            constraintSet.i(tabLayout.getId(), 4, 0, 4);

            constraintSet.e(contentLayout.getId(), 4);
            constraintSet.i(contentLayout.getId(), 4, tabLayout.getId(), 3);

            constraintSet.e(contentFrame.getId(), 4);
            constraintSet.i(contentFrame.getId(), 4, contentLayout.getId(), 3);
        }
        constraintSet.c(rootLayout);
    }

    private void setupToolbar() {
        toolbar = rootLayout.findViewById(R.id.toolbar);
        float widthPerDp = (float) DensityUtils.getScreenHeight(this) / DensityUtils.getScreenWidth(this);
        if (widthPerDp > 2.0f) {
            toolbar.getLayoutParams().height = DensityUtils.dpToPx(this, 66.0f);
        }
        try {
            setSupportActionBar(toolbar);
            mSupportActionBar = getSupportActionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        clearPendingFlags(256);
    }

    private void dismissAllDialogs() {
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        if (currentDialog != null && currentDialog.isShowing()) currentDialog.dismiss();
        if (goalDialog != null && goalDialog.isShowing()) goalDialog.dismiss();
        if (permissionDlg != null && permissionDlg.isShowing()) permissionDlg.dismiss();
        if (chartView != null && chartView.isShowing()) chartView.dismiss();
        if (editStepsDialog != null && editStepsDialog.isShowing()) editStepsDialog.dismiss();
        if (adConfig != null && adConfig.isShowing()) adConfig.dismiss();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (cupDialog != null && cupDialog.isShowing()) cupDialog.dismiss();
        if (alertDialog2 != null && alertDialog2.isShowing()) alertDialog2.dismiss();
        if (reminderDialog != null && reminderDialog.isShowing()) reminderDialog.dismiss();
        // The update checker holds its dialog through a reference
        if (UpgradeManager.getInstance().getConfig().getUpgradeService() != null) {
            UpgradeService service = UpgradeManager.getInstance().getConfig().getUpgradeService();
            if (service instanceof UpdateChecker) {
                Reference dialogRef = ((UpdateChecker) service).getCallbackRef();
                if (dialogRef != null && dialogRef.get() != null && ((UpdateDialogView) dialogRef.get()).isShowing()) {
                    ((UpdateDialogView) dialogRef.get()).dismiss();
                }
            }
        }
        DialogHelper.dismissOpenDialogs(this);
    }

    private boolean checkTutorialShowing(boolean dismiss) {
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0 && fragments != null && fragments.size() > 0) {
            BaseFragment2 first = fragments.get(0);
            if (first != null && first instanceof TodayFragment) {
                boolean res = ((TodayFragment) first).isTutorialShowing();
                if (dismiss && res) {
                    ((TodayFragment) first).dismissTutorial();
                }
                return res;
            }
        }
        return false;
    }

    private void onOverlayTapped(View v) {
        hideGuideOverlay();
    }

    private void notifyRemoveAds() {
        if (StepUtils.isRemoveAds(this)) {
            uiHandler.sendEmptyMessage(12);
        }
    }

    private boolean hideGuideOverlay() {
        dialogPending = false;
        if (guideView != null && guideView.getVisibility() == View.VISIBLE) {
            guideView.setVisibility(View.GONE);
            adContainer2.setVisibility(View.GONE);
            clearPendingFlags(32768);
            return true;
        }
        return false;
    }

    private <T extends Fragment> boolean dismissFragment(Class<T> clazz) {
        try {
            Fragment frag = getSupportFragmentManager().h0(clazz.getSimpleName());
            if (frag instanceof BaseBottomSheetDialog) {
                ((BaseBottomSheetDialog) frag).dismissSafely();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().m();
                fragmentTransaction.o(frag);
                fragmentTransaction.j();
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private void postRefreshIfNeeded(boolean fromFlag, int flags, boolean shown, String reason) {
        if (!fromFlag && StepUtils.isRemoveAds(this)) {
            if (uiHandler != null) {
                uiHandler.post(() -> notifyRemoveAds());
            }
        }
    }

    private void restoreLayoutIfHidden() {
        if (!allowed) {
            runPendingActions(1073741824, 8388608);
        }
    }

    private void clearDrawerFlag() {
        if (backCount < 131072 && isDrawerOpen) {
            isDrawerOpen = false;
            if (StepUtils.isDebugEnabled()) {
                Log.e(TAG, AppState.decode("", ""));
            }
        }
    }

    private void dismissNotificationDialog() {
        dismissFragment(NotificationPermissionDialog.class);
    }

    private void resetTodayView(boolean deferAnimation) {
        Flags.cancelled = false;
        if (isActivityAlive()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }

            checkTutorialShowing(true);

            markPending();
            TodayFragment todayFragment = getFirstCard();
            if (todayFragment != null) {
                todayFragment.scrollToDrinkCard(deferAnimation);
            }
        }
    }

    private void resetStepsView() {
        Flags.isFirstRun = true;
        Flags.dirty = true;
        if (tabLayout == null) return;
        tabLayout.post(() -> selectFirstTabDeferred());
        if (maybeShowSyncDialog()) {
            addFlag(65536);
        }
    }

    private void runPendingFlags(int flags) {
        runPendingActions(flags, -1);
    }

    private void onWaterReminderDismissed() {
        boolean result = dismissFragment(WaterReminderDialog.class);
        if (result) pauseCurrentFragment();
        permissionRequestTime = 0;
        clearPendingFlags(67108864);
        if (result) {
            boolean bpSwitch = StepUtils.getBooleanConfig(this, AppState.decode("", ""), false);
            int bpRemindTimes = BpHrUtils.INSTANCE.getBpShownCount((this));
            if (bpRemindTimes == 1) {
                if (bpSwitch) {
                    Analytics.logEvent(this, AppState.decode("", ""), AppState.decode("", ""), "", AppState.decode("", ""));
                } else {
                    Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
                }
            }
            if (bpSwitch) {
                Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
            }
            if (bpRemindTimes >= 2 && !bpSwitch) {
                Analytics.logEvent(this, AppState.decode("",""), AppState.decode("",""), "", AppState.decode("",""));
            }
        }
    }

    private void resetTodayCard(boolean deferAnimation) {
        Flags.cancelled = false;
        if (isActivityAlive()) {
            if (tabLayout.getSelectedTabPosition() != 0) {
                selectTab(tabLayout, 0);
            }
            if (getFirstCard() != null) {
                getFirstCard().scrollToHeartRateCard(!deferAnimation);
            }
        }
    }

    private void restoreTodayCard() {
        allowRefresh = true;
        if (!allowed) {
            runPendingActions(1073741824, 2097184);
        }
    }

    public static class Flags {
        public static boolean isFirstRun = true;
        public static boolean isCounting = false;
        public static boolean dirty = false;
        public static int retryCount;
        public static boolean isEnabled = true;
        public static boolean adsLoaded = false;
        public static boolean dialogShown = false;
        public static boolean adShown = false;
        public static boolean isCanceled = false;
        public static boolean adShown2 = false;
        public static boolean alarmSet = false;
        public static boolean isBlocked = false;
        public static boolean backupNeeded = false;
        public static boolean askedPermission = false;
        public static boolean isDebugging = false;
        public static boolean cancelled = false;
        public static boolean hidden = false;

        public static void reset() {
            isFirstRun = true;
            isCounting = false;
            dirty = false;
            retryCount = 0;
            isEnabled = true;
            adsLoaded = false;
            isAdLoaded = false;
            dialogShown = false;
            adShown = false;
            isDebugging = false;
            isCanceled = false;
            adShown2 = false;
            alarmSet = false;
            isBlocked = false;
            backupNeeded = false;
            hidden = false;
            cancelled = false;
        }
    }
}
