/*
 * Lets the user edit one reminder: whether it is on, its time of day and its repeat weekdays. The
 * launch extras pick a reminder type, which sets the preference keys and defaults in
 * readIntentExtras. setupViews then loads the stored values and records a baseline so that
 * hasUnsavedChanges can decide whether back or close finishes at once or shows a discard dialog.
 * The time and day pickers change only fields in memory until saveReminder writes them, sends a
 * local broadcast and refreshes all reminders. Turning the switch on runs a notification check
 * that can open a system request, a NotificationPermissionDialog or an ExactAlarmDialog; their
 * results return through onRequestPermissionsResult, onDialogDismissed and onResume into
 * applyState, which resyncs the switch.
 */
package stepcounter.pedometer.stepstracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogUtils;
import app.dialogs.NotificationPermissionDialog;
import app.dialogs.ReminderDialog;
import app.settings.list.ItemClickListener;
import app.startup2.StringDecoder;
import support.Analytics;
import app.support.AnalyticsLogger;
import app.support.DialogHelper;
import app.support.LayoutUtils;
import app.support.ReminderUtils;
import app.support.StepUtils;

import e2.f_2;

import insets.EdgeToEdge;
import interaction.InteractionRecorder;
import listener.ClickListener;
import permission.PermissionChecker;
import systembars.SystemBarsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.DayItem;
import unnamed.ExactAlarmDialog;
import unnamed.RepeatDaysDialog;

public class ReminderSetActivity extends BaseActivity implements View.OnClickListener, ItemClickListener, ExactAlarmDialog.DismissCallback, RepeatDaysDialog.OnDaysSelectedListener {
    private static final String LOG_TAG = StringDecoder.decode("", "");

    public static final String EXTRA_REMINDER_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_REMINDER_TIME = StringDecoder.decode("", "");
    public static final String EXTRA_REMINDER_ID = StringDecoder.decode("", "");
    /**
     * Used both as an analytics key and as the value returned by getAdUnitId.
     */
    private String trackingKey;
    private boolean defaultEnabled;
    private String timeTitleText;
    private String daysMaskKey;
    /**
     * Baseline time loaded in setupViews; it stays fixed afterwards, so hasUnsavedChanges can
     * compare it with reminderTime.
     */
    private long savedReminderTime;
    private int reminderId;
    private String enabledKey;
    /**
     * Baseline weekday mask from setupViews, compared against daysMask to detect edits.
     */
    private long savedDaysMask;
    /**
     * Unlike the other saved fields, this follows the switch as it changes, and saveReminder
     * persists it; enabled keeps the loaded value, so the two differ once the switch is toggled.
     */
    private boolean savedEnabled;
    private int reminderType;
    private String reminderTypeKey;
    /**
     * Time encoded as hour * 100 + minute, the same form formatTime receives.
     */
    private long reminderTime;
    /**
     * Bit i set means day i of dayShortNames and dayNames is selected; 127 sets all seven bits.
     */
    private long daysMask;
    private String reminderTimeKey;
    private String[] dayNames;
    /**
     * Set when the user confirms the permission dialog and saved across recreation, so the next
     * applyState re-checks permissions after returning.
     */
    private boolean permissionRequested;
    private String[] dayShortNames;
    private int defaultDaysMask;
    private boolean enabled;
    private RelativeLayout timeAreaLayout;
    private RelativeLayout dayListLayout;
    private int defaultReminderTime;
    /**
     * Kept so showDiscardDialog does not open a second copy while one is showing, and so onDestroy
     * can dismiss it.
     */
    private f_2 activeDialog;
    private int pendingPickerType;
    private SwitchCompat enabledSwitch;
    private TextView reminderTypeView;
    private TextView timeTitleView;
    private TextView repeatView;
    private TextView timeContentView;
    private TextView saveButton;
    private TextView dayListView;
    private ArrayList<DayItem> dayItems;
    private TextView titleView;
    private ImageView dropDownIcon;
    NotificationPermissionDialog permissionDialog;

