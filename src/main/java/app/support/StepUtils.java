package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import app.backup.DailyUsage;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.service.CounterStepService;
import unnamed.StepDatabase;

// The settings and step-state helpers the app's screens and services call under these names.
// What the older helper unnamed.StepUtils already holds is inherited; the rest keeps its values in the
// same settings stores under plain keys.
public class StepUtils extends unnamed.StepUtils {

    public static boolean isStopFlag;
    public static boolean stopFlag;
    public static boolean reminderPending;
    public static boolean hasMigratedSp;
    public static int hasStepDayCountEq20;
    public static boolean driveSyncRunning;
    public static long lastWidgetUpdate;
    public static int baseComboDays;
    public static int extraComboDays;
    public static final boolean isDebugEnabled = false;

    private static boolean guideMoreShown;

    // ---- build / debug gates: this is a release build ----
    public static boolean isDebugEnabled() { return false; }
    public static boolean isDebug() { return false; }
    public static boolean isDebugDisabled() { return true; }
    public static boolean isDebugMode() { return false; }
    public static boolean isLogEnabled() { return false; }
    public static boolean isLogOn() { return false; }
    public static boolean isVerboseLogEnabled() { return false; }
    public static boolean isDebugLogEnabled() { return false; }
    public static boolean isTestBuild() { return false; }

    // ---- persisted values: a null value reads, any other value stores and is returned ----
    public static int persistDeviceInt(Context context, String key, Integer value, int defaultValue) {
        return intSetting(defaultValue, context, value, key);
    }

    public static boolean persistDeviceBoolean(Context context, String key, Boolean value, boolean defaultValue) {
        return boolPref(context, value, key, defaultValue);
    }

    // the reminder prompt of the calling screen was confirmed: the app's notification settings open
    public static boolean persistDeviceBoolean(Context context) {
        openNotificationSettings(context);
        return true;
    }

    public static String persistDeviceString(Context context, String key, String value, String defaultValue) {
        return stringSetting(context, key, value, defaultValue);
    }

    public static boolean persistConfigBoolean(Context context, String key, Boolean value, boolean defaultValue) {
        return boolPref(context, value, key, defaultValue);
    }

    public static String persistConfigString(Context context, String key, String value, String defaultValue) {
        return stringSetting(context, key, value, defaultValue);
    }

    public static boolean persistBoolean(Context context, String key, Boolean value, boolean defaultValue) {
        return boolPref(context, value, key, defaultValue);
    }

    public static long persistLong(Context context, String key, long defaultValue) {
        return longSetting(context, key, null, defaultValue);
    }

    public static int getPersistedInt(Context context, String key, Integer value, int defaultValue) {
        return intSetting(defaultValue, context, value, key);
    }

    public static int prefInt(Context context, String key, Integer value, int defaultValue) {
        return intSetting(defaultValue, context, value, key);
    }

    public static long prefLong(Context context, String key, Long value, long defaultValue) {
        return longSetting(context, key, value, defaultValue);
    }

    public static int putIntValue(Context context, String key, int value, int defaultValue) {
        return intSetting(defaultValue, context, value, key);
    }

    public static int getIntWithDefault(Context context, String key, Integer value) {
        return intSetting(0, context, value, key);
    }

    public static void setIntConfigKey(Context context, String key, int value) {
        intSetting(0, context, value, key);
    }

    public static int increaseCount(Context context, String key, int delta, int defaultValue) {
        int count = intSetting(defaultValue, context, null, key) + delta;
        intSetting(defaultValue, context, count, key);
        return count;
    }

