/*
 * Presents a panel of switches, text fields and buttons that write stored flags and public static
 * fields read by the rest of the app, open its dialogs and screens on demand, and inject step
 * records for a chosen date and hour. onCreate inflates the layout, then bindViews and
 * bindListeners load each control's saved state and attach handlers that write the new value back
 * on every change. onClick dispatches each button by view id. Backup export, backup import and the
 * online data load run on plain threads and report back through the WeakHandler, whose
 * handleMessage turns message codes into toasts or closes the screen. Purchases are gathered by a
 * query and consumed one per confirmed tap, while onStop, onDestroy and the back key persist
 * pending flags, release helpers and refresh the week widget when an injected record touched the
 * current week.
 */
package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.dialogs.BackupGuideDialog;
import app.dialogs.CameraPermissionDialog;
import unnamed.MemoryLowDialog;
import unnamed.ExactAlarmDialog;
import app.dialogs.PermissionDialog;
import app.dialogs.PermissionSettingsDialog;
import dialogs.StepEditDialog;
import app.dialogs.WidgetGuideDialog;
import unnamed.DesktopGuideDialog;
import unnamed.WidgetGuideDialog2;

import unnamed.Milestone;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.backup.BackupManager;
import app.backup.DailyUsage;
import stepcounter.pedometer.stepstracker.model.ItemType;

import app.dialog.BaseFragment;
import unnamed.TimeSelectDialogFragment;
import unnamed.DeleteConfirmDialog;
import unnamed.EditRecord;
import app.dialog.HourReminderDialog;
import unnamed.HowToMeasureDialog;
import app.dialog.NotificationPermissionDialog;
import app.dialog.WaterReminderDialog;
import unnamed.WeightHeightDialog;

import unnamed.BaseDebugFragment;
import unnamed.DebugFragment;
import app.debug.Debug140Fragment;
import app.debug.DebugBannerFragment;
import unnamed.DebugScrollFragment;
import unnamed.DebugTestFragment;

import config.ConfigSettings;

import app.upgrade.UpgradeCheck;
import upgrade.UpgradeManager;

import stepcounter.pedometer.stepstracker.achievements.AchievementsKt;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import unnamed.AdapterHub;
import stepcounter.pedometer.stepstracker.achievements.DebugAchievementActivity;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.activity.weight.WeightAchievementDialogActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.d.HeartRateDebugActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;
import stepcounter.pedometer.stepstracker.pg.DebugLocaleGuideActivity;
import stepcounter.pedometer.stepstracker.widgets.BpTypeInfoDialog;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetPermissionGuideTransparentActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import app.startup2.StringDecoder;

import unnamed.StepGoalGuideDialogFactory;
import unnamed.GoalNotifier;
import unnamed.ToastHelper;

import stepcounter.pedometer.stepstracker.utils.PermissionDialogHelper;
import app.support.LocaleManager;
import app.support.AppSessionTracker;
import app.support.AppTasks;
import app.support.CacheFileUtils;
import app.support.DialogHelper;
import app.support.FeedbackMailer;
import unnamed.Rate;
import app.support.Logger;
import app.support.ReminderUtils;
import support.ShortcutHelper;
import app.support.StepUtils;

import app.dailyreport.DailyReportDialog;

import app.data.DateUtils;
import app.data.StepRecordManager;
import app.data.StepStore;

import reminder.ReminderManager;

import app.todaycard.AppConfig;

import app.achievement.Achievement;

import app.receiver.WeakHandler;

import upgrade.UpgradeStore;

import listener.AnalyticsTracker;
import listener.BuildFlags;

import feedback.FeedbackPromptDialog;
import feedbackresult.FeedbackResultListener;
import feedbackresult.FeedbackResultDialog;

import basedialog.BasePickerDialog;
import basedialog.DialogAction;

import unnamed.ResultCallback7;

import unnamed.BillingManager;


import page.AdPolicy;
import page.PageHost;

import analytics.Analytics;

import permission.PermissionChecker;

import broadcast.LocalBroadcaster;

import review.ReviewPrompter;

import app.signin.SignInHelper;

import insets.EdgeToEdge;

import statusbar.StatusBarHelper;

/**
 * The activity is its own click listener, handler callback, fragment event listener and page host,
 * so every view given this listener lands in onClick and every message posted to the handler lands
 * in handleMessage.
 */
public class DebugStepConfigActivity extends BaseActivity implements View.OnClickListener, WeakHandler.HandlerCallback, BaseFragment.EventListener, PageHost {
    /**
     * Extra put as true on both update broadcasts this class sends after a record is added, next
     * to a second boolean extra, so a receiver can tell these updates apart from others.
     */
    public static final String EXTRA_UPDATE = StringDecoder.decode("", "");

    /**
     * Tri-state flag: the red-dot switch treats null as off and only ever writes true or false. As
     * a static field it lasts for the process and is never written to storage.
     */
    public static Boolean showRedDotOnce = null;
    public static String KEY_WATER_REACHED = StringDecoder.decode("", "");
    public static String KEY_WATER_COMBO = StringDecoder.decode("", "");
    public static String KEY_WATER_GUIDE = StringDecoder.decode("", "");
    public static String KEY_WATER_DEBUG_OFF = StringDecoder.decode("", "");
    private static final String CACHE_FILE_NAME = StringDecoder.decode("", "");
    /**
     * Set to true by the one-cup water reminder button just before the reminder is updated;
     * nothing in this class sets it back to false.
     */
    public static Boolean oneCupMode = false;
    public static boolean debugFlagA = false;
    public static boolean debugFlagB = false;
    public static boolean showRateLayout = false;
    /**
     * Stays null until the always-guide button is first pressed, which makes it true; each later
     * press flips it.
     */
    public static Boolean forceGuide = null;
    /**
     * Set to true by either report button before the reminder is requested; this class never
     * resets it.
     */
    public static Boolean debugOverride = null;
    /**
     * Set to true by the new-record button before that reminder is requested; this class never
     * resets it.
     */
    public static Boolean forceNewRecord = null;
    /** A debug value the main screen consumes once (set from this screen). */
    public static Object pendingDebugValue = null;
    /**
     * Created in onCreate before any view is bound; worker threads post their result messages
     * through it so the toasts and the finish happen in handleMessage rather than on the worker
     * thread.
     */
    private WeakHandler<DebugStepConfigActivity> handler;
    Button debugButton;
    /**
     * Container whose id replaceFragment uses as the target of every test fragment; the back key
     * removes what was put there.
     */
    private FrameLayout replaceRoot;
    DatePicker datePicker;
    EditText hourInput;
    EditText stepsInput;
    Button addButton;
    Button syncFailedButton;
    Button showReportButton;

    Button consumePurchaseButton;
    Button editWeightHeightButton;
    /**
     * Its text is stored by startAdDebug only when the global debug flag is set and the field is
     * not empty.
     */
    private EditText jpCountryInput;
    private SwitchCompat waterReachedSwitch;
    private SwitchCompat waterComboSwitch;
    private SwitchCompat waterGuideSwitch;
    private SwitchCompat waterDebugSwitch;

    /**
     * Gates the radio group below: while it is off the stored choice is the empty string, and
     * radio changes are not saved.
     */
    private SwitchCompat abTypeSwitch;
    private RadioGroup abTypeGroup;
    private RadioButton radioA;
    private RadioButton radioB;
    private RadioButton radioN;
    private RadioButton radioX;
    private RadioButton radioY;
    private RadioButton radioZ;
    private UpgradeCheck upgradeCheck;

    private SwitchCompat guideMoreNewSwitch;
    private SwitchCompat guideMoreOldSwitch;
    private SwitchCompat manageAccountSwitch;
    private SwitchCompat upgradeItemSwitch;
    private SwitchCompat widgetDynamicSwitch;
    private SwitchCompat redDotOnceSwitch;
    private SwitchCompat widgetCardSwitch;

