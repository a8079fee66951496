/*
 * Routes broadcast intents to one MainActivity. Each action string is compared against decoded
 * constants, and the matching branch refreshes views, queues or shows popups and dialogs, starts
 * services, logs events or sends further local broadcasts. The mode fixed at construction picks
 * one of two disjoint action sets: 0 selects the large set, and any other value selects a smaller
 * set about step counting, data reload and sync. Branches read and write state owned by the
 * activity (popupPending, popupsDeferred, lastPopupTime, handler, dialog fields) and static flags
 * in AdsInitializer, so a flag written by one broadcast shapes how later broadcasts are handled.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.widgets.SetWaterReminderDlg;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import stepcounter.pedometer.stepstracker.utils.PurchaseEventSender;
import stepcounter.pedometer.stepstracker.utils.SoftStepProbe$FromType;
import stepcounter.pedometer.stepstracker.weight.ui.WeightReportDetailActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

/**
 * Receives broadcasts for {@link MainActivity}; the mode selects which set of actions is handled.
 */
public final class MainBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects which action set onReceive checks. Only 0 selects the first set; every other value,
     * including negatives, falls to the default branch.
     */
    public final int mode;
    /**
     * Activity that every branch acts on. It is held strongly for the receiver's lifetime, so the
     * receiver must be unregistered with the activity.
     */
    public final MainActivity mainActivity;

    /**
     * Stores the target activity and the mode; neither field can change afterwards because both
     * are final.
     */
    public MainBroadcastReceiver(MainActivity activity, int i) {
        this.mode = i;
        this.mainActivity = activity;
    }

    /**
     * Dispatches on mode, then on the intent's action. The first matching constant wins, so if two
     * branches shared an action string only the earlier one would run. Both modes return without
     * doing anything when the activity is no longer alive.
     */
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Each case ends in its own return, so exactly one action set is checked per broadcast.
        switch (this.mode) {
            case 0:
                MainActivity activity = this.mainActivity;
                // Guards every mode-0 branch, so a broadcast delivered after the activity has gone
                // is ignored rather than touching dead views or fragments.
                if (activity.isActivityAlive()) {
                    String action = intent.getAction();
                    // Two actions share the same full refresh; -1 has every bit set in two's
                    // complement, so refreshViews receives all bits at once.
                    if (StringCipher.decode("", "").equals(action) || StringCipher.decode("", "").equals(action)) {
                        activity.refreshViews(-1, true);
                        AppUtils3.refresh();
                        // Only the first of the two actions also consumes
                        // AdsInitializer.isHideAdWear. The flag is cleared before the runnable is
                        // posted, so the 100 ms delayed task runs at most once per setting of the
                        // flag.
                        if (StringCipher.decode("", "").equals(action) && AdsInitializer.isHideAdWear) {
                            AdsInitializer.isHideAdWear = false;
                            activity.handler.postDelayed(new DispatchRunnable10LibraryParts(this, 13), 100L);
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.refreshViews(-1, true);
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // 1048576 is 1 << 20, a single bit, so this refresh is narrower than the
                        // -1 refresh above; the pending action is handled afterwards so it sees
                        // refreshed views.
                        activity.refreshViews(1048576, true);
                        activity.handlePendingAction();
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.reloadData();
                        String eventKey = StringCipher.decode("", "");
                        String eventValue = StringCipher.decode("", "");
                        // The reload runs even when context is null; only the tracking call is
                        // skipped in that case.
                        if (context != null) {
                            EventTracker.track(context, eventKey, eventValue);
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // The account string is read from the incoming intent and forwarded
                        // unchanged as an extra to DriveSyncDataService; a missing extra is
                        // forwarded as null.
                        String accountExtra = intent.getStringExtra(StringCipher.decode("", ""));
                        // driveSyncRequested is set and the DriveSignInHandler singleton obtained
                        // before the service starts, so the activity state is in place when the
                        // service begins.
                        activity.driveSyncRequested = true;
                        DriveSignInHandler.getInstance(activity);
                        Intent syncIntent = new Intent(activity, DriveSyncDataService.class);
                        syncIntent.putExtra(StringCipher.decode("", ""), accountExtra);
                        activity.startService(syncIntent);
                    } else if (StringCipher.decode("", "").equals(action)) {
                        DriveSignInHandler.initPlayServices(activity);
                        // The completion listener holds only a weak reference to the activity, so
                        // a slow sign-in task does not keep the activity from being collected.
                        WeakReference weakReference = new WeakReference<>(activity);
                        FirebaseAuth instance = FirebaseAuth.getInstance();
                        String googleDriveAccount = StepUtils.getGoogleDriveAccount(activity);
                        // The sign-in client work runs only when a current user exists or no
                        // account is stored; in both cases isStartSync is set to true after the
                        // listener is attached.
                        if (DriveSignInHandler.getCurrentUser() != null || TextUtils.isEmpty(googleDriveAccount)) {
                            instance.d();
                            DriveSignInHandler.buildSignInClient(activity, googleDriveAccount).h().addOnCompleteListener(new TaskCompleteListener(weakReference, 3));
                            activity.isStartSync = true;
                        }
                        // The stored value under the decoded key is overwritten with an empty
                        // string and a broadcast is sent, regardless of whether the block above
                        // ran.
                        StepUtils.putString2(activity, StringCipher.decode("", ""), "");
                        IntentDispatcher.getInstance(activity).sendBroadcast(new Intent(StringCipher.decode("", "")));
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.refreshAccount();
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // Weekly goal state is recomputed for the current Link value before the
                        // goal views are refreshed, so the views read the updated state.
                        CommonUtils2.updateWeeklyGoalState(context, Link.getCurrent());
                        MainActivity.refreshGoals(activity);
                    } else if (StringCipher.decode("", "").equals(action)) {
                        long lastPopupTime = activity.lastPopupTime;
                        // popupPending is raised when no popup time is recorded (0) or the last
                        // one was on an earlier day; for example, a lastPopupTime from yesterday
                        // sets it, one from this morning leaves it unchanged.
                        if (0L == lastPopupTime || !ActivityHelper.isSameDay(lastPopupTime, System.currentTimeMillis())) {
                            activity.popupPending = true;
                        }
                        // While popups are deferred nothing is queued here. The pending flag set
                        // above stays for the branch that later clears popupsDeferred.
                        if (!activity.popupsDeferred) {
                            activity.queuePopup(1073741824, 33554464, 0);
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.isStartSync = false;
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.finish();
                    } else if (StringCipher.decode("", "").equals(action)) {
                        activity.finish();
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // The flag is raised first; it is cleared and the switch to
                        // fragments.get(0) happens only when N() on the fragment manager returns
                        // false. Otherwise the flag is left set.
                        activity.pendingTabSwitch = true;
                        qy2 supportFragmentManager = activity.getSupportFragmentManager();
                        if (activity.pendingTabSwitch && !supportFragmentManager.N()) {
                            activity.pendingTabSwitch = false;
                            activity.switchFragment(supportFragmentManager, (stepcounter.pedometer.stepstracker.fragment.TabFragment) activity.fragments.get(0));
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // AdsInitializer.pending is set true on entry, and every path below sets
                        // it back to false before the branch ends.
                        AdsInitializer.pending = true;
                        String adType = intent.getStringExtra(StringCipher.decode("", ""));
                        boolean booleanExtra = intent.getBooleanExtra(StringCipher.decode("", ""), false);
                        boolean deferReport = intent.getBooleanExtra(StringCipher.decode("", ""), false);
                        boolean featureFlag = StepUtils.widgetsFeatureFlag;
                        // Without the boolean extra and with an ad type other than the decoded
                        // one, the branch only clears pending and does a full refresh. Either
                        // condition being met sends control to the popup selection below.
                        if (!booleanExtra && !TextUtils.equals(StringCipher.decode("", ""), adType)) {
                            AdsInitializer.pending = false;
                            activity.refreshViews(-1, true);
                        } else {
                            boolean canShowWelcomeNativeAd = false;
                            // The welcome native ad is considered only for the matching ad type,
                            // only when a popup is pending for today and only while MainActivity
                            // is in the foreground. In every other case canShowWelcomeNativeAd
                            // stays false.
                            if (TextUtils.equals(StringCipher.decode("", ""), adType)) {
                                long lastPopupTime = activity.lastPopupTime;
                                if (0L == lastPopupTime || !ActivityHelper.isSameDay(lastPopupTime, System.currentTimeMillis())) {
                                    activity.popupPending = true;
                                }
                                if (activity.popupPending && MainActivity.isInForeground) {
                                    canShowWelcomeNativeAd = activity.canShowWelcomeNativeAd();
                                }
                            }
                            // Priority order: the welcome popup (33554432, 1 << 25), then any
                            // queued popup (67108864, 1 << 26), then the fallback refresh path.
                            if (canShowWelcomeNativeAd) {
                                activity.showPopup(33554432);
                                AdsInitializer.pending = false;
                            } else if (activity.hasQueuedPopup(true)) {
                                activity.showPopup(67108864);
                                AdsInitializer.pending = false;
                                // A deferred report request is remembered in
                                // AdsInitializer.deferred when a queued popup wins. A later
                                // broadcast that reaches the fallback path reads it at the check
                                // below and clears it.
                                if (deferReport) {
                                    AdsInitializer.deferred = true;
                                }
                            } else {
                                AdsInitializer.pending = false;
                                // 117440512 is 0x7000000, bits 24 to 26, which includes both popup
                                // values used above.
                                activity.refreshViews(117440512, true);
                                // handlePendingAction returning false leads to the app-open ad.
                                // When it returns true, a report request from this intent or an
                                // earlier deferral opens the weight report; otherwise message 41
                                // is scheduled.
                                if (!activity.handlePendingAction()) {
                                    AdManager.showAppOpenAd(activity);
                                } else if (deferReport || AdsInitializer.deferred) {
                                    // The report activity is not started while a report is already
                                    // open or the weight goal dialog is shown. The deferral is
                                    // cleared either way, so the report is not retried later.
                                    if (!WeightReportState.isOpen && !WeightGoalHelper.isDialogShown) {
                                        Intent reportIntent = new Intent(activity, WeightReportDetailActivity.class);
                                        reportIntent.putExtra(StringCipher.decode("", ""), StringCipher.decode("", ""));
                                        StepUtils.startActivitySafe(activity, reportIntent);
                                    }
                                    AdsInitializer.deferred = false;
                                } else {
                                    // The handler is created on demand here, so message 41 is
                                    // always scheduled on this path even if the activity never
                                    // created one.
                                    if (activity.handler == null) {
                                        activity.handler = new CountdownHandler(activity);
                                    }
                                    activity.handler.sendEmptyMessageDelayed(41, 290L);
                                }
                            }
                            AppUtils3.refresh();
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        String adType = intent.getStringExtra(StringCipher.decode("", ""));
                        StringCipher.decode("", "");
                        boolean foreground = MainActivity.isInForeground;
                        StringCipher.decode("", "");
                        StringCipher.decode("", "");
                        StringCipher.decode("", "");
                        boolean featureFlag = StepUtils.widgetsFeatureFlag;
                        // In the background only one ad type is handled: the receipt time is taken
                        // from elapsedRealtime, which keeps counting across wall-clock changes,
                        // and the work is handed to runWhenResume.
                        if (!MainActivity.isInForeground) {
                            if (StringCipher.decode("", "").equals(adType)) {
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                PurchaseEventSender.runWhenResume(activity, new ActionRunnable(context, elapsedRealtime));
                            }
                        } else if (!activity.popupsDeferred) {
                            String reason = intent.getStringExtra(StringCipher.decode("", ""));
                            // Work proceeds unless the reason equals the decoded value;
                            // validateAlways overrides that exclusion.
                            if (!TextUtils.equals(StringCipher.decode("", ""), reason) || activity.validateAlways) {
                                long lastDialogTime = activity.lastDialogTime;
                                // The daily dialog uses its own timestamp and pending flag with
                                // the same empty-or-earlier-day rule as popups, so the dialog and
                                // the popup can each fire once per day independently.
                                if (0L == lastDialogTime || !ActivityHelper.isSameDay(lastDialogTime, System.currentTimeMillis())) {
                                    activity.dialogPending = true;
                                }
                                if (activity.dialogPending) {
                                    MainActivity.showDailyDialog(activity);
                                }
                                long lastPopupTime = activity.lastPopupTime;
                                if (0L == lastPopupTime || !ActivityHelper.isSameDay(lastPopupTime, System.currentTimeMillis())) {
                                    activity.popupPending = true;
                                }
                                // Two popup types are queued in this order, first the 33554464
                                // type and then the 67108864 type, each only while popups are not
                                // deferred.
                                if (activity.popupPending && !activity.popupsDeferred) {
                                    activity.queuePopup(1073741824, 33554464, 0);
                                }
                                if (!activity.popupsDeferred) {
                                    activity.queuePopup(1073741824, 67108864, 0);
                                }
                                // Message 41 is scheduled only for one of three ad types, a reason
                                // other than the excluded one and an existing handler; unlike the
                                // branch above, no handler is created here.
                                if (!TextUtils.equals(StringCipher.decode("", ""), reason) && activity.handler != null && (TextUtils.equals(StringCipher.decode("", ""), adType) || TextUtils.equals(StringCipher.decode("", ""), adType) || TextUtils.equals(StringCipher.decode("", ""), adType))) {
                                    try {
                                        // Scheduling also requires an empty missing-permission
                                        // list. Any exception from the check is caught and
                                        // printed, so a failing permission query cannot abort
                                        // onReceive.
                                        if (PermissionUtils.getMissingPermissions(context).isEmpty()) {
                                            activity.handler.sendEmptyMessageDelayed(41, 290L);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // Acts only once per deferral: popupsDeferred is cleared first, so a
                        // repeated broadcast finds it false and does nothing.
                        if (activity.popupsDeferred) {
                            activity.popupsDeferred = false;
                            BaseBundle baseBundle = activity.savedState;
                            if (baseBundle != null) {
                                // A saved-state flag turns the release into a resume request plus
                                // a single queued 2048 popup. With no saved state, or the flag
                                // false, all popups for 1073741824 (1 << 30) are shown.
                                if (baseBundle.getBoolean(StringCipher.decode("", ""), false)) {
                                    activity.resumeRequested = true;
                                    activity.queuePopup(1073741824, 2048, 0);
                                } else {
                                    activity.showPopups(1073741824);
                                }
                            } else {
                                activity.showPopups(1073741824);
                            }
                        }
                    } else if (StringCipher.decode("", "").equals(action)) {
                        // The date is refreshed before the data, so the data load uses the current
                        // date.
                        MainActivity.refreshDate(activity);
                        MainActivity.refreshData(activity);
                    } else if (!StringCipher.decode("", "").equals(action)) {
                        if (StringCipher.decode("", "").equals(action)) {
                            activity.refreshViews(4, true);
                            activity.refreshAccount();
                        } else if (StringCipher.decode("", "").equals(action)) {
                            // After the settings screen is opened, three refresh flags are raised
                            // so the activity re-checks step, permission and service state later.
                            StepUtils.openAppSettings(context);
                            activity.refreshViews(4, true);
                            activity.needStepRefresh = true;
                            activity.needPermissionRefresh = true;
                            activity.needServiceRefresh = true;
                        } else if (!StringCipher.decode("", "").equals(action)) {
                            if (StringCipher.decode("", "").equals(action)) {
                                // needFullRefresh is set before the popups are shown so that work
                                // triggered by showPopups sees it.
                                activity.needFullRefresh = true;
                                activity.showPopups(1073741824);
                            } else if (StringCipher.decode("", "").equals(action)) {
                                activity.refreshHourly();
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // Refresh and pending-action handling are skipped while the
                                // activity reports itself busy; the broadcast is not retried.
                                if (!activity.isBusy()) {
                                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                    activity.refreshViews(-1, true);
                                    activity.handlePendingAction();
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // The hint index is read through d() and may be null, in which
                                // case no hint is shown. Otherwise lastStopTime is reset to 0
                                // before showHint runs.
                                Integer num = (Integer) activity.viewModel.hintIndex.d();
                                if (num != null) {
                                    BaseAdActivity.lastStopTime = 0L;
                                    activity.viewModel.showHint(num);
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                DialogHelper.showMessage(activity, activity.getString(2131887428));
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // Each water dialog is created once, kept on the activity and
                                // reused, and shown only when not already showing, so repeated
                                // broadcasts do not stack copies.
                                if (activity.goalDialog == null) {
                                    activity.goalDialog = new SetWaterGoalDialog();
                                }
                                if (!activity.goalDialog.isShowing()) {
                                    activity.goalDialog.showSafely(activity.getSupportFragmentManager());
                                }
                                // On API level 34 and above the fullscreen flag is cleared after
                                // the goal dialog is shown.
                                if (Build.VERSION.SDK_INT >= 34) {
                                    AppUtils.setFullscreenFlag(activity, false);
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                if (activity.cupDialog == null) {
                                    // The cup dialog is built with a fixed slide-in style and a
                                    // false flag on first use only; later broadcasts reuse that
                                    // same instance.
                                    activity.cupDialog = DialogHelper.newSetWaterCupDialog(R.style.DialogStyleSlideIn2LeftOut2Bottom, StringCipher.decode("", ""), false);
                                }
                                if (!activity.cupDialog.isShowing()) {
                                    activity.cupDialog.showSafely(activity.getSupportFragmentManager());
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                if (activity.reminderDialog == null) {
                                    activity.reminderDialog = new SetWaterReminderDlg();
                                }
                                if (!activity.reminderDialog.isShowing()) {
                                    activity.reminderDialog.showSafely(activity.getSupportFragmentManager());
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                // With notification permission already granted, only a broadcast
                                // is sent. Otherwise the permission is requested (API 33+, request
                                // code 302, time recorded) or a dialog is shown on older levels,
                                // and then events are logged.
                                if (PermissionUtils.hasNotificationPermission(activity)) {
                                    IntentDispatcher dispatcher = IntentDispatcher.getInstance(activity);
                                    BroadcastSender.send("", "", new Intent(StringCipher.decode("", "")), dispatcher);
                                } else {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        activity.permissionRequestTime = System.currentTimeMillis();
                                        PermissionRequester.requestPermissions(activity, new String[]{StringCipher.decode("", "")}, 302);
                                    } else {
                                        NotificationPermissionDialog permissionDialog = NotificationPermissionDialog.newInstance(true);
                                        activity.notificationDialog = permissionDialog;
                                        permissionDialog.showSafely(activity.getSupportFragmentManager());
                                    }
                                    String permissionResult = StringCipher.decode("", "");
                                    FeatureGate.load(activity);
                                    // The variant suffix is appended only when FeatureGate.variant
                                    // is non-empty after loading; with an empty variant the bare
                                    // decoded label is logged.
                                    if (!TextUtils.isEmpty(FeatureGate.variant)) {
                                        StringBuilder builder = CommonUtils3.newBuilder(permissionResult).append(StringCipher.decode("", ""));
                                        FeatureGate.load(activity);
                                        permissionResult = builder.append(FeatureGate.variant).toString();
                                    }
                                    CommonUtils4.logEventWithSuffix(activity, StringCipher.decode("", ""), StringCipher.decode("", ""), permissionResult);
                                    // At most one extra event is logged: the cached string when
                                    // the stored flag is set, otherwise the cached device tag when
                                    // the other flag is enabled.
                                    if (ConfigAdapter.isStoredFlagSet(activity)) {
                                        CommonUtils4.logEventWithSuffix(activity, StringCipher.decode("", ""), StringCipher.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(ConfigAdapter.getCachedString(activity)).append(StringCipher.decode("", ""))));
                                    } else if (ConfigAdapter.isFlagEnabled(activity)) {
                                        CommonUtils4.logEventWithSuffix(activity, StringCipher.decode("", ""), StringCipher.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(ConfigAdapter.getCachedDeviceTag(activity)).append(StringCipher.decode("", ""))));
                                    }
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // When isNeverSent is true the exact-alarm handling runs directly.
                                // Otherwise a dialog is shown with a true argument and a prompt
                                // string, followed by the same pair of conditional log events as
                                // above.
                                if (PermissionUtils.isNeverSent(activity)) {
                                    activity.handleExactAlarm();
                                } else {
                                    ExactAlarmDialog exactAlarmDialog = new ExactAlarmDialog();
                                    exactAlarmDialog.putArg(Boolean.TRUE, ExactAlarmDialog.argumentKey);
                                    exactAlarmDialog.putArg(StringCipher.decode("", ""), exactAlarmDialog.promptKey);
                                    qy2 alarmFragmentManager = activity.getSupportFragmentManager();
                                    exactAlarmDialog.showSafely(alarmFragmentManager);
                                    if (ConfigAdapter.isStoredFlagSet(activity)) {
                                        CommonUtils4.logEventWithSuffix(activity, StringCipher.decode("", ""), StringCipher.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(ConfigAdapter.getCachedString(activity)).append(StringCipher.decode("", ""))));
                                    } else if (ConfigAdapter.isFlagEnabled(activity)) {
                                        CommonUtils4.logEventWithSuffix(activity, StringCipher.decode("", ""), StringCipher.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(ConfigAdapter.getCachedDeviceTag(activity)).append(StringCipher.decode("", ""))));
                                    }
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // Both water dialogs are dismissed only if they exist and are
                                // showing, and the broadcast is sent afterwards whether or not
                                // either was dismissed.
                                BaseBottomSheetDialog goalDialog = activity.goalDialog;
                                if (goalDialog != null && goalDialog.isShowing()) {
                                    activity.goalDialog.dismissSafely();
                                }
                                BaseBottomSheetDialog cupDialog = activity.cupDialog;
                                if (cupDialog != null && cupDialog.isShowing()) {
                                    activity.cupDialog.dismissSafely();
                                }
                                IntentDispatcher dispatcher = IntentDispatcher.getInstance(activity);
                                BroadcastSender.send("", "", new Intent(StringCipher.decode("", "")), dispatcher);
                            } else if (StringCipher.decode("", "").equals(action)) {
                                IntentDispatcher dispatcher = IntentDispatcher.getInstance(activity);
                                BroadcastSender.send("", "", new Intent(StringCipher.decode("", "")), dispatcher);
                            } else if (StringCipher.decode("", "").equals(action)) {
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                View adLayout = activity.adLayout;
                                // 0 is View.VISIBLE and 8 is View.GONE. The ad is hidden only when
                                // visible and shown only when gone, so an INVISIBLE layout is left
                                // as it is by both branches.
                                if (adLayout != null && adLayout.getVisibility() == 0) {
                                    activity.hideAd(false);
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                View adLayout = activity.adLayout;
                                if (adLayout != null && adLayout.getVisibility() == 8) {
                                    activity.showAd(true);
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                WeightGoalHelper.showWeightGoalDialog(activity, true, StringCipher.decode("", ""), "");
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // An immediate single-bit refresh (262144 is 1 << 18) is followed
                                // by a delayed refresh 300 ms later.
                                activity.refreshViews(262144, true);
                                activity.refreshDelayed(300L);
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // Aliveness is checked again and the fragment list must be
                                // non-empty before updateTab(2). shouldShowWidgetDot is not called
                                // when hasNewWidget is already true.
                                if (activity.isActivityAlive()) {
                                    ArrayList arrayList = activity.fragments;
                                    if (!(arrayList == null || arrayList.isEmpty())) {
                                        RemoteFlags.widgetDotVisible = MainActivity.hasNewWidget || WidgetsUtil.shouldShowWidgetDot(activity);
                                        activity.updateTab(2);
                                    }
                                }
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // The reward dialog receives the string extra as is, including
                                // null when the extra is absent.
                                activity.showRewardDialog(intent.getStringExtra(StringCipher.decode("", "")));
                            } else if (StringCipher.decode("", "").equals(action)) {
                                activity.reloadContent();
                            } else if (StringCipher.decode("", "").equals(action)) {
                                activity.refreshViews(-1, true);
                            } else if (StringCipher.decode("", "").equals(action)) {
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                                activity.refreshViews(-1, true);
                                activity.handlePendingAction();
                            } else if (StringCipher.decode("", "").equals(action)) {
                                // The scheduled popup is shown only when isRemoveAds returns true
                                // for this context.
                                if (StepUtils.isRemoveAds(context)) {
                                    activity.showScheduledPopup();
                                }
                            } else if (StringCipher.decode("", "").equals(action) && activity.purchaseHelper != null) {
                                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                            }
                        }
                    }
                }
                return;
            default:
                // Any mode other than 0 handles this smaller action set, with the same aliveness
                // guard.
                MainActivity host = this.mainActivity;
                if (host.isActivityAlive()) {
                    String receivedAction = intent.getAction();
                    if (StringCipher.decode("", "").equals(receivedAction)) {
                        // waits until the lock is free
                        synchronized (ActivityHelper.lock) {
                        }
                    } else if (StringCipher.decode("", "").equals(receivedAction)) {
                        // The step refresh flag is set before showPopups(20) so popup logic sees
                        // it.
                        host.needStepRefresh = true;
                        host.showPopups(20);
                    } else if (StringCipher.decode("", "").equals(receivedAction)) {
                        // The probe is registered with the application context, which outlives
                        // this activity.
                        StepTracker.getInstance().addProbe(SoftStepProbe$FromType.MAIN, host.getApplicationContext());
                    } else if (!StringCipher.decode("", "").equals(receivedAction)
                            && !StringCipher.decode("", "").equals(receivedAction)) {
                        if (StringCipher.decode("", "").equals(receivedAction)) {
                            StringCipher.decode("", "");
                            StringCipher.decode("", "");
                            host.reloadData();
                        } else if (!StringCipher.decode("", "").equals(receivedAction)) {
                            // userInfoUploaded is only ever set to true here, never cleared.
                            if (StringCipher.decode("", "").equals(receivedAction)) {
                                host.userInfoUploaded = true;
                            } else if (StringCipher.decode("", "").equals(receivedAction) && StepUtils.shouldKeepAlive(context)) {
                                StepUtils.startCounterService(context, null, true);
                            }
                        }
                    } else {
                        StringCipher.decode("", "");
                        StringCipher.decode("", "");
                        host.getApplicationContext();
                        Link link = Link.getInstance();
                        link.requestUpdate(host.handler, host.getApplicationContext());
                    }
                }
                return;
        }
    }
}