    public static boolean getBooleanConfig(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static void saveBooleanConfig(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean isConfigEnabled(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static long getLongValue(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        putLong2(context, key, value);
    }

    public static BaseDataStore getDeviceStore(Context context) {
        return getSettingsStore(context);
    }

    public static Context getStorageContext(Context context, String name) {
        return getDeviceProtectedContext(context);
    }

    private static boolean flag(Context context, String key) {
        return getBoolean(context, key, false);
    }

    private static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    // ---- starting screens and services ----
    public static void startStepService(Context context) {
        startCounterService(context, null, false);
    }

    public static void startStepSession(Context context) {
        startCounterService(context, null, true);
    }

    public static void startBackgroundSync(Context context) {
        startCounterService(context, null, false);
    }

    public static boolean isCounterServiceRunning(Context context) {
        return isServiceRunning(context);
    }

    public static boolean shouldAlive(Context context) {
        return shouldKeepAlive(context);
    }

    // the notification permission was just granted: the step counter notification is refreshed (its service's broadcast)
    public static void refreshCounterNotify(unnamed.BaseAdActivity activity) {
        sendRefreshNotify(activity);
    }

    public static void sendServiceUpdate(Context context) {
        notifyConfigChanged(context);
    }

    public static void refreshSettings(Context context) {
        notifyConfigChanged(context);
    }

    public static void openReportDetail(Context context, int type, int index, int source) {
        stepcounter.pedometer.stepstracker.chart.ChartData data = new stepcounter.pedometer.stepstracker.chart.ChartData(
                context, app.data.StepRecordManager.getCache(), false, System.currentTimeMillis(), type, 0);
        stepcounter.pedometer.stepstracker.ReportDetailActivity.start(context, data, index);
    }

    public static void enableShowOnLockScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    public static void showReminder(Context context, String action) {
        showReminderNotification(context, action, true);
    }

    public static void showNotificationIntent(Context context, String action, boolean debug) {
        showReminderNotification(context, action, debug);
    }

    public static void sendAchievementIntent(Context context, int type, int value, boolean forceShow) {
        showAchievement(context, type, value, forceShow);
    }

    // ---- receivers ----
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiverSafe(context, receiver, filter, false);
    }

    public static void registerReceiverExportedPermission(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiverSafe(context, receiver, filter, true);
    }

    public static void registerSystemReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiverSafe(context, receiver, filter, true);
    }

    // the counter's own commands; it unregisters them from the context, and they come from the app's other process
    public static void registerLocalReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiverSafe(context, receiver, filter, false);
    }

    // ---- notifications ----
    public static boolean isNotificationAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void trackNotifyStatus(Context context) {
        trackNotifyPermission(context);
    }

    public static boolean hasRequestedNotification(Context context) {
        return flag(context, "key_notification_requested");
    }

    public static void onNotificationGranted(Context context) {
        setFlag(context, "key_notification_requested", true);
        refreshNotifications(context);
    }

    public static void logNotificationOpen(Context context, int type, int count) {
        increaseCount(context, "key_notification_open_" + type, count, 0);
    }

    // ---- texts and formats ----
    public static String passThroughText(Context context, String text) {
        return text;
    }

    public static String formatDecimal(Context context, String text) {
        return localizeDecimal(context, text);
    }

    public static String formatCalories(Context context, String kcal, char decimalSeparator) {
        return localizeDecimalWithChar(context, kcal, decimalSeparator);
    }

    // a step length or height in the unit's own measure: cm for metric, inches otherwise (as formatHeightText takes it)
    public static String formatDuration(Context context, float value, int unit) {
        return formatHeightText(unit, value, context);
    }

    public static String formatHeightString(Context context, float value, int unit) {
        return formatHeightText(unit, value, context);
    }

    // start and end are times of day written as HHmm (the report's most active hour: 600 to 700)
    public static String formatTimeRange(Context context, long start, long end) {
        unnamed.HostActivity host = (unnamed.HostActivity) context;
        return formatTimeOfDay(host, (int) start, false) + " - " + formatTimeOfDay(host, (int) end, false);
    }

    public static String weekdaysFromMask(long daysMask, String[] dayNames) {
        return joinWeekdays(daysMask, dayNames);
    }

    public static Uri buildResourceUri(Context context, int resId) {
        return getResourceUri(resId, context);
    }

    // ---- body and unit settings ----
    public static int getUnitTypeValue(Context context) {
        return getUnitType(context);
    }

    public static int getStrideUnit(Context context) {
        return getUnitType(context);
    }

    public static boolean isCountryDefault(Context context) {
        return getUnitForCountry(context, Locale.getDefault().getCountry()) != 0;
    }

    public static float strideFromHeight(Context context, float height) {
        // the step's share of the body height by gender, as getStrideFromHeight works it out for the stored height
        int gender = getGender(context);
        float factor = gender == 1 ? 0.413f : gender == 0 ? 0.415f : 0.4f;
        return Math.round(factor * height);
    }

    public static float clampUnitValue(float value, int fromUnit, boolean needConvert, int minCm, int maxCm) {
        return clampHeight(value, fromUnit, needConvert, minCm, maxCm);
    }

    public static void setStepStride(Context context, float stride, int unit) {
        BaseDataStore store = getStore(context);
        store.saveDataWithCommit(context, "key_step_stride", stride, false);
        notifyConfigChanged(context);
    }

    public static float getDefaultStepLength(Context context) {
        return getDefaultStride(context);
    }

    public static String getStrideString(Context context) {
        return formatDuration(context, getStride(context), getUnitType(context));
    }