    /**
     * Mirror the two mutually exclusive guide switches; they are written to storage only in
     * onStop, not on each toggle.
     */
    private boolean guideMoreNewEnabled;
    private boolean guideMoreOldEnabled = false;
    /**
     * Guide dialogs are kept so later taps reuse the same instance and onDestroy can dismiss
     * whichever was created.
     */
    private DesktopGuideDialog widgetGuideDialog = null;
    private WidgetGuideDialog2 widgetGuideDialog3 = null;
    /**
     * Kept so onDestroy can cancel the report dialog if it is still showing when the screen goes
     * away.
     */
    private DailyReportDialog dailyReportDialog = null;
    /**
     * Flipped on every negative answer in the feedback prompt, so answers alternate between the
     * result dialog and the rating dialog.
     */
    private boolean feedbackToggle = false;
    /**
     * Opened by the back key while a sync runs and dismissed by message 1000; the loading-dialog
     * test button shows a separate local dialog, not this one.
     */
    ProgressDialog progressDialog;
    /**
     * Created lazily by queryPurchases; onDestroy ends its connection and clears the field.
     */
    BillingManager billingHelper = null;

    /**
     * Holds only purchases whose first product entry is non-empty, refilled on each query. Being a
     * HashSet, which purchase consumePurchase takes first is unspecified.
     */
    Set<Purchase> purchases = new HashSet<>();
    /**
     * Latches true once an added record falls in the current week, so onDestroy asks the week
     * widget for one more refresh when the screen closes.
     */
    private boolean weekRefreshNeeded = false;

    /**
     * Reads the picker and two fields, hands today's record to a running counter service or writes
     * it straight to storage, then updates achievements.
     */
    private void addStepRecord() {
        // DatePicker months are zero-based, hence the +1. The key packs year, month and day as
        // decimal digits: year Y with picker month 2 and day 5 gives Y*10000 + 305.
        long date = datePicker.getYear() * 10000 + (datePicker.getMonth() + 1) * 100 + datePicker.getDayOfMonth();
        int hour, steps;
        // Hour falls back to 12 when unparsable or 24 or more, so values under 24 pass; steps fall
        // back to 500 only when unparsable, because -1 disables the upper bound.
        hour = parseIntField(hourInput, 12, 24);
        steps = parseIntField(stepsInput, 500, -1);
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + date + StringDecoder.decode("", "") + hour + StringDecoder.decode("", "") + steps);

        StepUtils.resetWeekIfStale(this, date);
        // Only set, never cleared, so one current-week record is enough for the refresh in
        // onDestroy.
        if (DateUtils.isInCurrentWeek(this, date) && !weekRefreshNeeded) {
            weekRefreshNeeded = true;
        }

