package stepcounter.pedometer.stepstracker;

import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import analytics.Analytics;
import app.startup2.StringDecoder;
import app.dialogs.PermissionSettingsDialog;
import app.feedback.FeedbackThanksDialog;
import app.feedback.RecordQueryDialog;
import app.dialog.BaseFragment;
import app.dialog.BaseFragment2;
import app.dialog.HourReminderDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.StepsListFragment;
import app.dialog.WaterReminderDialog;
import app.receiver.WeakHandler;
import navigation.DrawerHolder;
import navigation.InterstitialController;
import page.PageHost;
import page.PageListener;
import progress.ProgressDialogHolder;
import app.support.AdManager;
import app.support.LayoutUtils;
import app.support.StepUtils;
import update.UpdateListener;

public class MainActivity extends BaseActivity implements BaseFragment.Listener, // BaseFragment callback
        WeakHandler.HandlerCallback, // WeakHandler.HandlerCallback callback
        UpdateListener,
        PageHost,
        PageListener,
        HourReminderDialog.ResultListener, // HourReminderDialog callback
        NotificationPermissionDialog.Callback,
        WaterReminderDialog.ReminderListener
{
    public static boolean isActive = false;
    public static int currentTabIndex = 0;
    public DrawerHolder  drawerHolder;
    private ProgressDialogHolder progressDialog;

    public TabLayout tabLayout;

    boolean allowRefresh = true;

    boolean dialogShowing   = false;
    ActionReceiver2 receiver        = null;
    ActionReceiver dateReceiver =null;
    public ArrayList<BaseFragment2> fragments = null;

    private boolean isLocked        = false;
    private boolean isDialogShowing2 = false;
    private boolean isWaterTracking = false;
    private boolean isGoalSet       = false;
    private boolean canStart        = true;
    private boolean dialogShown2     = false;
    private boolean hasPermission   = false;
    private boolean firstRun        = true;
    private boolean autoStart       = true;
    private PermissionSettingsDialog appConfig  = null;
    private boolean isDestroyed2                = false;
    boolean isPermissionGranted = false;


    private void setupTabsAndReceivers() {
        LayoutUtils.tuneTabLayout(this, tabLayout);
        drawerHolder = new DrawerHolder();
        fragments    = new ArrayList<>();
        FragmentManager fragmentManager = getSupportFragmentManager();

        tabLayout.addOnTabSelectedListener(drawerHolder);

        // Fragments
        setRootFragment(fragmentManager, null);
        BaseFragment2 stepsFragment     = findFragmentOfType(fragmentManager, new StepsListFragment(), StepsListFragment.class);
        fragments.add(stepsFragment);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshFragment(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        for (BaseFragment2 fragment : fragments) {
            TabLayout.Tab tab = DrawerHolder.createTab(this, tabLayout, fragment);
            tabLayout.addTab(tab);

            if (tab.view != null) {
                tab.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Check tab reselect
                        if (tab != null && tabLayout != null) {
                            int oldTabIndex = tabLayout.getSelectedTabPosition();
                            int newTabIndex = tab.getPosition();
                            Analytics.getInstance().track();
                            boolean isReselect = oldTabIndex == newTabIndex;
                            if (!isReselect) {
                                isGoalSet = true;
                                InterstitialController.getInstance().onTabSwitched();
                            }
                        }
                    }
                });
            }
        }

        receiver    = new ActionReceiver2();
        IntentFilter filtermen = new IntentFilter(StringDecoder.decode("",
                                                            ""));

        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        filtermen.addAction(StringDecoder.decode("",
                                                    ""));
        StepUtils.registerReceiverNotExported
                (this, receiver, filtermen);

        IntentFilter iff=new IntentFilter();
        iff.addAction(StringDecoder.decode("", ""));
        iff.addAction(StringDecoder.decode("", ""));
        StepUtils.registerReceiverExportedPermission
                (this, receiver, iff);

        dateReceiver = new ActionReceiver();
        IntentFilter filterC = new IntentFilter();
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("", ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));
        filterC.addAction(StringDecoder .decode("",
                                                    ""));

        LocalBroadcastManager.getInstance(this).registerReceiver(dateReceiver, filterC);
        hideAdIfSmallScreen();
    }

    private void checkPermissionState() {
        if (isAndroidQOrLater()) {
            boolean granted = (ContextCompat.checkSelfPermission(this,
                    StringDecoder.decode("",
                                            "")) == PackageManager.PERMISSION_GRANTED);
            if (granted) {
                if (appConfig != null && appConfig.isShowing()) {
                    appConfig.markConfirmed();
                }
            }
            if (isDestroyed2 && !granted) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, StringDecoder.decode("",
                                                                                                                    ""))) {
                    showProgressDialog2();
                }
                isDestroyed2 = false;
            }
        }
    }

    private boolean tryPendingStart() {

        if (!isActive) {
            return false;
        }
        if (!isLocked) {
            return false;
        }
        isLocked = false;
        if (dialogShown2) {
            if (StepUtils.isDebugEnabled()) {
                Log.d(StringDecoder.decode("",
                                              ""), StringDecoder.decode("",
                                                                                                                    ""));
            }
            return false;
        }
        boolean adEnable = !StepUtils.isConfigEnabled(MainActivity.this,                   StringDecoder.decode("",
                                                                                                                "")
        );
        if (AdManager.canShow(MainActivity.this, adEnable,
                                 false)) {
            if (tryShowInterstitial()) {
                revertReviewCount();
                isLocked = true;
                return false;
            }
        }

        boolean sleepReportShowed = AdManager.showIfEligible(MainActivity.this, adEnable
                , false);
        if(sleepReportShowed){

            hasPermission = true;
        }
        return sleepReportShowed;

    }

    private void dismissDialogs(){
        if (!isDialogShowing2) {
            FeedbackThanksDialog thanksDialog = (FeedbackThanksDialog) getSupportFragmentManager()
                    .findFragmentByTag(FeedbackThanksDialog.tag);
            if (thanksDialog != null) {
                thanksDialog.dismissIfShowing();
            }
            RecordQueryDialog recordQueryDialog = (RecordQueryDialog) getSupportFragmentManager()
                    .findFragmentByTag(RecordQueryDialog.tag);
            if (recordQueryDialog != null) {
                recordQueryDialog.dismissIfShowing();
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        isDialogShowing2= false;
    }

    // Shows the start-up dialog only once, while the activity is active and starting is allowed.
    private boolean tryShowStartupDialog() {
        if (!allowRefresh) {
            return false;
        }
        if (!isActive) {
            return false;
        }
        if (!canStart) {
            return false;
        }
        allowRefresh = false;
        return showStartupDialog();
    }

    private void checkWaterTracking() {
        if (isWaterTracking) {
            isWaterTracking = false;
            refreshWaterTracking();
        }
    }

    private void placeholderHook() {}
}