    /** 0 for kg, 1 for lbs: the one unit setting that also holds cm/in. */
    public static int getWeightUnit(Context context) {
        return getUnitType(context);
    }

    public static String getWeightLabel(Context context) {
        int unit = getUnitType(context);
        return localizeDecimal(context, String.valueOf(getWeightClamped(context))) + (unit == 0 ? " kg" : " lbs");
    }

    public static void setWeightUpdate(Context context, float weight, int unit, boolean notify) {
        setWeight(context, weight, unit, true, notify);
    }

    // the default weight in kg (the profile guide converts it to the unit itself)
    public static float getWeightForUnit(Context context, int unit, int gender) {
        return getDefaultWeightKg(context, unit, gender);
    }

    public static float estimateDefaultWeight(Context context, int unit, int gender) {
        return defaultWeightForUnit(context, unit, gender);
    }

    public static float estimateDefaultHeight(Context context, int unit, int gender) {
        return defaultHeight(context, unit, gender);
    }

    public static void setGender(Context context, int gender, boolean notify) {
        setGender(gender, context);
    }

    public static void setAge(Context context, int age, boolean notify) {
        setAge(age, context);
    }

    public static void setSensitivity(Context context, int value) {
        setSensitivity(value, context);
    }

    public static void setFirstDayOfWeek(Context context, int day) {
        setFirstDayOfWeek(context, day, true);
    }

    public static void setOpenTimes(Context context, int count) {
        setOpenTimes(count, context);
    }

    public static void setGoal(Context context, int goal) {
        getStore(context).saveDataWithCommit(context, "key_goal", goal, false);
        // the widgets draw the goal they keep (WidgetsUtil.getCachedAppValue): take the new one
        stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.getStepGoal(context, true);
        notifyConfigChanged(context);
    }

    public static void clearUnitAndBodyConfig(Context context) {
        BaseDataStore store = getStore(context);
        store.removeKey(context, "key_unit_type");
        store.removeKey(context, "key_height");
        store.removeKey(context, "key_weight");
        store.removeKey(context, "key_step_stride");
    }

    public static void setProfileFlag(Context context, boolean value) {
        getStore(context).saveDataWithCommit(context, "key_setprofile", value, false);
    }

    // ---- first use, opening and launch state ----
    public static long initFirstUseDate(Context context) {
        return initFirstUse(context);
    }

    public static long getFirstOpenTime(Context context) {
        return getFirstRealDate(context);
    }

    public static boolean isFirstOpen(Context context) {
        return isProfilePending(context);
    }

    public static boolean isFirstInstall(Context context) {
        return getOpenTimes(context) <= 1;
    }

    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getLastOpenDay(Context context) {
        return getLong(context, "key_last_start_date", 0L);
    }

    public static void recordOpen(Context context) {
        setOpenTimes(getOpenTimes(context) + 1, context);
    }

    public static void updateLaunchState(Context context) {
        putLong2(context, "key_last_start_date", app.data.DateUtils.today());
    }

    public static boolean isFirstVersionLaunch(Context context, boolean save) {
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        int last = intSetting(0, context, null, "key_last_version");
        if (save) {
            intSetting(0, context, version, "key_last_version");
        }
        return last != version;
    }

    public static boolean isPermissionFeature(Context context) {
        return isFeatureEnabled(0, context);
    }

    public static boolean isCameraAvailable(Context context) {
        return hasCamera(context);
    }

    public static int getShareChannelIndex(Context context) {
        return intSetting(0, context, null, "key_share_channel");
    }

    public static void noop(Context context) {
    }

    // ---- guides, dialogs and rating ----
    public static boolean hasGuideMoreShown() {
        return guideMoreShown;
    }

    public static int getGuideMoreState(Context context) {
        return intSetting(0, context, null, "key_guide_more_state");
    }

    public static void setGuideMoreShown(Context context) {
        guideMoreShown = true;
        intSetting(0, context, 1, "key_guide_more_state");
    }

    public static boolean shouldShowNewTodayEdit(Context context, Object source) {
        return !flag(context, "key_today_edit_shown");
    }

    public static boolean hasShownGoalDialog(Context context, boolean save) {
        boolean shown = flag(context, "key_goal_dialog_shown");
        if (save && !shown) {
            setFlag(context, "key_goal_dialog_shown", true);
        }
        return shown;
    }

    public static boolean isRatingBlocked(Context context) {
        return intSetting(0, context, null, "key_rating_state") != 0;
    }

    public static void setRatingState(Context context, int state) {
        intSetting(0, context, state, "key_rating_state");
    }