        EditRecord record = new EditRecord(date, hour, steps);
        long todayKey = DateUtils.todayDateKey();
        // Today's record goes to the counter service by broadcast only while that service runs;
        // any other day, or today with the service stopped, is written directly by saveRecord.
        if (date == todayKey && StepUtils.isCounterServiceRunning(this)) {
            broadcastRecord(record);
        } else {
            saveRecord(record, todayKey);
        }
        // For today the achievement manager receives the date, hour and steps; for any other day
        // only the first-goal milestone is checked, against that day's stored total.
        if (todayKey == date) {
            AchievementsKt.manager.recordDailySteps(this, date, hour, steps);
        } else {
            Milestone achievement = Milestone.FirstReachStep;
            if (!Achievement.isAchieved(this, achievement)) {
                DailyUsage dayUsage = StepStore.loadRecord(this, date);
                // Unlocks only when a stored record exists, its count is positive and it is at
                // least the current goal, so a day with zero steps never unlocks the milestone.
                if (null != dayUsage && dayUsage.getCount() > 0 && dayUsage.getCount() >= StepUtils.getGoal(this)) {
                    AchievementsKt.unlockAchievement(this, achievement, Boolean.TRUE);
                }
            }

        }
    }

    /**
     * Needs queryPurchases to have created the billing helper and filled the set; with either
     * missing it does nothing.
     */
    private void consumePurchase() {
        if (billingHelper != null && purchases.size() > 0) {
            // only the first stored purchase is consumed per call
            for (Purchase p : purchases) {
                List<String> skuList = p.d();
                String sku = "";
                if (skuList.size() > 0) {
                    sku = skuList.get(0);
                }
                // The button is disabled before the asynchronous consume starts so it cannot
                // submit the same purchase twice; PurchaseCallback receives the product string and
                // the purchase.
                consumePurchaseButton.setEnabled(false);
                billingHelper.consume(this, p, new PurchaseCallback(this, sku, p));
                Toast.makeText(this, StringDecoder.decode("", "") + sku, Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * Sends the record to the named package, then the same local update broadcast that saveRecord
     * sends, so screens listening locally refresh in both paths.
     */
    private void broadcastRecord(EditRecord record) {
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), record.getDate());
        // Hour and steps are widened to long, so the receiver must read them as long extras;
        // reading them as int would return its default.
        intent.putExtra(StringDecoder.decode("", ""), (long) (record.getHour()));
        intent.putExtra(StringDecoder.decode("", ""), (long) (record.getSteps()));
        // setPackage restricts delivery to receivers in the named package.
        sendBroadcast(intent.setPackage(StringDecoder.decode("", "")));
        Intent intentUpdate = new Intent(StringDecoder.decode("", ""));
        intentUpdate.putExtra(StringDecoder.decode("", ""), true);
        intentUpdate.putExtra(EXTRA_UPDATE, true);
        LocalBroadcaster.getInstance(this).sendBroadcast(intentUpdate);
    }

    /**
     * Resolves the cache path first so a missing external cache directory toasts and stops on the
     * main thread, then runs the export on a new thread with the application context.
     */
    private void exportData() {
        String path = getExportPath();
        if (path == null) return;
        Context context = getApplicationContext();
        new Thread(() -> this.exportBackup(context, path)).start();
    }

    /**
     * Must run after setContentView. Besides finding views, it loads saved state into the switches
     * and radios and attaches the listeners that need only views found here.
     */
    private void bindViews() {
        replaceRoot = findViewById(R.id.fl_replace_root);
        datePicker = (DatePicker) findViewById(R.id.dp_date);
        hourInput = (EditText) findViewById((R.id.et_hour));
        stepsInput = (EditText) findViewById(R.id.et_steps);
        addButton = (Button) findViewById(R.id.btn_add);
        syncFailedButton = (Button) findViewById(R.id.btn_show_sync_failed);
        showReportButton = (Button) findViewById(R.id.btn_show_report);

        consumePurchaseButton = findViewById(R.id.btn_consume_purchase);
        editWeightHeightButton = (Button) findViewById(R.id.btn_edit_weight_height);

        jpCountryInput = (EditText) findViewById(R.id.et_jp_country);

        waterReachedSwitch = findViewById(R.id.switch_water_reached);
        waterComboSwitch = findViewById(R.id.switch_water_combo);
        waterGuideSwitch = findViewById(R.id.switch_water_guide);
        waterDebugSwitch = findViewById(R.id.switch_water_debugSwitchOff);


        abTypeSwitch = (SwitchCompat) findViewById(R.id.swt_daily_ab_type);
        abTypeGroup = (RadioGroup) findViewById(R.id.rg_daily_ab_type);
        radioA = (RadioButton) findViewById(R.id.rb_a);
        radioB = (RadioButton) findViewById(R.id.rb_b);
        radioN = (RadioButton) findViewById(R.id.rb_n);
        radioX = (RadioButton) findViewById(R.id.rb_x);
        radioY = (RadioButton) findViewById(R.id.rb_y);
        radioZ = (RadioButton) findViewById(R.id.rb_z);


        // Each water switch is on only when its stored int is 1; nothing stored reads as 0, so
        // off.
        if (waterReachedSwitch != null) {
            waterReachedSwitch.setChecked(StepUtils.persistDeviceInt(this, KEY_WATER_REACHED, null, 0) == 1);
        }

        if (waterComboSwitch != null) {
            waterComboSwitch.setChecked(StepUtils.persistDeviceInt(this, KEY_WATER_COMBO, null, 0) == 1);
        }

        if (waterGuideSwitch != null) {
            waterGuideSwitch.setChecked(StepUtils.persistDeviceInt(this, KEY_WATER_GUIDE, null, 0) == 1);
        }

        if (waterDebugSwitch != null) {
            waterDebugSwitch.setChecked(StepUtils.persistDeviceInt(this, KEY_WATER_DEBUG_OFF, null, 0) == 1);
        }

        // A non-empty stored choice turns the switch on and checks the matching radio; a value
        // matching none leaves the switch on with every radio unchecked.
        String s = ReminderManager.instance.markShown(this);
        if (!TextUtils.isEmpty(s)) {
            abTypeSwitch.setChecked(true);
            if (StringDecoder.decode("", "").equals(s)) {
                radioA.setChecked(true);
            } else if (StringDecoder.decode("", "").equals(s)) {
                radioB.setChecked(true);
            } else if (StringDecoder.decode("", "").equals(s)) {
                radioN.setChecked(true);
            } else if (StringDecoder.decode("", "").equals(s)) {
                radioX.setChecked(true);
            } else if (StringDecoder.decode("", "").equals(s)) {
                radioY.setChecked(true);
            } else if (StringDecoder.decode("", "").equals(s)) {
                radioZ.setChecked(true);
            }
        }

        // Turning the switch on stores the code of the checked radio, or the empty string if none
        // is checked; turning it off stores the empty string and clears every radio.
        abTypeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String day = "";
                if (isChecked) {
                    if (radioA.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioB.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioN.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioX.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioY.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioZ.isChecked()) {
                        day = StringDecoder.decode("", "");
                    }
                    ReminderManager.instance.saveDay(buttonView.getContext(), day);
                } else {
                    ReminderManager.instance.saveDay(buttonView.getContext(), "");
                    radioA.setChecked(false);
                    radioB.setChecked(false);
                    radioN.setChecked(false);
                    radioX.setChecked(false);
                    radioY.setChecked(false);
                    radioZ.setChecked(false);
                }
            }
        });
        // Radio changes are saved only while the switch is on; a radio picked while it is off is
        // stored once the switch is turned on.
        abTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (abTypeSwitch.isChecked()) {
                    String day = "";
                    if (radioA.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioB.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioN.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioX.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioY.isChecked()) {
                        day = StringDecoder.decode("", "");
                    } else if (radioZ.isChecked()) {
                        day = StringDecoder.decode("", "");
                    }
                    ReminderManager.instance.saveDay(group.getContext(), day);
                }
            }
        });

        guideMoreNewSwitch = (SwitchCompat) findViewById(R.id.swt_guide_more_new);
        guideMoreOldSwitch = (SwitchCompat) findViewById(R.id.swt_guide_more_old);

        // The two guide flags are read before any listener is attached, so setChecked below does
        // not fire onGuideNewChanged or onGuideOldChanged.
        int newVal = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        int oldVal = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        guideMoreNewSwitch.setChecked(newVal == 1);
        guideMoreOldSwitch.setChecked(oldVal == 1);

        // The fields are set directly because the listeners are attached only afterwards, so the
        // setChecked calls above did not update them.
        guideMoreOldEnabled = oldVal == 1;
        guideMoreNewEnabled = newVal == 1;

        guideMoreNewSwitch.setOnCheckedChangeListener(this::onGuideNewChanged);
        guideMoreOldSwitch.setOnCheckedChangeListener(this::onGuideOldChanged);

        // Each of these switches mirrors one stored int, 1 for on and 0 for off, written at once
        // by a static handler that takes its context from the button.
        manageAccountSwitch = (SwitchCompat) findViewById(R.id.swt_debug_manageAccount);
        int manageEnable = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        manageAccountSwitch.setChecked(manageEnable == 1);
        manageAccountSwitch.setOnCheckedChangeListener(DebugStepConfigActivity::onManageAccountChanged);

        upgradeItemSwitch = (SwitchCompat) findViewById(R.id.swt_debug_upgradeItem);
        int upgradeEnable = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        upgradeItemSwitch.setChecked(upgradeEnable == 1);
        upgradeItemSwitch.setOnCheckedChangeListener(DebugStepConfigActivity::onUpgradeItemChanged);

        widgetDynamicSwitch = findViewById(R.id.swt_widget_not_support_dynamic_create);
        int widgetEnable = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        widgetDynamicSwitch.setChecked(widgetEnable == 1);
        widgetDynamicSwitch.setOnCheckedChangeListener(DebugStepConfigActivity::onDynamicWidgetChanged);

        widgetCardSwitch = findViewById(R.id.swt_widget_show_widget_card);
        int widgetCardEnable = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        widgetCardSwitch.setChecked(widgetCardEnable == 1);
        widgetCardSwitch.setOnCheckedChangeListener(DebugStepConfigActivity::onWidgetCardChanged);

        redDotOnceSwitch = findViewById(R.id.swt_widget_show_reddot_once);
        // A null flag counts as off; this switch never reads storage because the flag lives only
        // in the static field.
        redDotOnceSwitch.setChecked(showRedDotOnce != null && showRedDotOnce); // 初始化状态
        redDotOnceSwitch.setOnCheckedChangeListener(DebugStepConfigActivity::onRedDotOnceChanged);

    }

    /**
     * Gives export, share and import the same file under the external cache directory; it returns
     * null after a toast when getExternalCacheDir returns null, which happens when shared storage
     * is unavailable.
     */
    private String getExportPath() {
        File extDir = getExternalCacheDir();
        if (extDir == null) {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            return null;
        }
        File backupPath = new File(extDir, CACHE_FILE_NAME);
        return backupPath.getAbsolutePath();
    }

    /**
     * Does nothing if the guide was never shown, since the dialog is created only by
     * showWidgetGuide.
     */
    private void dismissWidgetGuide() {
        if (this.widgetGuideDialog != null) {
            this.widgetGuideDialog.dismissSafely();
        }
    }

    private void dismissWidgetGuide3() {
        if (this.widgetGuideDialog3 != null) {
            this.widgetGuideDialog3.dismissSafely();
        }
    }

    /**
     * Second half of setup; it uses the buttons and water switches assigned in bindViews, so it
     * must run after that method.
     */
    private void bindListeners() {
        addButton.setOnClickListener(this);
        syncFailedButton.setOnClickListener(this);
        showReportButton.setOnClickListener(this);
        editWeightHeightButton.setOnClickListener(this);
        if (debugButton != null) {
            debugButton.setOnClickListener(this);
            debugButton.setVisibility(View.VISIBLE);
        }
        this.findViewById(R.id.btn_feedback).setOnClickListener(this);
        this.findViewById(R.id.btn_new_record).setOnClickListener(this);

        final SwitchCompat scBanner = (SwitchCompat) findViewById(R.id.sc_banner);
        // Unlike the other flags the banner defaults to 1, so with nothing stored the switch
        // starts on; onBannerChanged writes with the same default.
        scBanner.setChecked(1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 1));
        scBanner.setOnCheckedChangeListener(this::onBannerChanged);

        final SwitchCompat switchStepGoal = (SwitchCompat) findViewById(R.id.switch_stepgoal);
        switchStepGoal.setChecked(1 == StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0));
        switchStepGoal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StepUtils.persistDeviceInt(buttonView.getContext(), StringDecoder.decode("", ""), isChecked ? 1 : 0, 0);
            }
        });

        Button btnAdSwitch = findViewById(R.id.btn_test_open_ad_switch);
        // Stored open-ad type 1 or 2 picks its own label; any other value keeps the first label,
        // the same one used for 0.
        int adType = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        String adDesc = StringDecoder.decode("", "");
        if (adType == 1) {
            adDesc = StringDecoder.decode("", "");
        } else if (adType == 2) {
            adDesc = StringDecoder.decode("", "");
        }
        btnAdSwitch.setText(String.format(StringDecoder.decode("", ""), adDesc));

        Button btnDebugWeightSwitch = findViewById(R.id.btn_debug_weight_switch);
        int weightDialogType = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        // Values above 2 show the label for 0, but the stored value is not rewritten here; the
        // click handler wraps it when it next cycles.
        if (weightDialogType > 2) weightDialogType = 0;
        if (weightDialogType == 0) {
            btnDebugWeightSwitch.setText(StringDecoder.decode("", ""));
        } else if (weightDialogType == 1) {
            btnDebugWeightSwitch.setText(StringDecoder.decode("", ""));
        } else if (weightDialogType == 2) {
            btnDebugWeightSwitch.setText(StringDecoder.decode("", ""));
        }

        Button btnWeightCardState = findViewById(R.id.btn_debug_weight_card_state);
        int cardState = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
        // Card states run from 0 to 6; anything above 6 shows the label for 0 without rewriting
        // storage.
        if (cardState > 6) cardState = 0;
        if (cardState == 0) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 1) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 2) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 3) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 4) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 5) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        } else if (cardState == 6) {
            btnWeightCardState.setText(StringDecoder.decode("", ""));
        }

        // Each water switch writes its own key as 1 or 0 on every change, the same keys bindViews
        // read to set the initial state.
        waterReachedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StepUtils.persistDeviceInt(buttonView.getContext(), KEY_WATER_REACHED, isChecked ? 1 : 0, 0);
            }
        });
        waterComboSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StepUtils.persistDeviceInt(buttonView.getContext(), KEY_WATER_COMBO, isChecked ? 1 : 0, 0);
            }
        });
        waterGuideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StepUtils.persistDeviceInt(buttonView.getContext(), KEY_WATER_GUIDE, isChecked ? 1 : 0, 0);
            }
        });
        waterDebugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StepUtils.persistDeviceInt(buttonView.getContext(), KEY_WATER_DEBUG_OFF, isChecked ? 1 : 0, 0);
            }
        });

        // These switches use boolean storage rather than ints; the last argument is the value
        // shown when nothing is stored, true only for the download guide switch.
        bindSwitch(R.id.sw_debug_permission_back_toast_switch, StringDecoder.decode("", ""), false);
        bindSwitch(R.id.sw_debug_skip_widget_guide_count, StringDecoder.decode("", ""), false);
        bindSwitch(R.id.sw_debug_permission_guide_download_switch, StringDecoder.decode("", ""), true);
        bindSwitch(R.id.sw_debug_hrbp_guide, StringDecoder.decode("", ""), false);
        bindSwitch(R.id.sw_debug_lowdialog, StringDecoder.decode("", ""), false);
        // Each text field shows its stored string and writes every edit back; the ad timeout and
        // load interval fields start empty when nothing is stored.
        bindText(R.id.et_debug_permission_back_toast, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        bindText(R.id.et_open_ad_timeout, StringDecoder.decode("", ""), "");
        bindText(R.id.et_open_load_interval, StringDecoder.decode("", ""), "");

        Spinner spinner = (Spinner) findViewById(R.id.sp_openad_text);
        final String[] choices = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),};
        AnalyticsTracker.instance.bindSpinner(this, spinner, choices, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one, so the first spinner entry selects index -1
                // and the second selects 0.
                AnalyticsTracker.instance.setSelectedIndex(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Runs on the worker thread from exportData. After the export it reads the sizes of two entry
     * lists on the shared BackupManager instance and posts the summary as message 100, which
     * handleMessage shows as a toast.
     */
    private void exportBackup(Context context, String path) {
        BackupManager backupManager = BackupManager.getInstance(context);
        backupManager.exportTo(context, path);
        int count1 = backupManager.primaryEntries.size();
        int count2 = backupManager.secondaryEntries.size();
        String message = count1 + StringDecoder.decode("", "") + count2 + StringDecoder.decode("", "") + path;
        Log.e(StringDecoder.decode("", ""), message);
        this.handler.obtainMessage(100, message).sendToTarget();
    }

    /**
     * Checking this switch unchecks the other, whose listener then sets its own field false;
     * unchecking one leaves the other alone, so both may be off but never both on.
     */
    private void onGuideNewChanged(CompoundButton buttonView, boolean isChecked) {
        guideMoreNewEnabled = isChecked;
        if (isChecked) {
            guideMoreOldSwitch.setChecked(false);
        }
    }

    private void onGuideOldChanged(CompoundButton buttonView, boolean isChecked) {
        guideMoreOldEnabled = isChecked;
        if (isChecked) {
            guideMoreNewSwitch.setChecked(false);
        }
    }

    /**
     * Static so it can be used as a method reference; the context comes from the button because
     * there is no instance.
     */
    private static void onManageAccountChanged(CompoundButton buttonView, boolean isChecked) {
        StepUtils.persistDeviceInt(buttonView.getContext(), StringDecoder.decode("", ""), isChecked ? 1 : 0, 0);
    }

    private static void onUpgradeItemChanged(CompoundButton buttonView, boolean isChecked) {
        StepUtils.persistDeviceInt(buttonView.getContext(), StringDecoder.decode("", ""), isChecked ? 1 : 0, 0);
    }

    private static void onDynamicWidgetChanged(CompoundButton buttonView, boolean isChecked) {
        StepUtils.persistDeviceInt(buttonView.getContext(), StringDecoder.decode("", ""), isChecked ? 1 : 0, 0);
    }

    private static void onWidgetCardChanged(CompoundButton buttonView, boolean isChecked) {
        StepUtils.persistDeviceInt(buttonView.getContext(), StringDecoder.decode("", ""), isChecked ? 1 : 0, 0);
    }

    /**
     * Only updates the static field; the value is lost when the process ends.
     */
    private static void onRedDotOnceChanged(CompoundButton buttonView, boolean isChecked) {
        showRedDotOnce = isChecked;
    }

    /**
     * Writes with default 1, matching the read in bindListeners.
     */
    private void onBannerChanged(CompoundButton buttonView, boolean isChecked) {
        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), isChecked ? 1 : 0, 1);
    }

    /**
     * Runs on a worker thread. Stored step data is deleted only after the file is found to exist,
     * so a missing file leaves data as it was; the boolean import result is added to the message
     * posted as 100.
     */
    private void importBackup(String filePath, Context context) {
        String message = "";
        File backupFile = new File(filePath);
        if (backupFile.exists()) {
            StepStore.deleteAll(context);
            boolean result = BackupManager.importFrom(context, filePath);
            message = StringDecoder.decode("", "") + filePath + StringDecoder.decode("", "") + result;
        } else {
            message = StringDecoder.decode("", "") + filePath;
        }
        Log.e(StringDecoder.decode("", ""), message);
        this.handler.obtainMessage(100, message).sendToTarget();
    }

    /**
     * Shared by every switch from bindSwitch; each lambda captures its own key and default and
     * passes them here, so one method serves all of them.
     */
    private void onIntervalChanged(String name, boolean defValue, CompoundButton buttonView, boolean isChecked) {
        Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + name + StringDecoder.decode("", "") + isChecked);
        StepUtils.persistDeviceBoolean(this, name, isChecked, defValue);
    }

    /**
     * Used for any day other than today, and for today when the counter service is not running.
     */
    private void saveRecord(EditRecord record, long todayKey) {
        // Writes the hour's steps into the stored day and returns that day's usage; null stops
        // here, before anything is saved, broadcast or refreshed.
        DailyUsage dayUsage = StepStore.updateRecord(this, record.getDate(), record.getHour(), record.getSteps());
        if (null == dayUsage) return;
        StepRecordManager.getInstance(this).saveRecord(this, todayKey, dayUsage);
        // Today's status is rebuilt only for a record dated today, which in this path means the
        // counter service was not running.
        if (record.getDate() == todayKey) {
            StepUtils.initTodayStatus(this, dayUsage, false, true);
        }

        Intent intentUpdate = new Intent(StringDecoder.decode("", ""));
        intentUpdate.putExtra(StringDecoder.decode("", ""), true);
        intentUpdate.putExtra(EXTRA_UPDATE, true);
        LocalBroadcaster.getInstance(this).sendBroadcast(intentUpdate);
        // Current-week dates refresh the week widget at once, in addition to the refresh onDestroy
        // makes through weekRefreshNeeded.
        if (DateUtils.isInCurrentWeek(this, record.getDate())) {
            WidgetsUtil.INSTANCE.requestWeekWidgetUpdate(this);
        }
        ReviewPrompter.getInstance().prompt(this, 6);
    }


    /**
     * Reads the field as an int; a negative maxErrValue disables the bound. Hour "30" with bound
     * 24 returns 12 and rewrites the field; steps "abc" or an empty field shows a toast and
     * returns 500; steps "90000" passes because the bound is -1.
     */
    private int parseIntField(EditText input, int defaultValue, long maxErrValue) {
        String stepsStr = input.getText().toString();
        try {
            int value = Integer.parseInt(stepsStr);
            if (maxErrValue >= 0 && value >= maxErrValue) {
                // The field is rewritten with the fallback so the screen shows the value actually
                // used.
                input.setText(String.valueOf(defaultValue));
                return defaultValue;
            } else {
                return value;
            }
        } catch (Exception e) {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            input.setText(String.valueOf(defaultValue));
            return defaultValue;
        }
    }

    /**
     * Creates the billing helper on first use; each callback moves to the UI thread with
     * runOnUiThread before touching toasts or the consume button.
     */
    private void queryPurchases() {
        if (billingHelper == null) {
            billingHelper = BillingManager.getInstance();
        }
        Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        billingHelper.queryPurchases(this, new ResultCallback7() {
            @Override
            public void onResults(ArrayList result) {
                // Cleared on every result so the set reflects only the latest query; purchases
                // with no first product entry are skipped and not kept.
                purchases.clear();
                StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
                for (Purchase p : (ArrayList<Purchase>) result) {
                    List<String> skuList = p.d();
                    String sku = "";
                    if (skuList.size() > 0) {
                        sku = skuList.get(0);
                    }
                    if (!TextUtils.isEmpty(sku)) {
                        sb.append(sku);
                        sb.append(StringDecoder.decode("", ""));
                        purchases.add(p);
                    }
                }
                // Drops the last character, the separator appended after the final product string.
                int len = sb.length();
                if (len > 1) {
                    sb.setLength(len - 1);
                }
                sb.append(StringDecoder.decode("", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The consume button is shown only when the query left something to
                        // consume, and hidden otherwise.
                        if (purchases.size() > 0) {
                            Toast.makeText(DebugStepConfigActivity.this, StringDecoder.decode("", "") + sb.toString(), Toast.LENGTH_SHORT).show();
                            consumePurchaseButton.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(DebugStepConfigActivity.this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                            consumePurchaseButton.setVisibility(View.GONE);
                        }
                    }
                });

            }

            @Override
            public void onTextChanged(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DebugStepConfigActivity.this, StringDecoder.decode("", "") + errMsg, Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onError(String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DebugStepConfigActivity.this, StringDecoder.decode("", "") + errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Reads from the same path exportData writes, on a new thread with the application context.
     */
    private void importFromCache() {
        String path = getExportPath();
        if (path == null) return;
        Context context = getApplicationContext();
        new Thread(() -> this.importBackup(path, context)).start();
    }

    /**
     * Stores the country code only while the global debug flag is set, which onCreate does, and
     * only when the field is not empty; an empty field leaves the stored value unchanged.
     */
    private void startAdDebug() {
        if (BuildFlags.debugMode) {
            if (!TextUtils.isEmpty(jpCountryInput.getText())) {
                String jpCountryCode = jpCountryInput.getText().toString();
                //存入字符串
                StepUtils.persistConfigString(this, StringDecoder.decode("", ""), jpCountryCode, "");
            }
        }
    }

    /**
     * Shares the exported file by content URI; FileProvider.getUriForFile needs the authority to
     * match a provider declared by the app, and the file to lie under one of its configured paths.
     */
    private void shareExport() {
        String path = getExportPath();
        if (path == null) return;
        File backupPath = new File(path);
        if (backupPath.exists()) {
            ArrayList<Uri> files = new ArrayList<>();
            Uri uri = FileProvider.getUriForFile(this, StringDecoder.decode("", ""), new File(path));
            files.add(uri);
            FeedbackMailer.send(this, StringDecoder.decode("", ""), files, "");
        } else {
            // Without an exported file nothing is sent and only a toast is shown.
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The stored boolean is applied before the listener is attached, so loading the initial state
     * does not write it back.
     */
    private void bindSwitch(int viewId, String key, boolean defValue) {
        SwitchCompat timeout = (SwitchCompat) findViewById(viewId);
        boolean timeoutValue = StepUtils.persistDeviceBoolean(this, key, null, defValue);
        timeout.setChecked(timeoutValue);
        timeout.setOnCheckedChangeListener((buttonView, isChecked) -> onIntervalChanged(key, defValue, buttonView, isChecked));
    }

    /**
     * setText runs before the watcher is added so loading does not trigger a write; afterwards
     * every change persists the whole text, an empty string included.
     */
    private void bindText(int viewId, final String key, final String defValue) {
        EditText input = (EditText) findViewById(viewId);
        String value = StepUtils.persistDeviceString(this, key, null, defValue);
        input.setText(value);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                Logger.getInstance().d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + value);
                StepUtils.persistDeviceString(DebugStepConfigActivity.this, key, value, defValue);
            }
        });
    }

    /**
     * Only event type 4 is handled, and its data must be an Integer or the cast throws.
     */
    @Override
    public void onEvent(BaseFragment.Event event) {
        if (event.type == 4) {
            Integer count = (Integer) event.data;
            ItemType.select(count);
        }
    }

    /**
     * Code 100 toasts the message object as is, 101 adds a prefix and shows it longer (the code
     * passed to deleteBackup), and 1000 closes the progress dialog and finishes the screen.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case 101:
                Toast.makeText(this, StringDecoder.decode("", "") + msg.obj, Toast.LENGTH_LONG).show();
                break;
            case 1000:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Always false, so this screen never asks for ads to be hidden.
     */
    protected boolean shouldHideAds() {
        return false;
    }

    @Override
    public String getPageName() {
        return StringDecoder.decode("", "");
    }

    /**
     * Every click is counted by analytics first, then matched by view id; an id with no branch
     * does nothing beyond that count.
     */
    @Override
    public void onClick(View v) {
        Analytics.getInstance().trackClick();
        // Each fragment button replaces whatever is in replaceRoot; the back key removes them all.
        if (v.getId() == R.id.btn_debug_140) {
            replaceFragment(new Debug140Fragment());
        } else if (v.getId() == R.id.btn_debug_139) {
            replaceFragment(new DebugTestFragment());
        } else if (v.getId() == R.id.btn_debug_138) {
            replaceFragment(new DebugFragment());
        } else if (v.getId() == R.id.btn_debug_135) {
            replaceFragment(new DebugBannerFragment());
        } else if (v.getId() == R.id.btn_debug_134) {
            replaceFragment(new DebugScrollFragment());

        } else if (v.getId() == R.id.btn_bp_notify) {
            StepUtils.showNotificationIntent(this, StringDecoder.decode("", ""), true);
        } else if (v.getId() == R.id.btn_hr_notify) {
            StepUtils.showNotificationIntent(this, StringDecoder.decode("", ""), true);
        } else if (v.getId() == R.id.btn_dlg_set_bp_reminder) {
            WaterReminderDialog.Companion.show(this, null);
        } else if (v.getId() == R.id.btn_dlg_set_hr_reminder) {
            HourReminderDialog.Companion.show(this, null);
        } else if (v.getId() == R.id.btn_notification_per_required) {
            NotificationPermissionDialog.Companion.show(this);
        } else if (v.getId() == R.id.btn_debug_openad_welcome) {
            BackWelcomeActivity.Companion.tryStart(this);
        } else if (v.getId() == R.id.btn_debug_step_goal_1) {
            StepGoalGuideDialogFactory.create(StringDecoder.decode("", ""), true).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_step_goal_2) {
            StepGoalGuideDialogFactory.create(StringDecoder.decode("", ""), false).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_step_goal_notify) {
            GoalNotifier.notifyGoal(this, true);
        } else if (v.getId() == R.id.btn_debug_no_camera) {
            AppSessionTracker.INSTANCE.showNoCameraDialog(this);
        } else if (v.getId() == R.id.btn_debug_web) {
            WebView.setWebContentsDebuggingEnabled(StepUtils.isDebugEnabled());
        } else if (v.getId() == R.id.btn_debug_heart_rate_doc) {
            startActivity(new Intent(this, HeartRateDebugActivity.class));
        } else if (v.getId() == R.id.btn_debug_carmera_dlg) {
            CameraPermissionDialog.Companion.newInstanceWithMode(true, 1, null).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_carmera_dlg2) {
            CameraPermissionDialog.Companion.newInstance(true).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_howtoMeasure_dlg) {
            new HowToMeasureDialog().showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_bp_areYouSureDelete_dlg) {
            // The answer is ignored; the lambda returns kotlin.Unit because a Kotlin function type
            // called from Java must return a value.
            DeleteConfirmDialog.Companion.show(this, confirmed -> kotlin.Unit.INSTANCE);
        } else if (v.getId() == R.id.btn_debug_bp_time_dlg) {
            TimeSelectDialogFragment timeDialog = new TimeSelectDialogFragment();
            // The time dialog starts at the current time.
            timeDialog.setInitialTimeMillis(System.currentTimeMillis());
            timeDialog.showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_bpTypeInfoDialog) {
            BpTypeInfoDialog.Companion.create(null).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_guide_dialog) {
            AdapterHub.createWithFlag(false).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_guide_dialog2) {
            AdapterHub.createWithFlag(true).showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_debug_hr_finger_down) {
            HeartRateMeasureActivity.Companion.start(this, 1);
        } else if (v.getId() == R.id.btn_debug_hr_measure) {
            HeartRateMeasureActivity.Companion.start(this, 3);
        } else if (v.getId() == R.id.btn_debug_hr_measure_result) {
            HeartRateResultActivity.Companion.start(this, new HeartRateInfo(), false);
        } else if (v.getId() == R.id.btn_debug_localeGuide) {
            Intent intent = new Intent(this, DebugLocaleGuideActivity.class);
            StepUtils.startActivitySafely(this, intent);
        } else if (v.getId() == R.id.btn_debug_widget_guide) {
            WidgetGuideDialog.Companion.show(this, true);
        } else if (v.getId() == R.id.btn_purchasesuccess) {
            Toast.makeText(DebugStepConfigActivity.this, getString(R.string.purchase_success), Toast.LENGTH_LONG).show();
        } else if (v.getId() == R.id.btn_do_crash) {
            DialogHelper.showTip(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_no_crash) {
            DialogHelper.showTip(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_add) {
            addStepRecord();
        } else if (v.getId() == R.id.btn_gen_test) {
            StepUtils.startBackgroundSync(this);
        } else if (v.getId() == R.id.btn_show_sync_failed) {
            Toast.makeText(this, R.string.sync_failed, Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_show_report || v.getId() == R.id.btn_show_report2) {
            // The static override is set before the reminder is requested, for both report
            // buttons.
            debugOverride = true;
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_nearlygoal) {
            Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_reach) {
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_newrecord) {
            forceNewRecord = true;
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_clear_pay) {
            StepUtils.setRemoveAds(this, false);
        } else if (v.getId() == R.id.btn_remove_firebase_data) {
            SignInHelper.deleteBackup(this, handler, 101);
        } else if (v.getId() == R.id.btn_query_purchase) {
            queryPurchases();
        } else if (v.getId() == R.id.btn_consume_purchase) {
            // Consumption runs only after the user confirms; cancel closes the dialog and consumes
            // nothing.
            DialogHelper.builder(this).setTitle(StringDecoder.decode("", "")).setMessage(StringDecoder.decode("", "")).setPositiveButton(android.R.string.ok).setPositiveListener(new BasePickerDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm(BasePickerDialog dialog, DialogAction action) {
                    consumePurchase();
                }
            }).setNegativeButton(android.R.string.cancel).show();
        } else if (v.getId() == R.id.btn_load_online_data) {
            // Imports the file from the backup directory on a new thread and posts message 100
            // when done; a missing file toasts its full path instead.
            File dbPath = new File(CacheFileUtils.getBackupDir(this), StringDecoder.decode("", ""));
            if (dbPath.exists()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BackupManager.importFrom(DebugStepConfigActivity.this, dbPath.getAbsolutePath());
                        handler.obtainMessage(100, StringDecoder.decode("", "")).sendToTarget();
                    }
                }).start();
            } else {
                Toast.makeText(this, StringDecoder.decode("", "") + dbPath.getAbsolutePath() + StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_check_test_value) {
            Toast.makeText(this, StepUtils.persistDeviceString(this, StringDecoder.decode("", ""), null, StringDecoder.decode("", "")), Toast.LENGTH_SHORT).show();
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            // Settings with a zero minimum fetch interval and a fetch timeout of 60 are built and
            // handed to the remote config instance.
            ConfigSettings configSettings = new ConfigSettings.Builder()
                    .setMinimumFetchInterval(0L)
                    .setFetchTimeout(60L)
                    .build();
            config.w(configSettings);
            config.j();
        } else if (v.getId() == R.id.btn_show_rate) {
            Rate.showRateDialog(this, StringDecoder.decode("", ""), "");
        } else if (v.getId() == R.id.btn_show_memory_low) {
            MemoryLowDialog memoryLowDialog = new MemoryLowDialog();
            Bundle memoryArgs = new Bundle();
            // The memory-low dialog is opened with its gate flag set to true in the arguments
            // bundle.
            memoryArgs.putBoolean(MemoryLowDialog.GATE_FLAG, true);
            memoryLowDialog.setArguments(memoryArgs);
            memoryLowDialog.showSafely(getSupportFragmentManager());
        } else if (v.getId() == R.id.btn_show_backup_guide) {
            new BackupGuideDialog(this).show();
        } else if (v.getId() == R.id.btn_show_profile_guide) {
            startActivityForResult(new Intent(this, ProfileGuideActivity.class), 0);
        } else if (v.getId() == R.id.btn_show_language_guide) {
            EvraNixLanguageActivity.launchFromActivity(this);
        } else if (v.getId() == R.id.btn_activity_per_query) {
            new PermissionDialog().show(this, 0);
        } else if (v.getId() == R.id.btn_activity_per_confirm) {
            new PermissionDialog().show(this, 1);
        } else if (v.getId() == R.id.btn_activity_per_gotoset) {
            new PermissionSettingsDialog(this, "", "").show();
        } else if (v.getId() == R.id.btn_edit_steps_first) {
            new StepEditDialog.Builder().setKilled(false).build(this).show();
        } else if (v.getId() == R.id.btn_edit_steps_killed) {
            new StepEditDialog.Builder().setKilled(true).build(this).show();
        } else if (v.getId() == R.id.btn_add_shortcut) {
            ShortcutHelper.INSTANCE.createShortcut(this);
        } else if (v.getId() == R.id.btn_feedback) {
            // A positive answer opens the instructions list; a negative one alternates between the
            // result dialog and the rating dialog.
            new FeedbackPromptDialog(this, new FeedbackResultListener() {
                @Override
                public void onPositive() {
                    InstructionsListActivity.start(DebugStepConfigActivity.this, true, 0);
                }

                @Override
                public void onNegative() {
                    // The first negative answer makes the toggle true and shows the result dialog,
                    // the second shows the rating dialog, and so on.
                    feedbackToggle = !feedbackToggle;
                    Toast.makeText(DebugStepConfigActivity.this, StringDecoder.decode("", "") + feedbackToggle, Toast.LENGTH_SHORT).show();
                    if (feedbackToggle) {
                        FeedbackResultDialog dialog = new FeedbackResultDialog(DebugStepConfigActivity.this, null);
                        dialog.setStyle(FeedbackResultDialog.STYLE_DEFAULT);
                        dialog.show();
                    } else {
                        Rate.showRateDialog(DebugStepConfigActivity.this, StringDecoder.decode("", ""), "");
                    }
                }

                @Override
                public void onDismiss() {

                }
            }).show();
        } else if (v.getId() == R.id.btn_new_record) {
            StepUtils.startActivitySafely(this, new Intent(this, NewRecordAchieveActivity.class));
        } else if (v.getId() == R.id.btn_debug_motto) {
            BuildFlags.motto = !BuildFlags.motto;
            Toast.makeText(this, BuildFlags.motto + StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_exactly_alarm) {
            new ExactAlarmDialog().showFrom(this);
        } else if (v.getId() == R.id.btn_notify) {
            // The flag is true only below Android 13 (API 33), the level that added the runtime
            // notification permission.
            new app.dialogs.NotificationPermissionDialog(this, android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU).show();
        } else if (v.getId() == R.id.btn_export_all) {
            exportData();
        } else if (v.getId() == R.id.btn_send_data) {
            shareExport();
        } else if (v.getId() == R.id.btn_replace_all) {
            importFromCache();
        } else if (v.getId() == R.id.btn_ad_start) {
            startAdDebug();
        } else if (v.getId() == R.id.btn_always_guide) {
            // First press sets true from null; later presses flip the value.
            if (forceGuide == null) {
                forceGuide = true;
            } else {
                forceGuide = !forceGuide;
            }
            Toast.makeText(this, forceGuide ? StringDecoder.decode("", "") : StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_dialog_kill) {
            PermissionDialogHelper.showIfNeeded(this, false, true);
        } else if (v.getId() == R.id.btn_showRateLayout) {
            showRateLayout = true;
            MyFeedbackSendActivity.launcher.launch(this, StringDecoder.decode("", ""), StepUtils.getRatePoint(this, null));
        } else if (v.getId() == R.id.btn_snack_save_success) {
            ToastHelper.showDoneToast(this, getString(R.string.str_7f120544));
        } else if (v.getId() == R.id.btn_test_feedback_thanks) {
            FeedbackResultDialog dialog = new FeedbackResultDialog(this, new FeedbackResultListener() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {

                }

                @Override
                public void onDismiss() {

                }
            }, 1);
            dialog.show();
        } else if (v.getId() == R.id.btn_test_feedback_fail) {
            Toast.makeText(this, getString(R.string.send_email_failed), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_test_drive_sync_success) {
            scheduleDriveSync(14);
        } else if (v.getId() == R.id.btn_test_drive_sync_fail) {
            scheduleDriveSync(15);
        } else if (v.getId() == R.id.btn_test_splash_cotent) {
            Toast.makeText(this, getString(R.string.permission_guide_background_download_size_dialog_content), Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btn_test_loading_dialog) {
            // This local dialog shadows the field, so handleMessage and onKeyDown never dismiss
            // it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.msg_loading) + StringDecoder.decode("", ""));
            progressDialog.show();
        } else if (v.getId() == R.id.btn_test_open_ad_switch) {
            Button btnAdSwitch = findViewById(R.id.btn_test_open_ad_switch);
            // The open-ad type cycles 0, 1, 2, then back to 0; the new value is stored before the
            // label is updated.
            int adType = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
            adType++;
            if (adType > 2) adType = 0;
            StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), adType, 0);

            String adDesc = StringDecoder.decode("", "");
            if (adType == 1) {
                adDesc = StringDecoder.decode("", "");
            } else if (adType == 2) {
                adDesc = StringDecoder.decode("", "");
            }
            btnAdSwitch.setText(String.format(StringDecoder.decode("", ""), adDesc));


        } else if (v.getId() == R.id.btn_debug_weight_switch) {
            Button btnWeightSwitch = findViewById(R.id.btn_debug_weight_switch);
            // The weight dialog type cycles 0, 1, 2, 0: a stored 2 becomes 3 and wraps to 0. The
            // label is set before the value is stored.
            int dialogType = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
            dialogType++;
            if (dialogType > 2) dialogType = 0;

            if (dialogType == 0) {
                btnWeightSwitch.setText(StringDecoder.decode("", ""));
            } else if (dialogType == 1) {
                btnWeightSwitch.setText(StringDecoder.decode("", ""));
            } else if (dialogType == 2) {
                btnWeightSwitch.setText(StringDecoder.decode("", ""));
            }
            StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), dialogType, 0);
        } else if (v.getId() == R.id.btn_debug_weight_dialog_1) {
            WeightAchievementDialogActivity.Companion.start(this, 0, false);
        } else if (v.getId() == R.id.btn_debug_weight_dialog_2) {
            WeightAchievementDialogActivity.Companion.start(this, 1, false);
        } else if (v.getId() == R.id.btn_debug_weight_dialog_3) {
            WeightAchievementDialogActivity.Companion.start(this, 4, false);
        } else if (v.getId() == R.id.btn_debug_weight_dialog_4) {
            WeightAchievementDialogActivity.Companion.start(this, 3, false);
        } else if (v.getId() == R.id.btn_debug_weight_dialog_5) {
            WeightAchievementDialogActivity.Companion.start(this, 2, false);
        } else if (v.getId() == R.id.btn_debug_weight_card_state) {
            Button btnWeightCardState = findViewById(R.id.btn_debug_weight_card_state);
            // The card state cycles 0 to 6 and wraps: a stored 6 becomes 7 and goes back to 0,
            // then the label and stored value follow.
            int cardState = StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), null, 0);
            cardState++;
            if (cardState > 6) cardState = 0;

            if (cardState == 0) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 1) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 2) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 3) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 4) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 5) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            } else if (cardState == 6) {
                btnWeightCardState.setText(StringDecoder.decode("", ""));
            }
            StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), cardState, 0);

        } else if (v.getId() == R.id.btn_water_reminder) {
            ReminderUtils.updateWaterReminder(this, true);
        } else if (v.getId() == R.id.btn_water_reminder_OneCup) {

            // The static flag is set before the reminder update.
            oneCupMode = true;
            ReminderUtils.updateWaterReminder(this, true);

        } else if (v.getId() == R.id.btn_debug_drink_water) {
            // The drink data screen opens only when the water feature is enabled; otherwise a
            // toast is shown.
            if (AppConfig.isWaterEnabled(this)) {
                StepUtils.startActivitySafely(this, new Intent(this, DebugDrinkDataActivity.class));
            } else {
                Toast.makeText(this, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_daily_report) {
            dailyReportDialog = new DailyReportDialog(this, StringDecoder.decode("", ""));
            dailyReportDialog.show();
        } else if (v.getId() == R.id.btn_debug_upgrade_download_failed) {
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_debug_upgrade_failed) {
            StepUtils.showReminder(this, StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_debug_upgrade_download_success) {
            // Resets the locale, marks an upgrade as available, then shows the notification from
            // the stored info; upgradeCheck is created in onCreate, so it is set by the time a
            // click arrives.
            LocaleManager.resetLocaleIfMismatch(getApplicationContext(), MainActivity.localeTag);
            UpgradeStore.getInstance().setAvailable(true);
            upgradeCheck.showNotification(UpgradeStore.getInstance().getInfo());
        } else if (v.getId() == R.id.btn_debug_upgrade_dialog) {
            AppTasks.debugShowDialog(this, null);
        } else if (v.getId() == R.id.btn_debug_upgrade_dialog1) {
            AppTasks.debugShowDialog(this, 1);
        } else if (v.getId() == R.id.btn_debug_upgrade_dialog2) {
            AppTasks.debugShowDialog(this, 2);
        } else if (v.getId() == R.id.btn_debug_upgrade_dialog3) {
            AppTasks.debugShowDialog(this, 3);
        } else if (v.getId() == R.id.btn_debug_reload_login) {
            AppSessionTracker.INSTANCE.showMessage(this, getString(R.string.relogin_msg));
        } else if (v.getId() == R.id.btn_debug_updating) {
            AppSessionTracker.INSTANCE.showMessage(this, getString(R.string.toast_upgrading));
        } else if (v.getId() == R.id.btn_debug_delete_net_error) {
            AppSessionTracker.INSTANCE.simulateNetError(this);
        } else if (v.getId() == R.id.btn_debug_widget_howtoaddwidget) {
            showWidgetHowToAdd("");
        } else if (v.getId() == R.id.btn_debug_widget_addToDesktop) {
            showWidgetGuide(0);
        } else if (v.getId() == R.id.btn_debug_widget_requestPermission) {
            showWidgetGuide(1);
        } else if (v.getId() == R.id.btn_debug_widget_permissonGuidePage) {
            WidgetPermissionGuideTransparentActivity.Companion.launch(this);
        } else if (v.getId() == R.id.btn_debug_widget_unlockToast) {
            String msg = getString(R.string.widget_unlock_toast);
            AppSessionTracker.INSTANCE.showToast(this, msg);
        } else if (v.getId() == R.id.btn_debug_widget_addSuccessToast) {
            String msg = getString(R.string.add_widget_title) + getString(R.string.add_widget_switch_success_toast);
            AppSessionTracker.INSTANCE.showToast(this, msg);
        } else if (v.getId() == R.id.btn_debug_widget_list) {
            WidgetsListActivity.start(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (v.getId() == R.id.btn_debug_ach || v.getId() == R.id.btn_debug_ach2) {
            StepUtils.startActivitySafely(this, new Intent(this, DebugAchievementActivity.class));
        } else if (v.getId() == R.id.btn_edit_weight_height) {
            new WeightHeightDialog().showSafely(getSupportFragmentManager());
        }
    }


    /**
     * Type 15 means failure and any other value success. After 2000 ms a local broadcast carries
     * the type and a false flag; new Handler() binds to the calling thread's looper, the main
     * thread when called from onClick.
     */
    private void scheduleDriveSync(final int type) {
        final boolean fail = 15 == type;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final String action = fail ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
                Intent result = new Intent(action);
                result.putExtra(StringDecoder.decode("", ""), type);
                result.putExtra(StringDecoder.decode("", ""), false);
                LocalBroadcaster.getInstance(getApplicationContext()).sendBroadcast(result);
            }
        }, 2000);
    }

    /**
     * Order matters: the layout must be set before views are found, and the handler must exist
     * before any listener can start work that posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_add_step);

        EdgeToEdge.apply(this);

        StatusBarHelper.applyStatusBarStyle(this);
        // Sets the global debug flag for the whole process; startAdDebug only writes while it is
        // true.
        BuildFlags.debugMode = true;
        handler = new WeakHandler<>(this);
        bindViews();
        bindListeners();

        upgradeCheck = new UpgradeCheck() {
            @Override
            public UpgradeManager createUpgradeManager() {
                return new UpgradeManager();
            }

            @Override
            public void setupUpgrade(Activity activity) {

            }
        };
        // Attached after the views are bound; released in onDestroy.
        upgradeCheck.attachActivity(this);
    }


    /**
     * Resets the rate-layout flag, ends the billing connection, removes every fragment, closes
     * dialogs, releases the upgrade check and refreshes the week widget if any record touched the
     * current week.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        showRateLayout = false;
        if (billingHelper != null) {
            billingHelper.endConnection();
            billingHelper = null;
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            try {
                for (int i = 0; i < fragments.size(); ++i) {
                    Fragment fragment = fragments.get(i);
                    // commitAllowingStateLoss is needed because state may already be saved at this
                    // point, where a plain commit throws IllegalStateException; the try block
                    // keeps a failure from aborting the rest of onDestroy.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dailyReportDialog != null && dailyReportDialog.isShowing()) {
            dailyReportDialog.cancel();
        }

        if (upgradeCheck != null) {
            upgradeCheck.release();
        }

        if (weekRefreshNeeded) {
            // One refresh covers every current-week record added while the screen was open.
            WidgetsUtil.INSTANCE.requestWeekWidgetUpdate(this);
        }

        dismissWidgetGuide3();
        dismissWidgetGuide();
    }

    /**
     * Back never reaches super here: with fragments attached, dialog fragments included, it
     * removes them all; otherwise it starts a sync, and the screen finishes only when message 1000
     * arrives.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
                return true;
            }
            // Pressing back again while the dialog is showing neither opens another dialog nor
            // starts another sync, but is still consumed.
            if (null == progressDialog || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(StringDecoder.decode("", ""));
                progressDialog.show();
                PermissionChecker.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                StepRecordManager.getInstance(this).syncFromProvider(this, handler);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppSessionTracker.INSTANCE.onBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ExactAlarmDialog.resetConfirmed();
        app.dialogs.NotificationPermissionDialog.resetPending();
    }

    /**
     * The guide flags are persisted here, once per stop, instead of on each toggle.
     */
    @Override
    protected void onStop() {
        super.onStop();
        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), guideMoreNewEnabled ? 1 : 0, 0);
        StepUtils.persistDeviceInt(this, StringDecoder.decode("", ""), guideMoreOldEnabled ? 1 : 0, 0);
    }

    public boolean isAdEnabled() {
        return AdPolicy.isAdEnabled(this);
    }

    /**
     * Creates the dialog once and afterwards only changes its mode, so each tap shows the same
     * instance with the requested type.
     */
    private void showWidgetGuide(int showType) {
        if (widgetGuideDialog == null) {
            widgetGuideDialog = DesktopGuideDialog.create(showType);
        } else {
            widgetGuideDialog.setMode(showType);
        }
        widgetGuideDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * The dialog is created on the first call and reused after that; the widget type argument is
     * not passed to it.
     */
    public void showWidgetHowToAdd(String widgetType) {
        if (widgetGuideDialog3 == null) {
            widgetGuideDialog3 = new WidgetGuideDialog2();
        }
        widgetGuideDialog3.showDialog(getSupportFragmentManager());
    }

    private void replaceFragment(BaseDebugFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment replaces any earlier one in the container; commit is asynchronous, so the
        // change applies on a later pass of the main thread.
        fragmentTransaction.replace(replaceRoot.getId(), fragment).show(fragment).commit();
    }

}