    public ReminderSetActivity() {
        this.activeDialog = null;
        this.permissionRequested = false;
        this.enabledKey = StringDecoder.decode("", "");
        this.daysMaskKey = StringDecoder.decode("", "");
        this.reminderTimeKey = StringDecoder.decode("", "");
        // Default 900 means 9:00 in the hour * 100 + minute form; readIntentExtras replaces these
        // defaults for types 1 and 2.
        this.defaultReminderTime = 900;
        this.defaultDaysMask = 127;
        this.defaultEnabled = true;
        this.timeTitleText = "";
        this.trackingKey = StringDecoder.decode("", "");
    }
    /**
     * Runs before the layout is set; it picks preference keys and defaults by type. Types other
     * than 1 and 2 keep the constructor's keys, and if there is no intent every field keeps its
     * constructor value.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.reminderType = intent.getIntExtra(EXTRA_REMINDER_TYPE, 0);
            this.reminderId = intent.getIntExtra(EXTRA_REMINDER_ID, -1);
            long reminderTimeMillis = intent.getLongExtra(EXTRA_REMINDER_TIME, 0L);
            int backgroundColor = this.getBackgroundColor();
            this.timeTitleText = this.getString(2131887100);
            this.defaultDaysMask = 127;
            int hour;
            if (this.reminderType == 1) {
                this.reminderTypeKey = StringDecoder.decode("", "");
                this.enabledKey = StringDecoder.decode("", "");
                this.daysMaskKey = StringDecoder.decode("", "");
                this.reminderTimeKey = StringDecoder.decode("", "");
                // 8 * 250 is 2000, the same value as type 2 below, meaning 20:00 in the hour * 100
                // + minute form; both types also start switched off when nothing is stored.
                this.defaultReminderTime = 8 * 250;
                this.defaultEnabled = false;
            } else if (this.reminderType == 2) {
                this.reminderTypeKey = StringDecoder.decode("", "");
                this.enabledKey = StringDecoder.decode("", "");
                this.daysMaskKey = StringDecoder.decode("", "");
                this.reminderTimeKey = StringDecoder.decode("", "");
                this.defaultReminderTime = 20 * 100;
                this.defaultEnabled = false;
            } else {
                this.reminderTypeKey = StringDecoder.decode("", "");
            }
            LayoutUtils.applyNavigationBarColor(this, backgroundColor);

            // A positive time extra overrides the type's default. For example, 14:47 gives 14 *
            // 100 + 47 / 30 * 30 = 1400 + 30 = 1430, since integer division drops the remainder
            // first.
            if (reminderTimeMillis > 0L) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(reminderTimeMillis);
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Time is stored as hour * 100 + minutes, rounded down to a half hour
                this.defaultReminderTime = hour * 100 + minute / 30 * 30;
            }

            AnalyticsLogger.logEventWithValues(this, StringDecoder.decode("", "") + this.reminderTypeKey, StringDecoder.decode("", ""), "");
        }
    }

    /**
     * Rebuilds the seven day chips from the mask: with mask 5 (binary 101), days 0 and 2 are
     * marked selected. The list is cleared first, so calling this again does not append
     * duplicates.
     */
    private void buildDayItems(ArrayList<DayItem> items, long mask) {
        items.clear();

        for(int index = 0; index < 7; ++index) {
            DayItem item = new DayItem(this.dayShortNames[index], 0 != (mask & (long)(1 << index)));
            item.setStartEnd(R.drawable.dr_days_selected_bg, R.drawable.dr_days_unselected_bg);
            item.setLowHigh(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.white));
            items.add(item);
        }

    }

    /**
     * Must run before setupViews, which uses these views; only titleView and enabledSwitch are
     * null-checked later.
     */
    private void bindViews() {
        this.titleView = this.findViewById(R.id.tv_toolbar_title);
        this.reminderTypeView = this.findViewById(R.id.tv_reminder_type);
        this.timeTitleView = this.findViewById(R.id.iv_reminder_time_title);
        this.repeatView = this.findViewById(R.id.tv_repeat);
        this.enabledSwitch = this.findViewById(R.id.sc_button);
        this.timeAreaLayout = this.findViewById(R.id.rl_reminder_time_area);
        this.dayListLayout = this.findViewById(R.id.rl_day_list);
        this.dropDownIcon = this.findViewById(R.id.iv_drop_down_2);
        this.timeContentView = this.findViewById(R.id.iv_reminder_time_content);
        this.saveButton = this.findViewById(R.id.tv_save_button);
        this.dayListView = this.findViewById(R.id.tv_day_list);
        this.findViewById(R.id.iv_close).setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                ReminderSetActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Returns whether the reminder may be turned on. When notifications are not allowed, the
     * result is always false: on API 33 and above it either requests the runtime permission with
     * code 400 or shows the dialog, opening settings when no rationale should be shown; below 33
     * it always shows the dialog with settings. When notifications are allowed and requestIfNeeded
     * is set, a failed PermissionChecker check also shows the ExactAlarmDialog prompt.
     */
    private boolean checkPermissionAndEnable(boolean requestIfNeeded) {
        if (!StepUtils.isNotificationAllowed(this)) {
            if (Build.VERSION.SDK_INT >= 33) {
                if (requestIfNeeded) {
                    ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode("", "")}, 400);
                } else {
                    this.showPermissionDialog(!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", "")));
                }
            } else {
                this.showPermissionDialog(true);
            }

            return false;
        } else if (requestIfNeeded) {
            boolean notificationEnabled = PermissionChecker.isNotificationEnabled(this);
            if (!notificationEnabled) {
                this.showPermissionPrompt();
            }

            return notificationEnabled;
        } else {
            return true;
        }
    }

    public static void start(Context context, int type) {
        start(context, type, -1);
    }

    /**
     * Both entry points pass a time of 0, so readIntentExtras keeps the type's default time; an id
     * of -1 means none was given.
     */
    public static void start(Context context, int type, int id) {
        launch(context, type, 0L, id);
    }

    private static void launch(Context context, int type, long time, int id) {
        Intent intent = new Intent(context, ReminderSetActivity.class);
        if (!(context instanceof Activity)) {
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is
            // started from a context that is not an Activity, such as a service or the
            // application.
            intent.addFlags(268435456);
        }

        intent.putExtra(EXTRA_REMINDER_TYPE, type);
        intent.putExtra(EXTRA_REMINDER_TIME, time);
        intent.putExtra(EXTRA_REMINDER_ID, id);
        StepUtils.startActivitySafely(context, intent);
    }
    /**
     * Walks the attached fragments and returns true at the first ExactAlarmDialog, so
     * showPermissionPrompt does not stack a second one; it returns false when the list is
     * exhausted or empty.
     */
    private boolean isPickerShowing() {
        Iterator iterator = this.getSupportFragmentManager().getFragments().iterator();

        Fragment fragment;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            fragment = (Fragment)iterator.next();
        } while(!(fragment instanceof DialogFragment) || !(fragment instanceof ExactAlarmDialog));

        return true;
    }

    /**
     * Persists the switch state, the mask and the time, then broadcasts locally and reschedules
     * every reminder. finish() only queues closing, so the analytics call after it still runs,
     * logging the mask as a binary string.
     */
    private void saveReminder() {
        StepUtils.saveBooleanConfig(this, this.enabledKey, this.savedEnabled);
        StepUtils.setLongValue(this, this.daysMaskKey, this.daysMask);
        StepUtils.setLongValue(this, this.reminderTimeKey, this.reminderTime);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("", "")));
        ReminderUtils.refreshAll(this);
        this.finish();
        String daysBits = String.format(StringDecoder.decode("", ""), Long.toBinaryString(this.daysMask)).replace(" ", StringDecoder.decode("", ""));
        AnalyticsLogger.logEventWithValues(this, this.trackingKey, StringDecoder.decode("", "") + daysBits + StringDecoder.decode("", "") + this.savedEnabled, String.valueOf(this.reminderTime));
    }

    private void showDayPicker() {
        RepeatDaysDialog.Companion.show(this, this.dayItems, this.daysMask);
    }

    @Override
    public void onDaysSelected(int mask) {
        // The new mask is kept only in memory and redrawn as weekday names; it reaches preferences
        // only through saveReminder.
        this.daysMask = (long) mask;
        this.dayListView.setText(StepUtils.weekdaysFromMask(this.daysMask, this.dayNames));
    }

    /**
     * Always returns true. If a discard dialog is already showing, it is reused; otherwise one of
     * the new dialog's callbacks saves through saveReminder, and the other logs, resets
     * MainActivity.currentTabIndex to 0 and finishes without saving.
     */
    private boolean showDiscardDialog() {
        if (this.activeDialog != null && this.activeDialog.isShowing()) {
            return true;
        } else {
            (this.activeDialog = DialogHelper.createBaseDialog(this).H(2131886933).C(2131886231).w(2131886162).z(new f_2.i_2() {
                @Override
                public void a(f_2 dialog, e2.b_2 action) {
                    ReminderSetActivity.this.saveReminder();
                }
            }).y(new f_2.i_2() {
                @Override
                public void a(f_2 dialog, e2.b_2 action) {
                    AnalyticsLogger.logEventWithValues(ReminderSetActivity.this, ReminderSetActivity.this.trackingKey, StringDecoder.decode("", ""), (String)null);
                    MainActivity.currentTabIndex = 0;
                    ReminderSetActivity.this.finish();
                }
            }).e()).show();
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored before readIntentExtras and setupViews, so the first onResume can still act
            // on a permission flow that was started before recreation.
            this.permissionRequested = savedInstanceState.getBoolean(StringDecoder.decode("", ""), this.permissionRequested);
        }

        this.readIntentExtras();
        this.setContentView(R.layout.activity_reminder);
        EdgeToEdge.apply(this);
        SystemBarsHelper.apply(this);
        this.bindViews();
        this.setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.enabledSwitch != null) {
            // Removed so that state changes during teardown do not run the listener's permission
            // and analytics code.
            this.enabledSwitch.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        }

        if (this.activeDialog != null) {
            if (this.activeDialog.isShowing()) {
                this.activeDialog.dismiss();
            }

            this.activeDialog = null;
        }

    }

    @Override
    public void onDialogDismissed() {
        // Runs only once per confirmation cycle: it sets sConfirmed, then refreshState reaches the
        // exact-alarm branch of applyState, which resets the flag and re-checks.
        if (!ExactAlarmDialog.sConfirmed) {
            ExactAlarmDialog.sConfirmed = true;
            this.refreshState();
        }

    }

    @Override
    public void onItemClicked(RecyclerView.Adapter adapter, int position, Object item) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // 16908332 is android.R.id.home, the toolbar up button; true is returned even when a
            // discard dialog is shown instead of finishing.
            case 16908332:
                InteractionRecorder.getInstance().recordInteraction();
                if (!this.hasUnsavedChanges()) {
                    this.finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 400 is the notification permission request
        if (requestCode == 400 && Build.VERSION.SDK_INT >= 33) {
            // After a grant, setting sConfirmed lets applyState(true) take its exact-alarm branch
            // and re-check with prompting; after a denial, the dialog opens settings when no
            // rationale should be shown.
            if (PermissionChecker.hasPostNotificationPermission(this)) {
                StepUtils.refreshCounterNotify(this);
                ExactAlarmDialog.sConfirmed = true;
                this.applyState(true);
            } else {
                this.showPermissionDialog(!ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", "")));
            }

            StepUtils.trackNotifyStatus(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a permission granted in system settings is picked
        // up here.
        this.refreshState();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(StringDecoder.decode("", ""), this.permissionRequested);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.reminderType == 1) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (this.reminderType == 2) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

    }
    private void refreshState() {
        this.applyState(false);
    }

    /**
     * Re-evaluates savedEnabled, either after the user confirmed the permission dialog or after a
     * confirmed ExactAlarmDialog when exact alarms can be scheduled. savedEnabled is updated
     * before setChecked, so the listener sees savedEnabled already equal to the new state and only
     * copies it, without starting another permission check.
     */
    private void applyState(boolean requestIfNeeded) {
        if (this.permissionRequested) {
            NotificationPermissionDialog.resetPending();
            this.permissionRequested = false;
            // Prompting is requested only when notifications are already allowed, so a
            // still-denied state returns false and leaves the switch off.
            this.savedEnabled = this.checkPermissionAndEnable(StepUtils.isNotificationAllowed(this));
            if (PermissionChecker.hasPostNotificationPermission(this)) {
                StepUtils.getPersistedInt(this, StringDecoder.decode("", ""), 1, -1);
            }

            StepUtils.trackNotifyStatus(this);
        } else if (PermissionChecker.canScheduleExactAlarms() && ExactAlarmDialog.sConfirmed) {
            ExactAlarmDialog.resetConfirmed();
            this.savedEnabled = this.checkPermissionAndEnable(requestIfNeeded);
        }

        if (this.enabledSwitch != null) {
            this.enabledSwitch.setChecked(this.savedEnabled);
        }

    }

    /**
     * Loads stored values, where -1 means nothing stored and falls back to the defaults, then
     * copies them into the saved fields so that hasUnsavedChanges starts out false.
     */
    private void setupViews() {
        if (this.titleView != null) {
            if (this.reminderType == 0) {
                this.titleView.setText(StepUtils.passThroughText(this, this.getString(2131886840)));
            } else if (this.reminderType == 1) {
                this.titleView.setText(StepUtils.passThroughText(this, this.getString(2131886418)));
            } else if (this.reminderType == 2) {
                this.titleView.setText(StepUtils.passThroughText(this, this.getString(2131886211)));
            }
        }

        this.timeTitleView.setText(this.timeTitleText);
        this.timeAreaLayout.setOnClickListener(this);
        this.dayListLayout.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.dayNames = this.getResources().getStringArray(2130903043);
        this.dayShortNames = this.getResources().getStringArray(2130903044);
        this.enabled = StepUtils.getBooleanConfig(this, this.enabledKey, this.defaultEnabled);
        this.savedReminderTime = StepUtils.getLongValue(this, this.reminderTimeKey, -1L);
        this.savedDaysMask = StepUtils.getLongValue(this, this.daysMaskKey, -1L);
        this.reminderTime = this.savedReminderTime < 0L ? (long)this.defaultReminderTime : this.savedReminderTime;
        this.daysMask = this.savedDaysMask < 0L ? (long)this.defaultDaysMask : this.savedDaysMask;
        // Without notification permission the reminder is forced off and that is persisted, so a
        // stored on state cannot survive a revoked permission.
        if (!StepUtils.isNotificationAllowed(this)) {
            this.enabled = false;
            StepUtils.saveBooleanConfig(this, this.enabledKey, false);
            if (this.savedDaysMask == (long)this.defaultDaysMask) {
                StepUtils.setLongValue(this, this.daysMaskKey, this.daysMask);
            }
        }

        this.savedEnabled = this.enabled;
        this.savedReminderTime = this.reminderTime;
        this.savedDaysMask = this.daysMask;
        // Set before the listener is attached, so the initial state triggers neither analytics nor
        // a permission check.
        this.enabledSwitch.setChecked(this.savedEnabled);
        this.enabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                InteractionRecorder.getInstance().recordInteraction();
                AnalyticsLogger.logEventWithValues(button.getContext(), StringDecoder.decode("", "") + ReminderSetActivity.this.reminderTypeKey, StringDecoder.decode("", "") + (isChecked ? StringDecoder.decode("", "") : StringDecoder.decode("", "")), "");
                // Only an off-to-on change needs the check; if it fails, the switch is turned back
                // off. That setChecked(false) calls this listener again, which then just records
                // false.
                if (isChecked && !ReminderSetActivity.this.savedEnabled) {
                    if (!ReminderSetActivity.this.checkPermissionAndEnable(true)) {
                        ReminderSetActivity.this.enabledSwitch.setChecked(false);
                        ReminderSetActivity.this.savedEnabled = false;
                    } else {
                        ReminderSetActivity.this.savedEnabled = true;
                    }
                } else {
                    ReminderSetActivity.this.savedEnabled = isChecked;
                }
            }
        });
        this.repeatView.setText(2131886842);
        this.timeContentView.setText(StepUtils.formatTime(this, (int)this.reminderTime, true));
        this.dayItems = new ArrayList();
        this.buildDayItems(this.dayItems, this.daysMask);
        this.dayListView.setText(StepUtils.weekdaysFromMask(this.daysMask, this.dayNames));
        if (this.reminderType != 1 && this.reminderType != 2) {
            this.reminderTypeView.setText(2131886297);
        } else {
            this.reminderTypeView.setText(2131886840);
        }

    }

    /**
     * Returns false after logging and resetting the tab index when time, days and switch all match
     * the baseline, so the caller may finish; otherwise it shows the discard dialog and returns
     * true to keep the screen open.
     */
    private boolean hasUnsavedChanges() {
        if (this.reminderTime == this.savedReminderTime && this.daysMask == this.savedDaysMask && this.enabled == this.savedEnabled) {
            AnalyticsLogger.logEventWithValues(this, this.trackingKey, StringDecoder.decode("", ""), (String)null);
            MainActivity.currentTabIndex = 0;
            return false;
        } else {
            this.showDiscardDialog();
            return true;
        }
    }

    private void showPermissionPrompt() {
        if (!this.isPickerShowing()) {
            (new ExactAlarmDialog()).showFrom(this);
        }
    }

    private void showPermissionDialog(boolean openSettings) {
        // Shows at most one dialog at a time; a new instance is built only when the previous one
        // is gone or hidden.
        if (this.permissionDialog == null || !this.permissionDialog.isShowing()) {
            this.permissionDialog = new NotificationPermissionDialog(this, openSettings);
            this.permissionDialog.setListener(new NotificationPermissionDialog.NotificationListener() {
                @Override
                public void onCancel() {
                    DialogUtils.handle(this);
                }

                @Override
                public void onConfirm() {
                    // Only records the flag; the actual re-check happens in applyState on the next
                    // resume.
                    ReminderSetActivity.this.permissionRequested = true;
                }

                @Override
                public void onSkip() {
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Uses request code 400, which onRequestPermissionsResult handles.
                        ActivityCompat.requestPermissions(ReminderSetActivity.this, new String[]{StringDecoder.decode("", "")}, 400);
                    }

                }
            });
            this.permissionDialog.show();
        }
    }

    @Override
    public String getAdUnitId() {
        return this.trackingKey;
    }

    @Override
    public void onBackPressed() {
        if (this.reminderType == 1) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else if (this.reminderType == 2) {
            Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }

        // Only without unsaved changes does back proceed; otherwise the discard dialog decides.
        if (!this.hasUnsavedChanges()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        InteractionRecorder.getInstance().recordInteraction();
        int id = view.getId();
        // All three clickable areas share this handler and are told apart by view id; the save
        // path logs per type before saving and closing.
        if (id == R.id.rl_reminder_time_area) {
            this.showTimePicker(this.reminderTime, 0);
        } else if (id == R.id.rl_day_list) {
            this.showDayPicker();
        } else if (id == R.id.tv_save_button) {
            if (this.reminderType == 1) {
                Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else if (this.reminderType == 2) {
                Analytics.trackEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            this.saveReminder();
        }

    }

    /**
     * The chosen time replaces reminderTime in memory only and is redrawn in the same format;
     * cancelling leaves it unchanged. The dialog is shown before its listener is attached.
     */
    private void showTimePicker(long time, int pickerType) {
        this.pendingPickerType = pickerType;
        final ReminderDialog dialog = new ReminderDialog(this, this.reminderType, (int)time);
        dialog.show();
        dialog.setListener(new ReminderDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int selectedTime) {
                ReminderSetActivity.this.reminderTime = selectedTime;
                ReminderSetActivity.this.timeContentView.setText(StepUtils.formatTime(ReminderSetActivity.this, (int)ReminderSetActivity.this.reminderTime, true));
            }

            @Override
            public void cancel() {
            }
        });
    }
}