    public static int getRatingCount(Context context) {
        return getOpenTimes(context);
    }

    public static void setRatingCount(Context context, int count) {
        setOpenTimes(count, context);
    }

    public static boolean hasRated(Context context) {
        return flag(context, "key_rated");
    }

    public static void setRatedFlag(Context context, boolean rated) {
        setFlag(context, "key_rated", rated);
    }

    public static int getRatePoint(Context context, Integer value) {
        return intPref(0, context, value, "key_rate_point");
    }

    public static boolean shouldReleaseOnExit(Context context) {
        return !shouldKeepAlive(context);
    }

    // ---- goals, records and today's data ----
    public static void resetCache() {
        steps = 0;
        seconds = 0;
        calories = 0;
        lastUpdateTime = -1L;
    }

    public static void resetCaches() {
        resetCache();
        lastWidgetUpdate = 0;
    }

    // today's record into the cached values once a day (refreshDailyStatus); false when it was read here
    // while the counter doesn't run
    public static boolean loadTodayData(Context context) {
        return refreshDailyStatus(context);
    }

    public static DailyUsage loadRecord(Context context, long day, StringBuilder log) {
        return DailyUsage.of(resolveStepInfo(context, day, log));
    }

    public static void initTodayStatus(Context context, DailyUsage usage, boolean dateChanged, boolean dbChanged) {
        if (usage == null) return;
        applyStepInfo(context, usage, false, dbChanged);
    }

    public static void resetWeekIfStale(Context context, long date) {
        long stored = getLong(context, "key_week_record_date", -1L);
        if (date < 0 || stored != date) {
            putLong2(context, "key_week_record_date", date);
        }
    }

    public static void resetWeekRecordDate(Context context) {
        putLong2(context, "key_week_record_date", -1L);
    }

    public static int updateConGoal(Context context, int steps, String source) {
        return checkGoalComplete((ContextWrapper) context.getApplicationContext(), steps, source, true);
    }

    public static boolean checkGoalRibbonsToday(stepcounter.pedometer.stepstracker.MainActivity context, boolean save) {
        return checkGoalRibbon(context, save);
    }

    public static void checkStepNewRecord(Context context, int steps, String source) {
        updateMaxRecord(steps, context, source);
    }

    // above the record that updateMaxRecord keeps (at least 6000)
    public static boolean hasNewRecord(Context context, int steps, String source) {
        return steps > Math.max(6000, (Integer) getStore(context).readData(context, "key_max_record", 0));
    }

    /** 1 when today's goal is reached and not recorded yet for this source, else 0. */
    public static int getPendingCount(Context context, int steps, String source) {
        return checkGoalComplete((ContextWrapper) context.getApplicationContext(), steps, source, false) > 0 ? 1 : 0;
    }

    /** Takes today's steps as the new record when they beat it; true when they did. */
    public static boolean consumeNewRecord(Context context, int steps, String source) {
        return updateMaxRecord(steps, context, source);
    }

    public static int countRecords(Context context, Object records) {
        if (records instanceof Collection) return ((Collection<?>) records).size();
        if (records instanceof Map) return ((Map<?, ?>) records).size();
        return StepDatabase.getStoredStepCount(context);
    }

    public static boolean needsSync(Context context) {
        String account = getDriveAccountName(context);
        return account != null && account.length() > 0
                && getLong(context, "key_last_data_update", 0L) > getLastSyncTime(context);
    }

    public static Number getWeekStepsOrCalories(Context context, int type) {
        long today = app.data.DateUtils.today();
        Calendar c = Calendar.getInstance();
        int first = getFirstDayOfWeek(context);
        while (c.get(Calendar.DAY_OF_WEEK) != first + 1) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        long start = app.data.DateUtils.toDay(c);
        StepInfo[] infos = StepDatabase.queryStepRange(context, start, today - 1);
        double sum = 0;
        if (infos != null) {
            for (StepInfo info : infos) {
                if (info.mDate >= today) continue;
                sum += type == 0 ? info.getStepsTotal() : info.getCaloriesTotal();
            }
        }
        return type == 0 ? (Number) (int) sum : (Number) sum;
    }

    // ---- widgets and the counter service ----
    // the counter hands today's steps, seconds, calories and its current speed on to the app and the widgets
    // (BROADCAST_STATUS, as broadcastStatus's readers take them), and keeps them as applyStepInfo keeps them
    public static void updateWidgets(Context context, long todaySteps, long todaySeconds, double todayCalories,
                                     double todaySpeed, boolean force, boolean widgetsOn, boolean fullSave,
                                     boolean userActive) {
        StepUtils.steps = (int) todaySteps;
        StepUtils.seconds = (int) todaySeconds;
        StepUtils.calories = todayCalories;
        StepUtils.nowSpeed = todaySpeed;
        StepUtils.distance = unnamed.FloatUtil.stepsToDistance((int) todaySteps);
        broadcastStepsUpdate(context, app.data.DateUtils.today(), (int) todaySteps, (int) todaySeconds, todayCalories,
                todaySpeed, false, false, false, false, null);
        long now = System.currentTimeMillis();
        if (!force && !userActive && now - lastWidgetUpdate < 60000L) {
            return;
        }
        lastWidgetUpdate = now;
        if (widgetsOn) {
            stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.notifyRefreshWidgets(context);
        }
    }

    public static void updateWidgetSteps(Context context, int steps, double calories, Boolean force) {
        StepUtils.steps = steps;
        StepUtils.calories = calories;
        stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.notifyRefreshWidgets(context);
    }

    public static void onServiceStopped(Context context) {
        broadcastStatus(context, app.data.DateUtils.today(), steps, seconds, calories, nowSpeed, true, false, false, null);
    }

    public static boolean useSecondaryCounter(Context context) {
        return flag(context, "key_force_use_soft");
    }

    public static boolean isAccelerometerFallbackEnabled(Context context) {
        return flag(context, "key_force_use_soft");
    }

    public static boolean isCounterAlarmEnabled(Context context) {
        return shouldKeepAlive(context);
    }

    public static boolean isAlarmEnabled(Context context) {
        return shouldKeepAlive(context);
    }

    // the counter's keep-alive alarm (11) and job (12), first set as PedometerStepReceiver sets them again
    public static long getDailyAlarmTime(Context context) {
        return System.currentTimeMillis() + support.AppSettings.getAliveCheckInterval(context);
    }

    public static long getSyncAlarmInterval(Context context) {
        return support.AppSettings.getFreqAliveInterval(context);
    }

    public static boolean isCounterWakeLockEnabled(Context context) {
        return flag(context, "key_counter_wake_lock");
    }

    public static boolean isWakeLockEnabled(Context context) {
        return flag(context, "key_wake_lock");
    }

    public static boolean skipIdleWakeLock(Context context) {
        return !isWakeLockEnabled(context);
    }

    public static long updateWakeStats(Context context, SharedPreferences prefs) {
        int wakes = prefs.getInt("wake_count", 0) + 1;
        prefs.edit().putInt("wake_count", wakes).apply();
        return Math.min(wakes, 10) * 1000L;
    }

    public static String buildStatusReport(CounterStepService service, SharedPreferences prefs, boolean report) {
        return reportDailyKills(service, prefs, report);
    }

    // ---- backup account ----
    public static long getLastSyncTime(Context context) {
        return getLong(context, "key_last_sync_time", 0L);
    }

    public static String getDriveAccountName(Context context) {
        return getGoogleDriveAccount(context);
    }

    public static void setDriveAccountName(Context context, String name) {
        putString2(context, "key_google_drive_account_name", name);
    }

    public static String getAccountEmail(Context context) {
        return getGoogleDriveAccount(context);
    }

    // a restored backup changed the stored data: reload and tell every screen
    public static void refreshAllData(Context context, Object backup) {
        resetCaches();
        loadTodayData(context);
        stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil.getStepGoal(context, true);
        broadcastStatus(context, app.data.DateUtils.today(), steps, seconds, calories, nowSpeed, false, false, true, null);
        notifyConfigChanged(context);
    }

    public static void handleDeleteLocalData(Context context) {
        if (flag(context, "key_pending_delete_local")) {
            clearUserData(new ContextWrapper(context.getApplicationContext()), false);
            setFlag(context, "key_pending_delete_local", false);
        }
    }

    // deletes the user's data off the main thread (the records through their open databases, the first commit's
    // DispatchTask2 kind 3, then the files and settings), then closes the waiting dialog and the screen
    public static void deleteAccountAsync(final Activity activity, final boolean keepDrive, final Object waitDialog) {
        final Context appContext = activity.getApplicationContext();
        new Thread(() -> {
            new unnamed.DispatchTask2(appContext, keepDrive, null, 3).run();
            clearUserData(new ContextWrapper(appContext), keepDrive);
            resetCaches();
            app.data.StepRecordManager.getInstance(appContext).repair(appContext, null);   // the days held for every screen
            new Handler(Looper.getMainLooper()).post(() -> {
                if (waitDialog instanceof Dialog) {
                    ((Dialog) waitDialog).dismiss();
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            });
        }).start();
    }
}
