/*
 * Static helpers shared by the step counter's screens, services and widgets. They choose the data
 * store for the calling process and read and write profile, goal and unit settings with range
 * checks. They convert height, stride and weight between metric (unit 0) and imperial (unit 1),
 * and they send the broadcasts and service intents that keep the counter service, the
 * notifications and the UI in step. Today's figures live in the public static fields steps,
 * seconds, calories, distance and goalReached: applyStepInfo, loadTodaySteps and resetDailyData
 * fill them, and setNotification and clearReGoalDate read them. Most reads and writes go through
 * getStore or one of its sibling getters, whose choice depends on whether the context is
 * CounterStepService and on the process-wide counterProcessAlive flag. The get-or-set helpers
 * intSetting, longSetting, stringSetting and boolPref work on the settings store, while intPref,
 * booleanPref, floatPref, longPref and stringPref work on the main store.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

import app.support.AnalyticsLogger;
import broadcast.LocalBroadcaster;
import org.json.JSONException;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.chart.ChartData;
import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessHelper;
import stepcounter.pedometer.stepstracker.crossprocess.CrossProcessKey;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.db.gen.BPRecordDao;
import stepcounter.pedometer.stepstracker.hr.core.db.HrDatabaseHelper;
import stepcounter.pedometer.stepstracker.hr.core.db.gen.HeartRateInfoDao;
import stepcounter.pedometer.stepstracker.model.ItemType;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.service.CounterStepService;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

public abstract class StepUtils {
    public static int cachedSensitivity;
    public static int cachedInterval;
    public static boolean featureFlag;
    public static boolean widgetsFeatureFlag;
    /**
     * Today's step count as last loaded or applied; applyStepInfo, loadTodaySteps and
     * resetDailyData write it, setNotification passes it to the notification and clearReGoalDate
     * compares it with its limit.
     */
    public static int steps;
    public static int seconds;
    public static double calories;
    public static double nowSpeed;
    /**
     * Day key of the last refreshDailyStatus pass. It is -1 before the first pass and 0 after
     * resetDailyData, and refreshDailyStatus treats both as no earlier day, so no notification
     * rescheduling follows them.
     */
    public static long lastUpdateTime = -1L;
    /**
     * Set once startCounterService gets past its start calls without an exception; nothing in this
     * class clears it.
     */
    public static boolean serviceStarted;
    public static boolean pendingFlag;
    public static int cachedSteps;
    public static double cachedDistance;
    public static long cachedTime;
    public static double distance;
    /**
     * 1 when steps had reached the goal at the last applyStepInfo or loadTodaySteps, otherwise 0.
     */
    public static int goalReached;
    public static int cachedCalories;
    public static long cachedTimestamp;
    public static int cachedCount;
    public static long cachedDate;
    public static int cachedValue;
    /**
     * elapsedRealtime of the last updateNotification call; broadcastStepsUpdate measures its
     * notification throttle from this value.
     */
    public static long lastNotifyTime;
    /**
     * elapsedRealtime of the last plain startService in startCounterService; the starting value 0
     * lets the first custom action through without waiting.
     */
    public static long lastServiceStartTime;
    public static boolean activeFlag;
    public static boolean readyFlag;
    /**
     * Set by getStore once a CounterStepService context passes ExploreUtils.isPromoted. From then
     * on getStore and its sibling getters return the concrete store instances for every context.
     * Nothing in this class clears it.
     */
    public static boolean counterProcessAlive;
    /**
     * Device-protected storage context cached by getDeviceProtectedContext; volatile so the
     * unlocked fast-path read sees a context that was published under the class lock.
     */
    public static volatile Context deviceContext;
    public static final byte[] lock = new byte[0];
    /**
     * Lower-case country codes that getUnitForCountry always maps to the imperial unit 1.
     */
    public static final HashSet imperialCountryCodes;
    /**
     * Country codes that getUnitForCountry maps to imperial only while isFeatureEnabled(129) is
     * false.
     */
    public static final HashSet imperialLegacyCountryCodes;
    public static Integer cachedAge = null;
    public static Integer cachedLevel = null;
    public static Integer cachedMode = null;
    public static Integer cachedState = null;
    public static Integer cachedOption = null;
    public static Integer cachedIndex = null;
    public static Boolean cachedFlag = null;
    /**
     * Throttle intervals in milliseconds, resolved lazily by FeatureGate on first use (defaults
     * 300000 for counter starts and 5000 for notifications) and then kept for the life of the
     * process.
     */
    public static Long minCounterStartInterval = null;
    public static Long minNotifyInterval = null;
    public static final String[] preferenceKeys;
    public static final String[] stretchKeys;
    /**
     * Separators that normalizeDecimal tries after its first parse fails: the comma and the Arabic
     * decimal separator.
     */
    public static final String[] decimalSeparators = new String[]{",", "٫"};
    public static boolean checkedOnce = false;
    public static boolean reportedOnce = false;
    /**
     * Result of hasCamera; null until the first call.
     */
    public static Boolean cachedCamera = null;
    /**
     * Cached result of isTrendsDotCostHandled; null until it is first computed.
     */
    public static Boolean trendsDotVisible = null;
    /**
     * Starts true in the static block, so isUserUnlocked queries UserManager only after something
     * sets this field to false.
     */
    public static boolean userUnlocked;
    /**
     * elapsedRealtime of the last check in trackOnlySummary; 0 at process start.
     */
    public static long lastCheckTime;

    static {
        // Kept as sets for the contains lookups. Entries must be lower case because
        // getUnitForCountry lower-cases its input before looking it up.
        imperialCountryCodes = new HashSet(Arrays.asList(new String[]{"us", "gb", "ca", "au", "nz", "ie", "hk"}));
        imperialLegacyCountryCodes = new HashSet(Arrays.asList(new String[]{"in", "my", "lk"}));
        userUnlocked = true;
        lastCheckTime = 0;
        preferenceKeys = new String[]{
                "key_gender",
                "key_stride_from_height",
                "key_step_stride",
                "key_unit_type",
                "key_height",
                "key_weight",
                "key_age",
                "key_target_new",
                "key_goal",
                "key_reminder_day",
                "key_reminder_switch",
                "key_reminder_time",
                "key_first_of_week",
                "key_notification",
                "key_reminder_step_goal_100_switch",
                "key_reminder_step_goal_85_switch",
                "key_goal_date",
                "key_con_goal_counter",
                "key_con_goal_counter_total",
                "key_con_not_now_counter",
                "key_con_not_now_goal",
                "key_open_times",
                "key_fix_issue_showed",
                "key_fix_issue_clicked",
                "key_intro_guide_steps",
                "key_web_guide_showed",
                "key_last_op_inner_ads_date",
                "key_quit_used",
                "key_rate_point",
                // ======weight target====
                "key_weight_target",
                "key_weight_target_start_weight",
                "key_weight_module_is_lock",
                "key_weight_target_last_update_wight_date",
                "key_weight_module_is_showed",
                "key_weight_target_unit",
                "key_weight_target_is_gain_weight",
                "goal",
                "cup",
                "goal2",
                "cup2",
        "unit",
        "isLocked",
        "interval",
        "startTime",
        "endTime",
        "achieve",
        "reminder_switch",
        "showed_guide",
        "is_moved",
        "custom_cup_flag",
                "key_extra_combo_date",
                "key_first_weight_value",
        "key_nearly_goal_costed",
                "key_main_combo_entrance_switch_checked",
                "key_card_order_adjusted"
    };
        stretchKeys = new String[]{"key_stretch_count"};
    }

    /**
     * v is a time written as HHmm. For example, 930 sets HOUR_OF_DAY to 9 and MINUTE to 30
     * (Calendar fields 11 and 12) and formats in English as "09:30 AM". The date and seconds stay
     * as they are now, and the pattern never prints them. Right-to-left layouts put the AM/PM
     * marker first.
     */
    public static String formatTimeOfDay(HostActivity by, int v, boolean useEnglish) {
        Calendar cal = Calendar.getInstance();
        cal.set(11, v / 100);
        cal.set(12, v % 100);
        String fmt = LocaleHelper.isRtlLayout(by) ? "a hh:mm" : "hh:mm a";
        SimpleDateFormat format = new SimpleDateFormat(fmt, useEnglish ? Locale.ENGLISH : CollectionUtils3.getLocale(by));
        return format.format(cal.getTime());
    }

    /**
     * Looks for CounterStepService by class name among at most 1000 running services reported by
     * ActivityManager. Any exception, or a null ActivityManager, gives false. Since Android 8 the
     * list holds only the caller's own services, which is all this check needs.
     */
    public static boolean isServiceRunning(Context context) {
        String serviceName = CounterStepService.class.getName();

        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
            if (manager != null) {
                ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList) manager.getRunningServices(1000);
                for (int i = 0; i < services.size(); i++) {
                    if (services.get(i).service.getClassName().equals(serviceName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // ----------- Device banned type1 check -----------
    public static boolean isDeviceAllowed(Context ctx) {
        // The string stored under "BannedType1Device" is a JSON array of model names, and a
        // case-insensitive match with Build.MODEL returns false. No value, an empty value or JSON
        // that does not parse leaves the device allowed.
        String deviceListJson =
                FeatureGate.readStoredString(ctx, "BannedType1Device", null);
        if (TextUtils.isEmpty(deviceListJson)) {
            return true;
        }
        try {
            JSONArray arr = new JSONArray(deviceListJson);
            for (int i = 0; i < arr.length(); i++) {
                if (Build.MODEL.equalsIgnoreCase(arr.getString(i))) {
                    return false;
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
        return true;
    }

    /**
     * 25 when no age is stored; setAge writes the same 25 for ages outside 6..100.
     */
    public static int getAge(Context ctx) {
        return (Integer) StepUtils.getStore(ctx).readData(ctx, "key_age", 25);
    }

    public static boolean hasCrossProcessKey(Context ctx) {
        CrossProcessKey key = CrossProcessKey.FLAG;
        return CrossProcessHelper.isSet(ctx, key);
    }

    /**
     * Returns BMI rounded half-up to two decimals. Stored imperial values are converted to
     * kilograms and centimetres first. Height comes from getHeightValue, which is never zero or
     * negative because it falls back to the default height.
     */
    public static float calculateBmi(Context context) {
        float weight = getWeight(context);
        float height = getHeightValue(context);
        // convert imperial values (lb / in) to kg / cm
        if (getUnitType(context) != 0) {
            // The divisors turn pounds into kilograms (2.2046 lb per kg) and inches into
            // centimetres (0.3937 in per cm): 154 lb and 69 in become about 69.85 kg and 175.26
            // cm.
            weight /= 2.2046F;
            height /= 0.3937F;
        }

        // Centimetres squared divided by 10000 give square metres. For example, 70 kg at 175 cm
        // gives 70 / 3.0625 = 22.857, which the next step rounds to 22.86.
        float rawBmi = weight / (height * height / 10000.0F);

        BigDecimal bd = new BigDecimal(rawBmi).setScale(2, RoundingMode.HALF_UP);

        LogPrinter.INSTANCE.print("WeightBMI", "BMI计算: 体重" + weight + "kg ÷ (身高" + height + "cm)² = " + rawBmi + ", 保留2位小数 = " + bd.floatValue());

        return bd.floatValue();
    }

    /**
     * Computed once per process and cached in cachedCamera. The camera service's id list decides
     * first. If that call throws, including for a null manager because the dereference is inside
     * the try, the error is reported and the "android.hardware.camera.any" package feature decides
     * instead.
     */
    public static boolean hasCamera(Context ctx) {
        CameraManager manager = (CameraManager) ctx.getApplicationContext().getSystemService("camera");
        if (cachedCamera == null) {
            try {
                if (manager.getCameraIdList().length > 0) {
                    cachedCamera = Boolean.TRUE;
                } else {
                    cachedCamera = Boolean.FALSE;
                }
            } catch (Exception e) {
                CrashReporter.getInstance().report(ctx.getApplicationContext(), e);
            }
        }

        if (cachedCamera == null) {
            PackageManager pm = ctx.getApplicationContext().getPackageManager();
            if (pm != null && pm.hasSystemFeature("android.hardware.camera.any")) {
                cachedCamera = Boolean.TRUE;
            } else {
                cachedCamera = Boolean.FALSE;
            }
        }
        return cachedCamera;
    }

    /**
     * Reads from the store that getStore picks; putBoolean is the async counterpart. Any
     * exception, such as a non-Boolean stored under the key, returns false whatever defaultValue
     * is.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            return (Boolean) store.readData(context, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares requiredVersion with "key_first_version" in the settings store. initFirstUse sets
     * that key to 132 when the step database starts empty and to 0 otherwise, and clearUserData
     * writes 132. The result is true when the stored version is at least requiredVersion or when
     * nothing is stored (-1). A requiredVersion below 20 is raised by one first. Example: 107
     * against a stored 132 gives true, against a stored 0 gives false. A positive stored value is
     * also copied to ColorResolver.firstVersion.
     */
    public static boolean isFeatureEnabled(int requiredVersion, Context context) {
        if (requiredVersion < 20) {
            ++requiredVersion;
        }

        int firstVersion = StepUtils.intSetting(-1, context, null, "key_first_version");
        if (firstVersion > 0) {
            ColorResolver.firstVersion = firstVersion;
        }

        return firstVersion >= requiredVersion || firstVersion == -1;
    }

    /**
     * A context that already uses device-protected storage is returned as is. Otherwise one shared
     * device-protected context is created from the application context, with double-checked
     * locking on StepUtils.class. A context whose application context is null gets a fresh,
     * uncached context on every call.
     */
    public static Context getDeviceProtectedContext(Context context) {
        if (context.isDeviceProtectedStorage()) {
            return context;
        }
        Context protectedContext = deviceContext;
        if (protectedContext != null) {
            return protectedContext;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return context.createDeviceProtectedStorageContext();
        }
        Context result;
        synchronized (StepUtils.class) {
            if (deviceContext == null) {
                deviceContext = appContext.createDeviceProtectedStorageContext();
            }
            result = deviceContext;
        }
        return result;
    }

    /**
     * Main-store flag written by setRemoveAds; isAdFree also accepts the subscription flag.
     */
    public static boolean isRemoveAds(Context context) {
        return (Boolean) StepUtils.getStore(context).readData(context, "remove_ads", Boolean.FALSE);
    }

    /**
     * Turns each exact lower-case <b>…</b> pair into a font tag coloured with colorAccent. The
     * mask drops the alpha byte so %06X prints six hex digits: 0xFF00AA55 becomes #00AA55.
     */
    public static String toFontColorHtml(Context context, String colorHtml) {
        String formatColor = String.format("<font color = '#%06X'>",
                Integer.valueOf(context.getColor(stepcounter.pedometer.stepstracker.R.color.colorAccent) & 0xffffff));
        return colorHtml.replace("<b>", formatColor).replace("</b>", "</font>");
    }

    /**
     * The counter store's value wins whenever that store has the key. Otherwise the main store's
     * value is used, false by default. setShouldAlive moves the flag into the counter store, so
     * the main-store read matters only before the first write.
     */
    public static boolean shouldKeepAlive(Context ctx) {
        BaseDataStore storeMain = StepUtils.getStore(ctx);
        BaseDataStore storeSub = StepUtils.getCounterPrefs(ctx);

        if (storeSub.containsKey(ctx, "key_should_alive")) {
            return (Boolean) storeSub.readData(ctx, "key_should_alive", Boolean.FALSE);
        } else {
            return (Boolean) storeMain.readData(ctx, "key_should_alive", Boolean.FALSE);
        }
    }

    public static Spanned htmlToSpanned(DebugStepConfigActivity activity, String text) {
        return Html.fromHtml(StepUtils.toFontColorHtml(activity, text));
    }

    /**
     * Read only: booleanPref with a null value never writes.
     */
    public static boolean isRemoveAdsSubscribed(Context context) {
        return booleanPref(context, "key_is_remove_ad_subs", null);
    }

    /**
     * Same decision as getStore, over the counter pair of stores, and it never sets
     * counterProcessAlive itself. A promoted CounterStepService, or any context once
     * counterProcessAlive is set, gets DefaultDataStore.INSTANCE after getPreferences has been
     * called on it. Every other caller gets StoreGroup.COUNTER.
     */
    public static BaseDataStore getCounterPrefs(Context targetContext) {
        StoreGroup storeGroup = StoreGroup.COUNTER;
        BaseDataStore storeDefault = DefaultDataStore.INSTANCE;
        if (targetContext instanceof CounterStepService && !counterProcessAlive) {
            if (ExploreUtils.isPromoted(targetContext)) {
                storeDefault.getPreferences(targetContext);
                return storeDefault;
            }
        } else if (counterProcessAlive) {
            storeDefault.getPreferences(targetContext);
            return storeDefault;
        }

        return storeGroup;
    }

    /**
     * True when the stored last start date differs from today; with save set, today is committed
     * so later calls that day return false. A missing value reads as 0, so the very first call
     * returns true.
     */
    public static boolean isNewDay(HostActivity by, boolean save) {
        BaseDataStore store = StepUtils.getStore(by);
        long last = (Long) store.readData(by, "key_last_start_date", 0L);
        long now = DateUtils.today();
        boolean isNew = now != last;
        if (isNew && save) {
            store.saveDataWithCommit(by, "key_last_start_date", now, false);
        }
        return isNew;
    }

    /**
     * Picks the main data store for the caller. While counterProcessAlive is false, a
     * CounterStepService context gets MainStores.INSTANCE only when ExploreUtils.isPromoted says
     * so, and that also sets counterProcessAlive. Once the flag is set, every context gets
     * MainStores.INSTANCE, after getPreferences is called on it. All other cases get
     * DataStoreInitializer.INSTANCE.
     */
    public static BaseDataStore getStore(Context targetContext) {
        BaseDataStore mainStore = MainStores.INSTANCE;
        if (targetContext instanceof CounterStepService && !counterProcessAlive) {
            boolean promoted = ExploreUtils.isPromoted(targetContext);
            if (promoted) {
                counterProcessAlive = true;
            }

            if (promoted) {
                mainStore.getPreferences(targetContext);
                return mainStore;
            }
        } else if (counterProcessAlive) {
            mainStore.getPreferences(targetContext);
            return mainStore;
        }

        return DataStoreInitializer.INSTANCE;
    }

    public static BaseDataStore getPreferences(Context context) {
        return getStore(context);
    }

    /**
     * Queries UserManager only while the cached userUnlocked is false. An unlocked answer is
     * cached for the process, and any error forces the flag to true, so later calls stop querying.
     */
    public static boolean isUserUnlocked(Context context) {
        if (!userUnlocked) {
            try {
                UserManager userManager = context.getApplicationContext().getSystemService(UserManager.class);
                if (userManager != null) {
                    userUnlocked = userManager.isUserUnlocked();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                userUnlocked = true;
            }
        }

        return userUnlocked;
    }

    /**
     * Returns "" unless FeatureGate.isBrandNotSupported() is true. Then a config string of "0"
     * gives group A and "1" gives group B. The group is prefixed "new" when isFeatureEnabled(107)
     * holds and "old" otherwise, as in "newB". Any other string gives "".
     */
    public static String getAbGroup(Context context) {
        if (FeatureGate.isBrandNotSupported()) {
            boolean isNewUser = isFeatureEnabled(107, context);
            String group;
            if (isNewUser) {
                group = ExploreUtils.getConfigString(StringResolver.resolve("", ""), "");
            } else {
                group = ExploreUtils.getConfigString(StringResolver.resolve("", ""), "");
            }
            if (!TextUtils.isEmpty(group)) {
                if (TextUtils.equals("0", group)) {
                    if (isNewUser) {
                        return "newA";
                    }
                    return "oldA";
                }
                if (TextUtils.equals("1", group)) {
                    if (isNewUser) {
                        return "newB";
                    }
                    return "oldB";
                }
            }
        }
        return "";
    }

    /**
     * Chooses between the counter's saved snapshot (loadSavedStepInfo) and the database row for
     * date, refreshing either one when its day is date. A snapshot from another day is written to
     * the database when that day's row loses the comparison, and dbInfo is returned either way. A
     * same-day snapshot wins under the same comparison, after the row is merged into it. Example:
     * a snapshot of 5000 steps at 10:00 against a row of 4000 at 9:00 returns the merged snapshot,
     * while a row of 4000 at 11:00 is returned as is.
     */
    public static StepInfo resolveStepInfo(Context context, long date, StringBuilder log) {
        StepInfo savedInfo = StepUtils.loadSavedStepInfo(context, log);
        StepInfo dbInfo = StepDatabase.getStepInfo(context, date, log);
        if (dbInfo != null && date == dbInfo.mDate) {
            dbInfo.refresh(context);
        }

        if (savedInfo != null) {
            if (date == savedInfo.mDate) {
                savedInfo.refresh(context);
            }

            long savedDate = savedInfo.mDate;
            if (savedDate != date) {
                StepInfo otherInfo = StepDatabase.getStepInfo(context, savedDate, null);
                // && binds tighter than ||: the row loses when it is missing, or when it has fewer
                // steps and a record time no later than the snapshot's.
                if (otherInfo == null || otherInfo.getSteps() < savedInfo.getSteps() && otherInfo.getRecordTime() <= savedInfo.getRecordTime()) {
                    StepDatabase.save(context, savedInfo, false);
                    return dbInfo;
                }
            } else if (dbInfo == null || dbInfo.getSteps() < savedInfo.getSteps() && dbInfo.getRecordTime() <= savedInfo.getRecordTime()) {
                if (dbInfo != null) {
                    savedInfo.mergeFrom(dbInfo);
                }

                return savedInfo;
            }
        }

        return dbInfo;
    }

    /**
     * Returns 1 (imperial) for codes in imperialCountryCodes, and for codes in
     * imperialLegacyCountryCodes only while isFeatureEnabled(129) is false; every other code gives
     * 0. Example: "IN" gives 0 with a stored first version of 132 and 1 with a stored 0.
     * countryCode must not be null.
     */
    public static int getUnitForCountry(Context ctx, String countryCode) {
        String cc = countryCode.toLowerCase();
        boolean gateEnabled = StepUtils.isFeatureEnabled(129, ctx);
        if (!imperialCountryCodes.contains(cc) && (gateEnabled || !imperialLegacyCountryCodes.contains(cc))) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads the counter's last snapshot from the multi-process "service" preferences in
     * device-protected storage, the same file resetDailyData and clearUserData empty. A result
     * needs a non-zero "step_date" and at least one non-empty JSON string. "step_info_base" is
     * tried first through StepInfo.fromBase. When that is empty or gives null, "step_info" is
     * parsed as a JSON array into a StepInfo with id -1. A JSONException gives null, and log, when
     * given, receives the raw values.
     */
    public static StepInfo loadSavedStepInfo(Context context, StringBuilder log) {
        Context protectedCtx = StepUtils.getDeviceProtectedContext(context);
        SharedPreferences prefs = protectedCtx.getSharedPreferences("service", Context.MODE_MULTI_PROCESS);
        long savedDate = prefs.getLong("step_date", 0L);
        String json1 = prefs.getString("step_info", "");
        String json2 = prefs.getString("step_info_base", "");

        if (log != null) {
            CommonUtils3.appendLongWithLabels(savedDate, ",step_date:", ",step_info_base:", log);
            CommonUtils3.appendWithLabel(log, json2, ",step_info:", json1);
        }

        if (savedDate != 0L && (json1.length() != 0 || json2.length() != 0)) {
            try {
                if (json2.length() != 0) {
                    StepInfo info = StepInfo.fromBase(savedDate, json2);
                    if (info != null) {
                        return info;
                    }
                }

                if (json1.length() != 0) {
                    return new StepInfo(-1L, savedDate, new JSONArray(json1));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static float getDefaultHeight(Context context) {
        return defaultHeight(context, StepUtils.getUnitType(context), StepUtils.getGender(context));
    }

    /**
     * Asks NotificationStepService to show an achievement through an explicit intent carrying
     * type, value and forceShow as "debug". A startService failure is logged to Analytics3 instead
     * of being thrown.
     */
    public static void showAchievement(Context ctx, int type, int value, boolean forceShow) {
        Intent intent = (new Intent(ctx, NotificationStepService.class))
                .setPackage("stepcounter.pedometer.stepstracker");
        intent.setAction("stepcounter.pedometer.stepstracker" + ".ACTION_BROADCAST_SHOW_ACHIEVEMENT");
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        intent.putExtra("debug", forceShow);
        // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES.
        intent.setFlags(32);

        try {
            ctx.startService(intent);
        } catch (Exception e) {
            Analytics3.logException(ctx, "showAlarm", e);
        }
    }

    /**
     * Always returns centimetres. With isFeatureEnabled(65), gender 1 gets 165 cm and every other
     * gender 175 cm. In imperial the figures are 165.09999 and 175.26 cm, which getHeight's
     * ×0.3937 turns into 65 and 69 inches. Without the gate every case gets 170 cm.
     */
    public static float defaultHeight(Context ctx, int unitType, int genderType) {
        if (StepUtils.isFeatureEnabled(65, ctx)) {
            if (genderType != 1) {
                return unitType == 0 ? 175.0F : 175.26F;
            }
            return unitType == 0 ? 165.0F : 165.09999F;
        }
        return 170.0F;
    }

    /**
     * Broadcasts the current figures inside the app's package. From CounterStepService it also
     * marks the sender with bundle_key_from = 1 and asks for a counter re-config while
     * CounterStepService.configured is false. It adds the sensor type and first-step time too.
     * useSystemNotify is added only when it is non-null. A send failure is logged, and a failure
     * of that logging is printed.
     */
    public static void broadcastStatus(Context context, long date, int steps, int seconds, double calories,
                                        double speed,
                                        boolean counterIsQuit,
                                        boolean dateChanged,
                                        boolean dbChanged,
                                        Boolean useSystemNotify
    ) {
        Intent intent = new Intent("stepcounter.pedometer.stepstracker" + ".BROADCAST_STATUS");
        intent.setPackage("stepcounter.pedometer.stepstracker");
        intent.putExtra("bundle_key_steps", steps);
        intent.putExtra("bundle_key_seconds", seconds);
        intent.putExtra("bundle_key_calorie", calories);
        intent.putExtra("bundle_key_now_speed", speed);
        intent.putExtra("bundle_key_counter_is_quit", counterIsQuit);
        intent.putExtra("bundle_key_date_changed", dateChanged);
        intent.putExtra("bundle_key_db_changed", dbChanged);
        intent.putExtra("bundle_key_data_date", date);

        boolean isFromService = context instanceof CounterStepService;
        if (isFromService) {
            intent.putExtra("bundle_key_from", 1);
        }

        intent.setFlags(32);

        if (isFromService) {
            if (!CounterStepService.configured) {
                intent.putExtra("bundle_key_re_config_counter", true);
            }

            intent.putExtra("bundle_key_sensor_type", CounterStepService.sensorType);
            intent.putExtra("bundle_key_sensor_first_step_time", CounterStepService.sensorFirstStepTime);
        }

        if (useSystemNotify != null) {
            intent.putExtra("bundle_key_is_counter_notify_use_system", useSystemNotify);
        }

        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            try {
                Analytics3.logException(context, "notifyAllSteps", e);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 40% of the default height, so in centimetres: 175 cm gives 70 cm. getStride converts it for
     * imperial.
     */
    public static float getDefaultStride(Context context) {
            return StepUtils.getDefaultHeight(context) * 0.4F;
    }

    /**
     * -1 tells broadcastConfig to leave the weight timestamp out.
     */
    public static void notifyConfigChanged(Context targetContext) {
        StepUtils.broadcastConfig(targetContext, -1L);
    }

    /**
     * The country comes from the app locale, or from the system configuration's locale when the
     * app locale has an empty country.
     */
    public static int getUnitForLocale(BaseAdActivity ctx) {
        Locale loc = LocaleHelper.getCurrentLocale(ctx);
        return getUnitForCountry(ctx,
                (loc != null && TextUtils.isEmpty(loc.getCountry())
                        ? Resources.getSystem().getConfiguration().locale : loc).getCountry());
    }

    /**
     * Sends the configuration from putConfigExtras, which also updates FloatUtil's statics.
     * Today's entry in the cached step history, when present, is refreshed first, and the loop
     * stops at the first match. weightTs is added only when it is not negative.
     */
    public static void broadcastConfig(Context context, long weightTs) {
        Intent intent = new Intent("stepcounter.pedometer.stepstracker" + ".BROADCAST_CONFIG");
        intent.setPackage("stepcounter.pedometer.stepstracker");
        StepUtils.putConfigExtras(context, intent);
        ArrayList list = StepHistoryManager.getSteps();
        if (list != null && !list.isEmpty()) {
            long today = DateUtils.today();
            for (int i = 0; i < list.size(); i++) {
                StepInfo info = (StepInfo) list.get(i);
                if (info.mDate == today) {
                    info.refresh(context);
                    break;
                }
            }
        }

        if (weightTs >= 0L) {
            intent.putExtra("bundle_key_weight_ts", weightTs);
        }

        context.sendBroadcast(intent);
    }

    /**
     * Returns the default in the unit asked for. With gate 65 it is 75 kg or 165 lb for any gender
     * other than 1, and 65 kg or 145 lb for gender 1. Without the gate it is 70 kg or 154.322 lb
     * (70 × 2.2046).
     */
    public static float defaultWeightForUnit(Context context, int unitType, int genderType) {
        if (isFeatureEnabled(65, context)) {
            if (genderType != 1) {
                return unitType == 0 ? 75.0F : 165.0F;
            }
            return unitType == 0 ? 65.0F : 145.0F;
        }
        return unitType == 0 ? 70.0F : 154.322F;
    }

    /**
     * Always broadcasts the status; the notification is handled separately. With skipThrottle
     * false, the notification is updated when more than minNotifyInterval (default 5000 ms) has
     * passed since lastNotifyTime. Example: with the last update at 10000 ms, a call at 16000 ms
     * updates and one at 12000 ms does not. Otherwise, including every skipThrottle call, the
     * notification is updated only when counterIsQuit is true, so the throttle never drops the
     * quit state.
     */
    public static void broadcastStepsUpdate(Context context,
                                            long date,
                                            int steps,
                                            int seconds,
                                            double calories,
                                            double speed,
                                            boolean counterIsQuit,
                                            boolean dateChanged,
                                            boolean dbChanged,
                                            boolean skipThrottle,
                                            Boolean useSystemNotify
    ) {
        // Non-finite calories become 0 before they reach the intent extras and the notification.
        if (Double.isInfinite(calories) || Double.isNaN(calories)) {
            calories = 0.0;
        }

        broadcastStatus(context, date, steps, seconds, calories, speed, counterIsQuit, dateChanged, dbChanged,
                useSystemNotify);

        if (!skipThrottle) {
            long now = SystemClock.elapsedRealtime();
            long last = StepUtils.lastNotifyTime;
            if (minNotifyInterval == null) {
                minNotifyInterval = FeatureGate.resolveNumber(context, "key_min_start_notify_time", 5000).longValue();
            }

            if (now > minNotifyInterval + last) {
                StepUtils.updateNotification(context, steps, calories, !counterIsQuit);
                return;
            }
        }

        if (!counterIsQuit) {
            return;
        }
        StepUtils.updateNotification(context, steps, calories, !counterIsQuit);
    }

    public static float getDefaultWeight(Context ctx) {
        return StepUtils.getDefaultWeightKg(ctx, StepUtils.getUnitType(ctx), StepUtils.getGender(ctx));
    }

    /**
     * Cancels the notifications with ids 32 and 12 and has AchievementNotifier reschedule.
     * refreshDailyStatus calls this when the day changes after an earlier day had been seen.
     */
    public static void refreshNotifications(Context context) {
        if (context == null) {
            return;
        }

        new NotificationHelper4(context).cancel(32);
        new NotificationHelper4(context).cancel(12);
        AchievementNotifier.rescheduleAll(context);
        AchievementNotifier.schedule(context, 5, 6);
    }

    /**
     * Converts an imperial default back to kilograms, so the result is kilograms for both units:
     * 165 lb gives about 74.84 kg.
     */
    public static float getDefaultWeightKg(Context context, int unitType, int genderType) {
        float weight = defaultWeightForUnit(context, unitType, genderType);
        return unitType == 0 ? weight : (weight / 2.2046f);
    }

    /**
     * Runs only on API 28 and later. WindowFlagsHelper adjusts the attributes, then the window
     * flag is added and the attributes are written back. Any exception is printed and ignored.
     */
    public static void setTranslucentNavigation(BaseAdActivity context) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                WindowFlagsHelper.adjustLayoutParams(attributes);
                context.getWindow().addFlags(67108864);
                context.getWindow().setAttributes(attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Values outside 0..6 read as 0, the same range updateRecordFromSteps enforces.
     */
    public static int getFirstDayOfWeek(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        int day = (Integer) store.readData(context, "key_first_of_week", 0);
        return (day >= 0 && day < 7) ? day : 0;
    }

    /**
     * Copies a StepInfo into the static figures, or zeros them for null, and always zeros
     * nowSpeed. When requestData is true, only the REQ_DATA broadcast goes out. Otherwise the
     * history manager is updated, a status broadcast is sent with counterIsQuit and dateChanged
     * set, and a local broadcast tells the UI whether the change came from editing steps.
     * requestData is unboxed, so null throws.
     */
    public static void applyStepInfo(Context context, StepInfo stepInfo, Boolean requestData, boolean fromEditStep) {
        long date = (stepInfo != null) ? stepInfo.mDate : DateUtils.today();

        if (stepInfo != null) {
            steps = stepInfo.getSteps();
            seconds = stepInfo.getSeconds();
            calories = stepInfo.getCalories();
            distance = stepInfo.getDistance();
            goalReached = (steps >= StepUtils.getGoal(context)) ? 1 : 0;
        } else {
            steps = 0;
            seconds = 0;
            calories = 0.0;
            distance = 0.0;
            goalReached = 0;
        }

        nowSpeed = 0.0;

        if (requestData) {
            context.sendBroadcast((new Intent("stepcounter.pedometer.stepstracker" + ".ACTION_BROADCAST_REQ_DATA")).setPackage("stepcounter.pedometer.stepstracker"));
            return;
        }
        StepHistoryManager.getInstance().updateStatus(context, steps, seconds, nowSpeed, calories, false, null);
        broadcastStatus(context, date, steps, seconds, calories, nowSpeed, true, true, false, null);
        LocalBroadcaster.getInstance(context).send(
                new Intent("ACTION_LOCAL_BROADCAST_UPDATE_STATUS").putExtra("KEY_IS_FROM_EDIT_STEP", fromEditStep));
    }

    /**
     * Scans from the end and returns the date of the first entry that has steps, so the result is
     * the last active day only for a list in ascending date order. A null list, an empty list or
     * no active entry gives -1.
     */
    public static long findLastActiveDate(List records) {
        if (records != null) {
            for (int i = records.size() - 1; i >= 0; --i) {
                StepInfo info = (StepInfo) records.get(i);
                if (info != null && info.getSteps() > 0) {
                    return info.mDate;
                }
            }
        }
        return -1L;
    }

    /**
     * Flags 2 and 4 are Context.RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED. A null context or
     * receiver is ignored, and a registration failure is only logged, so callers cannot count on
     * the receiver being registered.
     */
    public static void registerReceiverSafe(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        if (context == null || receiver == null) {
            return;
        }

        int flags = exported ? 2 : 4;

        try {
            ReceiverHelper.register(context, receiver, filter, flags);
        } catch (Exception e) {
            e.printStackTrace();
            Analytics3.logException(context, "registerReceiver", e);
        }
    }

    /**
     * Fixed after the first call: it uses the stored real first date, else "key_first_date", else
     * today. The result is committed, so later calls return it even if key_first_date changes.
     */
    public static long getFirstRealDate(Context context) {
        BaseDataStore store = getStore(context);
        long firstReal = (Long) store.readData(context, "key_first_real_date", 0L);

        if (firstReal == 0L) {
            firstReal = (Long) store.readData(context, "key_first_date", 0L);
            if (firstReal == 0L) {
                firstReal = DateUtils.today();
            }
            store.saveDataWithCommit(context, "key_first_real_date", firstReal, false);
        }

        return firstReal;
    }

    /**
     * Starts a new day. It broadcasts the reset with today's key and reopens goal events through
     * clearReGoalDate; steps is always below Integer.MAX_VALUE, so only the goal date has to be
     * today. It also clears a nearly-goal entry stored as today's bare day key. Only when the
     * counter service is not running does this process write an empty record for today, empty the
     * saved snapshot, zero most static figures, update the cached history and broadcast zeros.
     */
    public static void resetDailyData(Context context) {
        long todayDate = DateUtils.today();
        Intent intent = new Intent("stepcounter.pedometer.stepstracker" + ".ACTION_BROADCAST_RESET_DATA");
        intent.putExtra("bundle_key_date", todayDate);
        context.sendBroadcast(intent.setPackage("stepcounter.pedometer.stepstracker"));

        clearReGoalDate(Integer.MAX_VALUE, context);

        BaseDataStore store = getStore(context);
        long nearlyGoalDate = (Long) store.readData(context, "key_nearly_goal_date", -1L);
        // A value with flag bits above bit 27 (see getNearlyGoalRemaining) never equals the bare
        // day key, so only an unflagged entry is cleared.
        if (nearlyGoalDate == todayDate) {
            getStore(context).saveDataWithCommit(context, "key_nearly_goal_date", -1L, false);
        }

        if (!isServiceRunning(context)) {
            StepInfo stepInfo = new StepInfo(-1L, todayDate, (JSONArray) null);
            stepInfo.setCreateTime(System.currentTimeMillis());
            StepDatabase.save(context, stepInfo, false);

            // Committed synchronously, and a zero step_date makes loadSavedStepInfo return null,
            // so the old snapshot cannot come back.
            getDeviceProtectedContext(context)
                    .getSharedPreferences("service", Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putLong("step_date", 0L)
                    .putString("step_info", "")
                    .putString("step_info_base", "")
                    .commit();

            seconds = 0;
            steps = 0;
            lastUpdateTime = 0L;
            nowSpeed = 0.0;
            distance = 0.0;
            goalReached = 0;

            StepHistoryManager manager = StepHistoryManager.getInstance();
            // Synchronised on the manager instance while the new empty record replaces today's
            // entry.
            synchronized (manager) {
                manager.updateStepInfo(context, todayDate, stepInfo, false, true, null);
            }

            // counterIsQuit true makes broadcastStepsUpdate update the notification whatever the
            // throttle says.
            broadcastStepsUpdate(context, todayDate, 0, 0, 0.0, 0.0,
                    true, false, true, false, null);
        }
    }

    /**
     * Runs at start-up. It stores today as the first date when none exists (getFirstDate applies
     * locale defaults before that). It records the first version once: 132 for an empty step
     * database, 0 when records exist. When the active version is not 132, it moves the previous
     * one into "key_last_version", and it stamps "verDate_132" with today once. Returns the first
     * date, which is today on a fresh install.
     */
    public static long initFirstUse(Context context) {
            long firstDate = getFirstDate(context);
            if (firstDate < 0L) {
                firstDate = DateUtils.today();
                getStore(context).saveDataWithCommit(context, "key_first_date", firstDate, false);
            }

            if (StepUtils.intSetting(-1, context, null, "key_first_version") < 0) {
                StepUtils.intSetting(-1, context, StepDatabase.count(context) <= 0 ? 132 : 0, "key_first_version");
            }

            int activeVer = StepUtils.intSetting(-1, context, null, "key_active_version");
            if (activeVer != 132) {
                StepUtils.intSetting(-1, context, activeVer, "key_last_version");
                StepUtils.intSetting(-1, context, 132, "key_active_version");
            } else {
                StepUtils.intSetting(-1, context, null, "key_last_version");
            }

            if (StepUtils.getVerDate(context, null) < 0L) {
                StepUtils.getVerDate(context, DateUtils.today());
            }

            return firstDate;
        }

    /**
     * Replaces the given separator with '.' and returns the string when Float.parseFloat accepts
     * it. Otherwise every ',' and Arabic separator becomes '.', and that string is returned
     * without a second check. Example: "1,5" with '.' as decimalSep comes back as "1.5", while
     * "1,234,5" comes back as "1.234.5".
     */
    public static String normalizeDecimal(String decimal, char decimalSep) {
        String normalized = decimal.replace(String.valueOf(decimalSep), ".");

        try {
            Float.parseFloat(normalized);
            return normalized;
        } catch (NumberFormatException e) {
            // fall back to the other known decimal separators
            for (String sep : decimalSeparators) {
                if (normalized.contains(sep)) {
                    normalized = normalized.replace(sep, ".");
                }
            }
            return normalized;
        }
    }

    /**
     * Returns the stored first date or -1. While none is stored, each call re-applies the locale's
     * first day of week and unit to the user store without storing a date; initFirstUse and
     * updateMaxRecord store it.
     */
    public static long getFirstDate(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        long firstDate = (Long) store.readData(context, "key_first_date", -1L);

        if (firstDate < 0L) {
            Locale locale = LocaleHelper.getCurrentLocale(context);
            updateFirstDayOfWeek(context, LocaleHelper.normalizeLanguage(locale.getLanguage()), locale.getCountry());

            DebugTracer.trace(context, "setFrom=getFirstUsedTimeNoWrite", true);

            setUnitType(context, getUnitForCountry(context, locale.getCountry()), false);
        }

        return firstDate;
    }

    /**
     * Ages outside 6..100 are stored as 25, the same default getAge reads.
     */
    public static void setAge(int age, Context context) {
        if (age < 6 || age > 100) {
            age = 25;
        }
        BaseDataStore store = StepUtils.getStore(context);
        store.saveDataWithCommit(context, "key_age", age, false);
    }

    /**
     * Same decision as getCounterPrefs, with SecondaryStores.INSTANCE and StoreGroup.SECONDARY.
     */
    public static BaseDataStore getSecondaryStore(Context ctx) {
        StoreGroup group = StoreGroup.SECONDARY;
        BaseDataStore store = SecondaryStores.INSTANCE;

        if (ctx instanceof CounterStepService && !StepUtils.counterProcessAlive) {
            if (ExploreUtils.isPromoted(ctx)) {
                store.getPreferences(ctx);
                return store;
            }
        } else if (StepUtils.counterProcessAlive) {
            store.getPreferences(ctx);
            return store;
        }

        return group;
    }

    /**
     * Async write to getStore's store. Exceptions are only printed, so the caller never learns of
     * a failed write.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            store.saveDataAsync(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only 0, 1 and 2 are kept; any other stored value reads as 0, the same as a missing one.
     */
    public static int getGender(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        int gender = (Integer) store.readData(context, "key_gender", 0);

        if (gender != 0 && gender != 1 && gender != 2) {
            return 0;
        }

        return gender;
    }

    /**
     * Fills an intent with the counter configuration and mirrors stride, step duration and weight
     * into FloatUtil's statics. Stride and weight are always sent in metric: 28 in becomes 28 /
     * 0.3937 ≈ 71.12 cm and 165 lb becomes ≈ 74.84 kg. key_unit_type still tells the receiver
     * which unit the user sees.
     */
    public static void putConfigExtras(Context context, Intent intent) {
        float stepDuration = (Float) getStore(context).readData(context, "key_step_duration", 1.0F);
        intent.putExtra("key_step_duration", stepDuration);
        intent.putExtra("key_sensitivity_new", StepUtils.getSensitivity(context));
        intent.putExtra("key_notification",
                ((Boolean) getStore(context).readData(context, "key_notification", Boolean.TRUE)).booleanValue());
        intent.putExtra("key_force_use_soft",
                ((Boolean) getStore(context).readData(context, "key_force_use_soft", Boolean.FALSE)).booleanValue());
        intent.putExtra("key_goal", StepUtils.getGoal(context));
        intent.putExtra("key_should_alive", StepUtils.shouldKeepAlive(context));

        float stride = StepUtils.getStrideFromHeight(context);
        float weight = StepUtils.getWeightClamped(context);
        int unit = StepUtils.getUnitType(context);

        if (unit != 0) {
            stride /= 0.3937F;
        }
        if (unit != 0) {
            weight /= 2.2046F;
        }

        intent.putExtra("key_step_stride", stride);
        intent.putExtra("key_weight", weight);
        intent.putExtra("key_unit_type", unit);

        FloatUtil.getInstance(context);
        FloatUtil.stride = stride;
        FloatUtil.stepDuration = stepDuration;
        FloatUtil.weight = weight;
    }

    /**
     * 6000 steps when no goal is stored; this read does no range check.
     */
    public static int getGoal(Context context) {
        return (Integer) getStore(context).readData(context, "key_goal", 6000);
    }

    /**
     * useMainStore picks getStore, otherwise getUserStore; the widgets are refreshed either way.
     * The value is not checked here, and getFirstDayOfWeek folds bad values to 0.
     */
    public static void setFirstDayOfWeek(Context context, int day, boolean useMainStore) {
        if (useMainStore) {
            StepUtils.getStore(context).saveDataWithCommit(context, "key_first_of_week", day, false);
        } else {
            StepUtils.getUserStore(context).saveDataWithCommit(context, "key_first_of_week", day, false);
        }
        WidgetsUtil.updateWidgets(context, null);
    }

    /**
     * Computed once per process. With gate 87 open (a stored first version of at least 87, or
     * none), it writes 1 to "key_trends_dot_cost" and returns false. Otherwise it returns true
     * only while that key is not 1. Example: a stored first version of 0 and no key gives true,
     * and that stays cached until the process ends, even if the key changes.
     */
    public static boolean isTrendsDotCostHandled(Context context) {
        boolean result = false;
        if (context == null) {
            return false;
        }

        Boolean cached = trendsDotVisible;
        if (cached != null) {
            return cached;
        }

        boolean handledFlag = (1 == StepUtils.intSetting(0, context, null, "key_trends_dot_cost"));

        boolean gateEnabled = isFeatureEnabled(87, context);
        if (gateEnabled) {
            trendsDotVisible = Boolean.FALSE;
            StepUtils.intSetting(0, context, 1, "key_trends_dot_cost");
        }

        if (!gateEnabled && !handledFlag) {
            result = true;
        }
        trendsDotVisible = result;
        return result;
    }

    /**
     * Account name from the main store, "" when none; clearUserData reads it before wiping.
     */
    public static String getGoogleDriveAccount(Context context) {
        BaseDataStore store = getStore(context);
        return (String) store.readData(context, "key_google_drive_account_name", "");
    }

    /**
     * Values outside 0..2 are stored as 0. The counter gets a config broadcast because gender
     * feeds the stride factor in getStrideFromHeight.
     */
    public static void setGender(int gender, Context context) {
        if (gender > 2 || gender < 0) {
            gender = 0;
        }
        BaseDataStore store = getStore(context);
        store.saveDataWithCommit(context, "key_gender", gender, false);
        notifyConfigChanged(context);
    }

    /**
     * Rewrites stored body values into toUnit: height and stride with useHeight, the weight
     * otherwise. 0→1 converts centimetres to inches, 1→0 converts inches to centimetres, and equal
     * units only clamp. Height stays within 25..250 cm (10..98 in), stride within 10..105 cm
     * (4..41 in), and weight within 15..300.9 kg (33.069..663.36414 lb, the same limits × 2.2046).
     * Then the weight target follows, key_unit_type is committed, CounterStepService.unitType is
     * set to -1, and with notify a unit-change broadcast goes out.
     */
    public static void convertUnit(Context context, BaseDataStore store, int fromUnit, int toUnit, boolean useHeight, boolean notify) {
        float newHeight;
        float newStride;
        float newWeight = 0f;

        if (toUnit == 1) {
            if (fromUnit == 0) {
                if (useHeight) {
                    float h = (Float) store.readData(context, "key_height", getDefaultHeight(context));
                    float s = (Float) store.readData(context, "key_step_stride", getDefaultStride(context));
                    newHeight = clampHeight(h, 0, true, 25, 250);
                    newStride = clampHeight(s, 0, true, 10, 105);
                } else {
                    // The default is in kilograms here because fromUnit 0 means the stored weight
                    // is metric.
                    float w = (Float) store.readData(context, "key_weight", Float.valueOf(getDefaultWeight(context)));
                    newWeight = Math.min(
                            Math.max(w * 2.2046f, FloatUtil.clampFloat(33.069f)),
                            FloatUtil.clampFloat(663.36414f)
                    );
                    newHeight = 0f;
                    newStride = 0f;
                }
            } else {
                if (useHeight) {
                    // Imperial defaults are rounded to whole inches: a 175 cm height becomes
                    // round(68.9) = 69 in and a 70 cm stride becomes round(27.56) = 28 in.
                    float h = (Float) store.readData(context, "key_height", Math.round(getDefaultHeight(context) * 0.3937f) * 1.0F);
                    float s = (Float) store.readData(context, "key_step_stride", Math.round(getDefaultStride(context) * 0.3937f) * 1.0F);
                    newHeight = clampHeight(h, 1, false, 25, 250);
                    newStride = clampHeight(s, 1, false, 10, 105);
                } else {
                    float w = (Float) store.readData(context, "key_weight", Float.valueOf(getDefaultWeight(context) * 2.2046f));
                    newWeight = Math.min(
                            Math.max(w, FloatUtil.clampFloat(33.069f)),
                            FloatUtil.clampFloat(663.36414f)
                    );
                    newHeight = 0f;
                    newStride = 0f;
                }
            }
        } else {
            if (fromUnit == 1) {
                if (useHeight) {
                    float h = (Float) store.readData(context, "key_height", Math.round(getDefaultHeight(context) * 0.3937f) * 1.0F);
                    float s = (Float) store.readData(context, "key_step_stride", Math.round(getDefaultStride(context) * 0.3937f) * 1.0F);
                    newHeight = clampHeight(h, 1, true, 25, 250);
                    newStride = clampHeight(s, 1, true, 10, 105);
                } else {
                    float w = (Float) store.readData(context, "key_weight", Float.valueOf(getDefaultWeight(context) * 2.2046f));
                    newWeight = Math.min(
                            Math.max(w / 2.2046f, 15.0f),
                            300.9f
                    );
                    newHeight = 0f;
                    newStride = 0f;
                }
            } else {
                if (useHeight) {
                    float h = (Float) store.readData(context, "key_height", getDefaultHeight(context));
                    float s = (Float) store.readData(context, "key_step_stride", getDefaultStride(context));
                    newHeight = clampHeight(h, 0, false, 25, 250);
                    newStride = clampHeight(s, 0, false, 10, 105);
                } else {
                    float w = (Float) store.readData(context, "key_weight", Float.valueOf(getDefaultWeight(context)));
                    newWeight = Math.min(
                            Math.max(w, 15.0f),
                            300.9f
                    );
                    newHeight = 0f;
                    newStride = 0f;
                }
            }
        }

        if (useHeight) {
            store.saveDataWithCommit(context, "key_height", newHeight, false);
            store.saveDataWithCommit(context, "key_step_stride", newStride, false);
        } else {
            store.saveDataWithCommit(context, "key_weight", newWeight, false);
        }

        // Runs for both useHeight values. convertWeightTarget stops early once
        // key_weight_target_unit already equals toUnit, so setUnitType's two convertUnit calls
        // convert the target only once.
        convertWeightTarget(context, store, fromUnit, toUnit);

        store.saveDataWithCommit(context, "key_unit_type", toUnit, false);
        stepcounter.pedometer.stepstracker.service.CounterStepService.unitType = -1;

        if (notify) {
            String msg = "fromUnit=" + fromUnit + ", toUnit=" + toUnit;
            DebugTracer.trace(context, msg, false);

            Intent intent = new Intent("stepcounter.pedometer.stepstracker" + ".BROADCAST_CONFIG_UNIT_TYPE_CHANGE")
                    .putExtra("key_unit_type", toUnit)
                    .setPackage("stepcounter.pedometer.stepstracker");
            context.sendBroadcast(intent);
        }
    }

    /**
     * Height in the user's unit, rounded to a whole number. A missing or non-positive value gives
     * the default, converted to inches for imperial (175 cm gives 69). getHeightValue returns the
     * same value without rounding.
     */
    public static float getHeight(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        float height = (Float) store.readData(context, "key_height", -1.0f);

        if (height <= 0.0f) {
            height = getDefaultHeight(context);
            if (getUnitType(context) != 0) {
                height *= 0.3937f;
            }
        }

        return (float) Math.round(height);
    }

    /**
     * Commits a changed height. A unit change, or a changed height within one unit, then goes to
     * convertUnit with useHeight false. The counter gets a config broadcast when the unit or the
     * height changed and "key_stride_from_height" (default true) is set, since only then does the
     * stride follow the height.
     */
    public static void setHeight(Context context, float height, int unitType, boolean useMainStore) {
        BaseDataStore store = useMainStore ? getStore(context) : getUserStore(context);

        boolean heightChanged = false;

        float currentHeight = (Float) store.readData(context, "key_height", -1.0f);
        if (height != currentHeight) {
            store.saveDataWithCommit(context, "key_height", height, false);
            heightChanged = true;
        }

        boolean needNotify = true;
        int currentUnit = (Integer) store.readData(context, "key_unit_type", Integer.valueOf(0));
        if (unitType != currentUnit) {
            // The from-unit is taken as the unit other than unitType, because only 0 and 1 exist.
            convertUnit(context, store, (unitType == 1) ? 0 : 1, unitType, false, true);
        } else {
            if (heightChanged) {
                convertUnit(context, store, unitType, unitType, false, false);
            }
            needNotify = heightChanged;
        }

        if (needNotify && (Boolean) store.readData(context, "key_stride_from_height", Boolean.TRUE)) {
            notifyConfigChanged(context);
        }
    }

    /**
     * Converts the weight goal, its start weight and the first recorded weight by the factor
     * 2.2046. key_weight_target_unit records the goal's current unit: when set, it replaces
     * fromUnit, and when it already equals toUnit nothing happens, so repeated calls never convert
     * twice. Example: a 70 kg target converted to unit 1 becomes 154.32 lb. A first weight of 0
     * stays 0, and -1 means no conversion ran, so the first weight is not rewritten.
     */
    public static void convertWeightTarget(Context context, BaseDataStore store, int fromUnit, int toUnit) {
        float targetWeight = (Float) store.readData(context, "key_weight_target", 0.0f);
        float startWeight = (Float) store.readData(context, "key_weight_target_start_weight", 0.0f);
        int lastConvertUnit = (Integer) store.readData(context, "key_weight_target_unit", -1);

        if (lastConvertUnit != -1) {
            if (lastConvertUnit == toUnit) {
                return;
            }
            fromUnit = lastConvertUnit;
        }

        float firstWeight = -1.0f;

        if (toUnit == 1) {
            // kg -> lb
            if (fromUnit == 0) {
                targetWeight *= 2.2046f;
                startWeight *= 2.2046f;
                firstWeight = (Float) store.readData(context, "key_first_weight_value", 0.0f);
                if (0.0f != firstWeight) {
                    firstWeight *= 2.2046f;
                }
            }
        } else if (fromUnit == 1) {
            // lb -> kg
            targetWeight /= 2.2046f;
            startWeight /= 2.2046f;
            firstWeight = (Float) store.readData(context, "key_first_weight_value", 0.0f);
            if (0.0f != firstWeight) {
                firstWeight /= 2.2046f;
            }
        }

        store.saveDataWithCommit(context, "key_weight_target", targetWeight, false);
        store.saveDataWithCommit(context, "key_weight_target_start_weight", startWeight, false);
        store.saveDataWithCommit(context, "key_weight_target_unit", toUnit, false);

        if (-1.0f != firstWeight) {
            store.saveDataWithCommit(context, "key_first_weight_value", firstWeight, false);
        }
    }

    /**
     * Returns -1 on any read failure, whatever defaultValue is.
     */
    public static int getInt(int defaultValue, Context context, String key) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            return (Integer) store.readData(context, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void putInt(int value, Context context, String key) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            store.saveDataAsync(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get-or-set on the main store. A null value only reads, with false as the default. A given
     * value is committed only when it differs and is returned as given.
     */
    public static boolean booleanPref(Context context, String key, Boolean value) {
        BaseDataStore store = StepUtils.getStore(context);

        boolean currentValue = (Boolean) store.readData(context, key, Boolean.FALSE);

        // a null value only reads the stored one
        if (value == null) {
            return currentValue;
        }

        if (value.booleanValue() != currentValue) {
            store.saveDataWithCommit(context, key, value, false);
        }

        return value;
    }

    /**
     * Returns -1 on any read failure, whatever defaultValue is.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            return (Long) store.readData(context, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static void putLong2(Context context, String key, long value) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            store.saveDataAsync(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps day 1..7 to bits 0..6 of mask with a mod-7 wrap: day 1 tests bit 0 and day 7 tests bit
     * 6. Day 0 also tests bit 6, because the remainder -1 has 7 added. Example: mask 0b11 is set
     * for days 1 and 2 only. 1 << bit is an int shift, widened to long only for the AND.
     */
    public static boolean isDayOfWeekSet(int day, long mask) {
        int bit = (day - 1) % 7;
        if (bit < 0) {
            bit += 7;
        }

        return (mask & 1 << bit) != 0L;
    }

    /**
     * Resolved through FeatureGate once, with a default of 300000 ms (five minutes), then kept for
     * the process.
     */
    public static long getMinCounterStartTime(Context context) {
        if (minCounterStartInterval == null) {
            minCounterStartInterval = FeatureGate.resolveNumber(context, "key_min_start_counter_time", 300000).longValue();
        }
        return minCounterStartInterval;
    }

    /**
     * Writes the same flag under each key through the async putBoolean, then sends a single config
     * broadcast for all of them.
     */
    public static void updateGoalPrefs(Context context, boolean flag, String... keys) {
        for (String key : keys) {
            putBoolean(context, key, flag);
        }
        notifyConfigChanged(context);
    }

    /**
     * Replaces every '.' with the locale's decimal separator: "1.5" becomes "1,5" in a comma
     * locale, and any grouping dots are replaced too.
     */
    public static String localizeDecimal(Context context, String text) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(CollectionUtils3.getLocale(context));
        return text.replace(".", String.valueOf(symbols.getDecimalSeparator()));
    }

    /**
     * Same decision as getCounterPrefs, with SettingsStores.INSTANCE and StoreGroup.SETTINGS.
     * intSetting, longSetting, stringSetting, boolPref and getVerDate all go through it.
     */
    public static BaseDataStore getSettingsStore(Context ctx) {
        StoreGroup group = StoreGroup.SETTINGS;
        BaseDataStore store = SettingsStores.INSTANCE;

        if (ctx instanceof CounterStepService && !StepUtils.counterProcessAlive) {
            if (ExploreUtils.isPromoted(ctx)) {
                store.getPreferences(ctx);
                return store;
            }
        } else if (StepUtils.counterProcessAlive) {
            store.getPreferences(ctx);
            return store;
        }

        return group;
    }

    public static void setOpenTimes(int count, Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        store.saveDataWithCommit(context, "key_open_times", count, false);
    }

    /**
     * A non-whitespace decimalChar is used as given: ',' turns "2.5" into "2,5".
     */
    public static String localizeDecimalWithChar(Context context, String text, char decimalChar) {
        // a whitespace character means: use the locale's separator
        return text.replace(".", String.valueOf(Character.isWhitespace(decimalChar)
                ? DecimalFormatSymbols.getInstance(CollectionUtils3.getLocale(context)).getDecimalSeparator()
                : decimalChar));
    }

    public static int getOpenTimes(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        return (Integer) store.readData(context, "key_open_times", 0);
    }

    /**
     * Reopens today's goal events when the goal was reached today but steps is now below v. It
     * stores today under "key_can_re_goal_date" and resets to 0 the entries that SqlBuilder.join
     * builds from that key and each of the three source suffixes. checkGoalComplete then fires
     * once more for any source whose re-goal entry is not today. resetDailyData passes
     * Integer.MAX_VALUE, so the step test always passes.
     */
    public static void clearReGoalDate(int v, Context ctx) {
        long today = DateUtils.today();
        BaseDataStore store = StepUtils.getStore(ctx);
        if (((Long) store.readData(ctx, "key_goal_date", Long.valueOf(-1L))).longValue() == today && steps < v) {
            store.saveDataWithCommit(ctx, "key_can_re_goal_date", today, false);
            String[] sources = new String[]{"_source_ui", "_source_ribbon", "_source_notification"};

            for (int i = 0; i < 3; ++i) {
                store.saveDataWithCommit(ctx, SqlBuilder.join("key_can_re_goal_date", sources[i]), 0L, false);
            }
        }

    }

    /**
     * Same get-or-set as booleanPref, with fallbackValue as the read default. != compares the
     * floats exactly, so even a tiny difference is committed.
     */
    public static float floatPref(Context context, String key, Float value, float fallbackValue) {
        BaseDataStore store = getStore(context);
        float currentValue = (Float) store.readData(context, key, fallbackValue);

        if (value == null) {
            return currentValue;
        }

        if (value.floatValue() != currentValue) {
            store.saveDataWithCommit(context, key, value, false);
        }

        return value;
    }

    /**
     * Unrounded counterpart of getHeight, used by calculateBmi.
     */
    public static float getHeightValue(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        float height = (Float) store.readData(context, "key_height", -1.0F);

        if (height <= 0.0F) {
            height = StepUtils.getDefaultHeight(context);
            if (getUnitType(context) != 0) {
                height *= 0.3937F;
            }
        }

        return height;
    }

    /**
     * The change test runs before the write so the premium local broadcast goes out only on a real
     * change; the value is committed either way.
     */
    public static void setRemoveAds(Context context, boolean flag) {
        boolean changed = isRemoveAds(context) != flag;

        getStore(context).saveDataWithCommit(context, "remove_ads", flag, false);

        if (changed) {
            LocalBroadcaster.getInstance(context).send(
                    new Intent("stepcounter.pedometer.stepstracker" + ".ACTION_LOCAL_BROADCAST_NOTIFY_PREMIUM"));
        }
    }

    /**
     * Get-or-set on the main store, reading through readInt and committing only a changed value.
     */
    public static int intPref(int defaultValue, Context ctx, Integer value, String key) {
        int currentValue = StepUtils.getStore(ctx).readInt(defaultValue, ctx, key);

        if (value == null) {
            return currentValue;
        }

        if (value.intValue() != currentValue) {
            StepUtils.getStore(ctx).saveDataWithCommit(ctx, key, value, false);
        }

        return value;
    }

    /**
     * Stored weight in the user's unit. A negative or missing value gives defaultWeightForUnit in
     * that same unit, not kilograms.
     */
    public static float getWeight(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        float weight = (Float) store.readData(context, "key_weight", -1.0F);

        if (weight < 0.0F) {
            return defaultWeightForUnit(context, StepUtils.getUnitType(context), StepUtils.getGender(context));
        }

        return weight;
    }

    /**
     * Only 1..5 are stored; any other value becomes 2, the same default getSensitivity reads, and
     * the counter is told through a config broadcast.
     */
    public static void setSensitivity(int v, Context ctx) {
        if (v > 5 || v < 1) v = 2;

        BaseDataStore store = StepUtils.getStore(ctx);
        store.saveDataWithCommit(ctx, "key_sensitivity_new", v, false);
        notifyConfigChanged(ctx);

        AppLogger.getInstance().logEvent(ctx, "Config", "setSensitivity " + v);
    }

    /**
     * Keeps one long in prefs: utcDay × 1000 + count, so 19500003 means day key 19500 with a count
     * of 3. On a new UTC day the old day's figures are sent: the kill and wake events only when
     * report is set, the device events whenever the old count was above 0. The value then restarts
     * at today × 1000, plus 1 when report is set. Within a day, report adds 1 while the count is
     * below 999, so the count never reaches the day part. The message stays empty unless report
     * was set and an older day existed.
     */
    public static String reportDailyKills(CounterStepService svc, SharedPreferences prefs, boolean report) {
        // stored as utcDay * 1000 + killCount
        long storedKey = prefs.getLong("key_today_kill_count_utc", 0L);
        long seq = storedKey / 1000L;
        long todayUtcDays = DateUtils.toDate(Calendar.getInstance(TimeZone.getTimeZone("UTC")));
        long todayCount = storedKey - seq * 1000L;

        SharedPreferences.Editor editor = prefs.edit();
        String msg = "";

        if (seq != todayUtcDays) {
            if (storedKey != 0L) {
                if (report) {
                    long wakeCount = prefs.getLong("key_idle_try_wake_count", 0L);
                    editor.putLong("key_idle_try_wake_count", 0L);

                    Analytics3.sendEvent(
                            svc,
                            "daily_kill",
                            "date_" + seq,
                            BooleanAppender.withPrefix(todayCount, "time_"),
                            null
                    );
                    Analytics3.sendEvent(
                            svc,
                            "daily_wake",
                            BooleanAppender.withPrefix(seq, "date_"),
                            BooleanAppender.withPrefix(wakeCount, "long_"),
                            null
                    );

                    msg = "" + String.valueOf(seq) + ", " + todayCount + "," + wakeCount;
                } else {
                    msg = "";
                }

                if (todayCount > 0L) {
                    String devInfo = "\"" + Build.MANUFACTURER + "\" \"" + Build.DEVICE + "\" \"" + Build.MODEL;

                    Analytics3.sendEvent(svc, "device_kill", devInfo, "", null);
                    Analytics3.logCount(svc, "被杀用户数");

                    String brandInfo = Build.BRAND + " ,android " + Build.VERSION.RELEASE;

                    // Counts under 10 go into events labelled with the exact count; counts of 10
                    // and above use the second set of labels.
                    if (todayCount < 10L) {
                        Analytics3.sendEvent(svc, "单用户被杀数",
                                ("一天被杀了" + todayCount + "次的用户数"), "", null);
                        Analytics3.sendEvent(svc, "品牌 + 系统的被杀数",
                                ("一天被杀了" + todayCount + "次数"), brandInfo, null);
                        Analytics3.sendEvent(svc, "设备被杀数",
                                ("一天被杀了" + todayCount + "次的设备数"), devInfo, null);
                    } else {
                        Analytics3.sendEvent(svc, "单用户被杀数",
                                ("一天被杀了" + todayCount + "次以上的用户数"), "", null);
                        Analytics3.sendEvent(svc, "品牌 + 系统的被杀数",
                                ("一天被杀了" + todayCount + "次以上"), brandInfo, null);
                        Analytics3.sendEvent(svc, "设备被杀数",
                                ("一天被杀了" + todayCount + "次以上的设备数"), devInfo, null);
                    }
                }
            }

            storedKey = (report ? 1 : 0) + todayUtcDays * 1000L;

        } else if (todayCount < 999L && report) {
            storedKey += 1L;
        }

        editor.putLong("key_today_kill_count_utc", storedKey).apply();
        return msg;
    }

    /**
     * Same decision as getCounterPrefs, with DefaultStore.INSTANCE and StoreGroup.USER.
     * setFirstDayOfWeek, setHeight, setUnitType and setWeight use it when useMainStore is false.
     */
    public static BaseDataStore getUserStore(Context context) {
        StoreGroup group = StoreGroup.USER;
        BaseDataStore store = DefaultStore.INSTANCE;

        if (context instanceof CounterStepService && !StepUtils.counterProcessAlive) {
            if (ExploreUtils.isPromoted(context)) {
                store.getPreferences(context);
                return store;
            }
        } else if (StepUtils.counterProcessAlive) {
            store.getPreferences(context);
            return store;
        }

        return group;
    }

    /**
     * Moves the flag into the counter store. A main-store copy is removed first so shouldKeepAlive
     * reads only the counter store, and the commit is skipped when the counter store already holds
     * the same value.
     */
    public static void setShouldAlive(Context context, boolean flag) {
        BaseDataStore prefs = StepUtils.getStore(context);
        BaseDataStore custom = StepUtils.getCounterPrefs(context);

        if (prefs.containsKey(context, "key_should_alive")) {
            prefs.removeKey(context, "key_should_alive");
        }

        if (custom.containsKey(context, "key_should_alive")
                && flag == ((Boolean) custom.readData(context, "key_should_alive", Boolean.FALSE)).booleanValue()) {
            return;
        }

        custom.saveDataWithCommit(context, "key_should_alive", flag, false);
    }

    /**
     * Get-or-set on the main store with 0 as the read default; the four-argument overload lets a
     * missing key read as a chosen default.
     */
    public static long longPref(Context context, String key, Long value) {
        BaseDataStore store = StepUtils.getStore(context);
        long current = (Long) store.readData(context, key, 0L);

        if (value == null) {
            return current;
        }

        if (value.longValue() != current) {
            store.saveDataWithCommit(context, key, value, false);
        }

        return value;
    }

    /**
     * Stored stride rounded, in the user's unit. A missing value gives the default, multiplied by
     * 0.3937 for imperial: 70 cm gives round(27.56) = 28.
     */
    public static float getStride(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        float stride = (Float) store.readData(context, "key_step_stride", -1.0F);

        if (stride < 0.0F) {
            if (StepUtils.getUnitType(context) == 0) {
                stride = StepUtils.getDefaultStride(context);
            } else {
                stride = 0.3937F * StepUtils.getDefaultStride(context);
            }
        }

        return (float) Math.round(stride);
    }

    /**
     * After the commit and the config broadcast, refreshDailyStatus may reload today's figures on
     * a new day before updateNotification sends them. The null isRunning leaves the quit extra
     * out.
     */
    public static void setNotification(Context context, boolean enabled) {
        BaseDataStore store = getStore(context);
        store.saveDataWithCommit(context, "key_notification", enabled, false);

        notifyConfigChanged(context);

        refreshDailyStatus(context);

        updateNotification(context, steps, calories, null);
    }

    /**
     * Same get-or-set as booleanPref, but on getSettingsStore and with the caller's default.
     */
    public static boolean boolPref(Context context, Boolean value, String key, boolean defaultValue) {
        BaseDataStore store = StepUtils.getSettingsStore(context);
        boolean currentValue = (Boolean) store.readData(context, key, defaultValue);

        if (value == null) return currentValue;

        if (value.booleanValue() != currentValue) {
            store.saveDataWithCommit(context, key, value, false);
        }

        return value;
    }

    public static Uri getResourceUri(int resId, Context context) {
        Resources resources = context.getResources();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("android.resource");
        builder.authority("stepcounter.pedometer.stepstracker");
        builder.path(resources.getResourceTypeName(resId));
        builder.appendPath(resources.getResourceEntryName(resId));
        return builder.build();
    }

    public static void putString2(Context context, String key, String value) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            store.saveDataAsync(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Get-or-set on the settings store: a null v reads with defaultValue, otherwise v is committed
     * when it differs and is returned. isFeatureEnabled and initFirstUse keep the version keys
     * through it.
     */
    public static int intSetting(int defaultValue, Context ctx, Integer v, String key) {
        BaseDataStore store = StepUtils.getSettingsStore(ctx);
        int currentValue = (Integer) store.readData(ctx, key, defaultValue);

        if (v == null) return currentValue;

        if (v.intValue() != currentValue) {
            store.saveDataWithCommit(ctx, key, v, false);
        }

        return v;
    }

    /**
     * Stored values outside 1..5 read as 2.
     */
    public static int getSensitivity(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        int sensitivity = (Integer) store.readData(context, "key_sensitivity_new", 2);

        if (sensitivity > 5 || sensitivity < 1) {
            sensitivity = 2;
        }

        return sensitivity;
    }

    public static void setLastSyncTime(Context context, long time) {
        getStore(context).saveDataWithCommit(context, "key_last_sync_time", time, false);
    }

    public static long longSetting(Context ctx, String key, Long v, long defaultValue) {
        BaseDataStore store = StepUtils.getSettingsStore(ctx);
        long currentValue = (Long) store.readData(ctx, key, defaultValue);

        if (v == null) return currentValue;

        if (v.longValue() != currentValue) {
            store.saveDataWithCommit(ctx, key, v, false);
        }

        return v;
    }

    /** True until the profile setup stores false under "key_setprofile" (a first open). */
    public static boolean isProfilePending(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        return (Boolean) store.readData(context, "key_setprofile", Boolean.TRUE);
    }

    /**
     * When the unit is already unitType, only the trace runs. Otherwise the stored height and
     * stride, then the weight, are converted from the other unit (the weight target only once, see
     * convertWeightTarget). Then the change is broadcast, the widgets are refreshed and the
     * counter gets a config broadcast. Neither convertUnit call sends its own broadcast, because
     * notify is false.
     */
    public static void setUnitType(Context context, int unitType, boolean useMainStore) {
        BaseDataStore store = useMainStore ? getStore(context) : getUserStore(context);

        int currentUnit = (Integer) store.readData(context, "key_unit_type", 0);
        if (currentUnit != unitType) {
            int oldUnit = (unitType == 1) ? 0 : 1;
            convertUnit(context, store, oldUnit, unitType, true, false);
            convertUnit(context, store, oldUnit, unitType, false, false);

            context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker" + ".BROADCAST_CONFIG_UNIT_TYPE_CHANGE")
                    .putExtra("key_unit_type", unitType)
                    .setPackage("stepcounter.pedometer.stepstracker"));

            WidgetsUtil.updateWidgets(context, null);
            notifyConfigChanged(context);
        }

        DebugTracer.trace(context, "oldType=" + currentUnit + ",unitType=" + unitType, false);
    }

    /**
     * equals, not identity, decides whether to write; a null v only reads.
     */
    public static String stringSetting(Context ctx, String key, String v, String defaultValue) {
        BaseDataStore store = StepUtils.getSettingsStore(ctx);
        String currentValue = (String) store.readData(ctx, key, defaultValue);

        if (v == null) {
            return currentValue;
        }

        if (!v.equals(currentValue)) {
            store.saveDataWithCommit(ctx, key, v, false);
        }

        return v;
    }

    /**
     * Unit 0 passes the value through FloatUtil.clampFloat, formats it with
     * NumberFormatter.formatPlainStripZeros and adds the resource label. Otherwise the value is
     * total inches, truncated: 69.8 gives 5 feet and 9 inches, written with the feet and inch
     * labels. Unlike formatHeightText, nothing is rounded.
     */
    public static String formatHeightOrWeight(BaseAdActivity context, float value, int unitType) {
        if (unitType == 0) {
            return LocaleHelper.joinWithDirection(context,
                    app.chart2.NumberFormatter.formatPlainStripZeros(context, FloatUtil.clampFloat(value), 1),
                    LocaleHelper.joinWithDirection(context, " ", context.getString(2131887871)));
        } else {
            int totalInches = (int) value;
            int feet = totalInches / 12;

            String feetUnit = context.getString(2131887872);
            String inchUnit = context.getString(2131887874);

            return CommonUtils3.appendAndBuild(
                    new StringBuilder().append(feet).append(" ").append(feetUnit).append(" ").append(totalInches - feet * 12),
                    " ",
                    inchUnit
            );
        }
    }

    /**
     * Commits a changed weight and tells AchievementNotifier. A unit change, or a changed weight,
     * then goes to convertUnit with useHeight true. Finally WeightUpdateTask is queued with the
     * weight in kilograms: 165 lb gives 165 / 2.2046 ≈ 74.84 kg. The task runs through
     * AsyncExecutor, so it may still be pending when this method returns.
     */
    public static void setWeight(Context context, float weight, int unitType, boolean useMainStore, boolean notify) {
        BaseDataStore store = useMainStore ? getStore(context) : getUserStore(context);

        boolean weightChanged = false;
        float currentWeight = (Float) store.readData(context, "key_weight", -1f);
        if (weight != currentWeight) {
            store.saveDataWithCommit(context, "key_weight", weight, false);
            AchievementNotifier.onWeightChanged(context, Float.valueOf(weight), null);
            weightChanged = true;
        }

        int currentUnit = (Integer) store.readData(context, "key_unit_type", Integer.valueOf(0));
        if (unitType != currentUnit) {
            convertUnit(context, store, (unitType != 1) ? 1 : 0, unitType, true, true);
        } else if (weightChanged) {
            convertUnit(context, store, unitType, unitType, true, false);
        }

        float weightInKg = (unitType != 0) ? (weight / 2.2046f) : weight;
        AsyncExecutor.execute(new WeightUpdateTask(context, weightInKg, useMainStore, notify));
    }

    /**
     * Logs the notification permission state when first_check_8notify in the settings store is 2,
     * key_req_notify_showcount in the main store is at least 2, or the permission is granted.
     * "new" labels are used when isFeatureEnabled(107) holds and "old" ones otherwise. A pending
     * "key_check_notify_event" produces one pop status event and is then cleared. A granted
     * permission sets "key_user_has_notify_permission" to 1 unless it already holds 0.
     */
    public static void trackNotifyPermission(Context context) {
        if (context == null) {
            return;
        }

        boolean hasPermission = NotifyPermission.isGranted(context);
        String uvKey = "uv_".concat("check_notify_permission");

        if (isFeatureEnabled(107, context)) {
            if (StepUtils.intSetting(0, context, null, "first_check_8notify") == 2
                    || StepUtils.intPref(0, context, null, "key_req_notify_showcount") >= 2
                    || hasPermission) {
                if (NotifyPermission.isGranted(context)) {
                    CommonUtils4.trackUniqueVisit(context, "track_notify", "notify_new_on", "", uvKey);
                } else {
                    CommonUtils4.trackUniqueVisit(context, "track_notify", "notify_new_off", "", uvKey);
                }
            }
        } else if (StepUtils.intSetting(0, context, null, "first_check_8notify") == 2
                || StepUtils.intPref(0, context, null, "key_req_notify_showcount") >= 2
                || hasPermission) {
            if (NotifyPermission.isGranted(context)) {
                CommonUtils4.trackUniqueVisit(context, "track_notify", "notify_old_on", "", uvKey);
            } else {
                CommonUtils4.trackUniqueVisit(context, "track_notify", "notify_old_off", "", uvKey);
            }
        }

        if (getBoolean(context, "key_check_notify_event", false)) {
            CommonUtils4.logEventWithSuffix(context, "track_notify", "notify_pop_status",
                    NotifyPermission.isGranted(context) ? "on" : "off");
            putBoolean(context, "key_check_notify_event", false);
        }

        if (hasPermission && StepUtils.intSetting(-1, context, null, "key_user_has_notify_permission") != 0) {
            StepUtils.intSetting(-1, context, 1, "key_user_has_notify_permission");
        }
    }

    /**
     * Imperial values are rounded HALF_DOWN to whole inches before the split into feet and inches:
     * 69.5 gives 69 (5 and 9) and 69.6 gives 70 (5 and 10). NaN or infinite input counts as 0,
     * because the BigDecimal constructor throws on it.
     */
    public static String formatHeightText(int unitType, float cmValue, Context context) {
        if (unitType == 0) {
            return LocaleHelper.joinWithDirection(context,
                    app.chart2.NumberFormatter.formatPlainStripZeros(context, FloatUtil.clampFloat(cmValue), 1),
                    LocaleHelper.joinWithDirection(context, " ", context.getString(2131887871)));
        } else {
            float validValue = Float.isFinite(cmValue) ? cmValue : 0f;
            int inches = new BigDecimal(validValue).setScale(0, RoundingMode.HALF_DOWN).intValue();
            int feet = inches / 12;

            String feetUnit = context.getString(2131887872);
            String inchUnit = context.getString(2131887874);

            return CommonUtils3.appendAndBuild(
                    new StringBuilder().append(feet).append(" ").append(feetUnit).append(" ").append(inches - feet * 12),
                    " ",
                    inchUnit
            );
        }
    }

    /**
     * Sends MainActivity the item type's ordinal, so the receiving side depends on ItemType's
     * declaration order; 268435456 is FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openItemGuide(InstructionsListActivity context, ItemType type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("ACTION_SHOW_ITEM_GUIDE");
        intent.putExtra("bundle_key_type", type.ordinal());
        intent.setFlags(268435456);
        startActivitySafe(context, intent);
    }

    /**
     * Checks at most once per minute of elapsedRealtime. When notification 20 is showing without
     * notification 1, it cancels 20 and logs the brand and Android release. startCounterService
     * calls it right before a foreground start.
     */
    public static void trackOnlySummary(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastCheckTime > 60000L) {
            // only the summary channel is still enabled
            boolean summaryEnabled = NotificationHelper2.hasNotificationWithId(20, context);
            boolean counterEnabled = NotificationHelper2.hasNotificationWithId(1, context);
            if (summaryEnabled && !counterEnabled) {
                new NotificationHelper4(context).cancel(20);
                CommonUtils4.logEventWithSuffix(context, "track_dev", "only_summary_notify",
                        String.valueOf(Build.BRAND).toLowerCase() + "_" + Build.VERSION.RELEASE);
            }

            lastCheckTime = now;
        }

    }

    /**
     * Returns the day of the step record, or -1 when no first date is stored. It also returns -1
     * when the record falls in the same week as the earlier of the first-use date and the first
     * step date, matching updateMaxRecord, which reports no records in that week.
     */
    public static long getMaxRecordDate(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        long firstDate = (Long) store.readData(context, "key_first_date", -1L);

        if (firstDate < 0L) {
            return -1L;
        }

        long recordDate = (Long) store.readData(context, "key_max_record_date", -1L);
        long firstStepDate = (Long) store.readData(context, "key_first_step_date", -1L);

        long earliest = (firstStepDate > 0L && firstStepDate < firstDate) ? firstStepDate : firstDate;
        return DateUtils.isSameWeek(context, earliest, recordDate) ? -1L : recordDate;
    }

    /**
     * action tells NotificationStepService which reminder to show; a start failure is logged
     * instead of being thrown.
     */
    public static void showReminderNotification(Context context, String action, boolean debug) {
        Intent intent = (new Intent(context, NotificationStepService.class))
                .setPackage("stepcounter.pedometer.stepstracker");

        intent.setAction(action);
        intent.setFlags(32);
        intent.putExtra("debug", debug);

        try {
            context.startService(intent);
        } catch (Exception e) {
            Analytics3.logException(context, "showReminderNotification", e);
        }

    }

    /**
     * Decides the nearly-there prompt from "key_nearly_goal_date". The flag counts only on the day
     * it was set, and the default -1 reads as date 0xfffffff with flag 7, which then becomes flag
     * 0. Mode 0 answers when v is within 15% of the goal without passing it (goal 6000: v from
     * 5100 to 6000) and the prompt was not costed today. The first time today it returns goal - v
     * (5400 gives 600) and, with notification permission, stores the day key; afterwards it
     * returns v - goal (-600). Any other mode sets bit 28 for today, and mode 0 then returns null.
     */
    public static Integer getNearlyGoalRemaining(ContextWrapper ctx, int v, int mode) {
        BaseDataStore store = StepUtils.getStore(ctx);
        int goal = (Integer) store.readData(ctx, "key_goal", 6000);
        int remaining = (int) ((float) goal * 0.15F);
        long now = DateUtils.today();
        // low 28 bits hold the date, bits 28..30 a flag
        long recordedDate = (Long) store.readData(ctx, "key_nearly_goal_date", -1L);
        // The mask keeps 28 bits, so a day key wider than that could never equal today.
        long date = recordedDate & 0xfffffffL;
        long flag = recordedDate >> 28 & 7L;

        if (flag != 0L && date != now) {
            flag = 0L;
        }

        if (mode == 0) {
            if (remaining + v >= goal && flag == 0L && v <= goal
                    && ((Long) store.readData(ctx, "key_nearly_goal_costed", Long.valueOf(0L))).longValue() != now) {
                if (date != now) {
                    if (NotifyPermission.isGranted(ctx)) {
                        store.saveDataWithCommit(ctx, "key_nearly_goal_date", now, false);
                    }
                    return goal - v;
                }
                return v - goal;
            }
        } else if (date == now && flag == 0L) {
            store.saveDataWithCommit(ctx, "key_nearly_goal_date", 0x10000000L | now, false);
        }

        return null;
    }

    /**
     * When "key_stride_from_height" (default true) is off, the stored stride is used. Otherwise
     * the rounded height in the user's unit is multiplied by 0.415 for gender 0, 0.413 for gender
     * 1 and 0.4 for any other gender. Example: 175 cm with gender 0 gives round(72.6) = 73 cm, and
     * 69 in gives round(28.6) = 29 in.
     */
    public static float getStrideFromHeight(Context context) {
        getUnitType(context);
        if (!getBoolean(context, "key_stride_from_height", true)) {
            return getStride(context);
        }
        float height = getHeight(context);
        int gender = getGender(context);
        float factor = gender == 1 ? 0.413F : gender == 0 ? 0.415F : 0.4F;
        return (float) Math.round(factor * height);
    }

    public static void showChartNotification(HostActivity context, int v, String title) {
        ChartData chartData = new ChartData(context, StepHistoryManager.getSteps(), false, System.currentTimeMillis(), 0, v, true);
        ChartRequest chartRequest = new ChartRequest(context, chartData, v);
        chartRequest.title = title;
        chartRequest.send();
    }

    /**
     * True only when the stored ribbon date is already today. The first call of a day returns
     * false and, with save, stores today, so later calls that day return true.
     */
    public static boolean checkGoalRibbon(MainActivity context, boolean save) {
        BaseDataStore store = StepUtils.getStore(context);
        long last = (Long) store.readData(context, "key_goal_ribbons_date", -1L);
        long today = DateUtils.today();

        if (last != today) {
            if (save) {
                store.saveDataWithCommit(context, "key_goal_ribbons_date", today, false);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns "" on any read failure.
     */
    public static String getStringPref(Context context, String key) {
        try {
            BaseDataStore store = StepUtils.getStore(context);
            return (String) store.readData(context, key, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A non-Activity context can start an activity only with FLAG_ACTIVITY_NEW_TASK (268435456),
     * so that flag is added to the caller's own intent. Any Throwable from startActivity, such as
     * a missing target activity, is logged instead of crashing.
     */
    public static void startActivitySafe(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        try {
            context.startActivity(intent);
        } catch (Throwable throwable) {
            Analytics3.logException(context, "Utils_startActivity", throwable);
        }
    }

    /**
     * Returns the goal when v reaching it is news for source, otherwise -1, and with save commits
     * the dates and counters. It fires when the goal was not yet recorded today, when this
     * source's own date differs from the recorded goal date, or inside a re-goal window opened by
     * clearReGoalDate that this source has not used. The first firing of a day extends the
     * consecutive counter when the previous goal day was yesterday, restarts it at 1 otherwise,
     * and raises the all-time total.
     */
    public static int checkGoalComplete(ContextWrapper context, int v, String source, boolean save) {
        BaseDataStore store = StepUtils.getStore(context);
        int goal = (Integer) store.readData(context, "key_goal", 6000);
        long lastGoal = (Long) store.readData(context, "key_goal_date", -1L);
        long canReGoal = (Long) store.readData(context, "key_can_re_goal_date", -1L);
        long now = DateUtils.today();

        int count = (Integer) store.readData(context, "key_con_goal_counter", 0);
        if (count < 0) {
            count = 0;
        }

        // A streak whose last goal day is more than one day back is reset up front, even when v is
        // below the goal.
        if ((lastGoal < 0L || DateUtils.daysBetween(lastGoal, now) > 1) && count > 0) {
            AppLogger.getInstance().logInfo(context, "reset con goal counter");
            if (save) {
                store.saveDataWithCommit(context, "key_con_goal_counter", 0, false);
            }
        }

        if (v >= goal) {
            String dateKey = "key_goal_date".concat(source);
            String canReKey = "key_can_re_goal_date".concat(source);
            long canReValue = (Long) store.readData(context, canReKey, 0L);

            // Example: with the goal reached yesterday and a counter of 4, today's 6500 from
            // "_source_ui" stores the goal date, counter 5 and the UI date. A later call from
            // "_source_ribbon" still fires once, because its own date is not the goal date.
            if (now != lastGoal || lastGoal != ((Long) store.readData(context, dateKey, 0L)).longValue()
                    || now == canReGoal && now != canReValue) {
                if (save) {
                    if (now != lastGoal) {
                        store.saveDataWithCommit(context, "key_goal_date", now, false);

                        int diff = DateUtils.daysBetween(lastGoal, now);
                        if (diff == 1) {
                            ++count;
                            store.saveDataWithCommit(context, "key_con_goal_counter", count, false);
                        } else {
                            store.saveDataWithCommit(context, "key_con_goal_counter", 1, false);
                        }

                        int totalGoal = (Integer) StepUtils.getStore(context).readData(context, "key_con_goal_counter_total", 0);
                        int newTotal = (totalGoal < 0 ? 0 : totalGoal) + 1;
                        StepUtils.getStore(context).saveDataWithCommit(context, "key_con_goal_counter_total", newTotal, false);

                        // Reported exactly when the running total becomes 3, 7 or 15.
                        if (newTotal == 3 || newTotal == 7 || newTotal == 15) {
                            Analytics3.sendEvent(context, "用户统计", "累计达标", String.valueOf(newTotal), null);
                        }

                        AppLogger.getInstance().logInfo(context, BooleanAppender.formatPair(diff, count, "diff ", " set con goal counter: "));
                    }

                    if (now == canReGoal && now != canReValue) {
                        store.saveDataWithCommit(context, canReKey, now, false);
                    }
                    store.saveDataWithCommit(context, dateKey, now, false);
                }
                return goal;
            }
        }

        return -1;
    }

    /**
     * Parses "key_target_new" as integers separated by underscores: "3000_6000" gives [3000,
     * 6000]. An empty value gives null without a log. A part that is not all digits or fails to
     * parse, such as the empty middle part of "3000__6000" or a number too big for int, logs a
     * warning and gives null. A value made only of underscores splits into nothing and also gives
     * null.
     */
    public static ArrayList getTargetValues(Context context) {
        String targetValue = (String) StepUtils.getStore(context).readData(context, "key_target_new", "");
        if (TextUtils.isEmpty(targetValue)) {
            return null;
        }
        String[] split = targetValue.split("_");
        if (split != null && split.length != 0) {
            ArrayList result = new ArrayList(split.length);

            for (int i = 0; i < split.length; ++i) {
                String part = split[i];
                if (!TextUtils.isDigitsOnly(part)) {
                    AppLogger.getInstance().logWarning(context, "getTarget: judge digits error, targetValue=".concat(targetValue));
                    return null;
                }

                try {
                    result.add(Integer.valueOf(Integer.parseInt(part)));
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning(context, "getTarget: parseInt error, targetValue=".concat(targetValue));
                    return null;
                }
            }

            return result;
        }
        AppLogger.getInstance().logWarning(context, "getTarget: split error, targetValue=".concat(targetValue));
        return null;
    }

    /**
     * Starts CounterStepService, or sends a running one the current configuration. On API 26 and
     * later, a running service gets a plain startService; for custom actions only, this is
     * throttled by getMinCounterStartTime, and the first always passes because
     * lastServiceStartTime starts at 0. A service that is not running, or a plain start that
     * throws, is started in the foreground through NotificationHelper. Below API 26 a plain start
     * is used. The finally block always sets key_should_alive to true.
     */
    public static void startCounterService(Context context, String customAction, boolean fromResume) {
        Intent intent = new Intent(context, CounterStepService.class);
        if (customAction != null) {
            intent.putExtra("bundle_key_custom_action", customAction);
        }
        intent.putExtra("bundle_key_isuserpresent", fromResume);
        StepUtils.putConfigExtras(context, intent);
        intent.addFlags(32);

        try {
            CrashReporter.getInstance().log(context, "startCount startService counter");

            // From API 26 a plain startService can throw while the app is in the background, which
            // is why a failure here switches to the foreground start.
            if (Build.VERSION.SDK_INT >= 26) {
                boolean serviceRunning = StepUtils.isServiceRunning(context);
                boolean forceForeground = !serviceRunning;

                if (serviceRunning) {
                    try {
                        long now = SystemClock.elapsedRealtime();
                        long minInterval = getMinCounterStartTime(context);
                        if (customAction != null) {
                            long last = StepUtils.lastServiceStartTime;
                            if (last == 0L || now - last > minInterval) {
                                context.startService(intent);
                                StepUtils.lastServiceStartTime = now;
                            }
                        } else {
                            context.startService(intent);
                            StepUtils.lastServiceStartTime = now;
                        }
                    } catch (Exception e) {
                        forceForeground = true;
                    }
                }

                if (forceForeground) {
                    StepUtils.trackOnlySummary(context);
                }

                if (forceForeground) {
                    NotificationHelper.startServiceForeground(context, intent);
                }

            } else {
                context.startService(intent);
            }

            serviceStarted = true;

        } catch (Exception e) {
            CrashReporter.getInstance().report(context, e);

            // A SecurityException mentioning "process is bad" schedules the foreground alarm with
            // true. On API 31 and later, a start-not-allowed error schedules it with false, and
            // those errors are reported only when the millisecond clock ends in 001, about one in
            // a thousand.
            if (e instanceof SecurityException && e.toString().contains("process is bad")) {
                ScheduleUtils.setForegroundServiceAlarm(context, true);
                CrashReporter.getInstance().report(context, e);
            } else if (Build.VERSION.SDK_INT >= 31) {
                if (ExceptionClassifier.isStartNotAllowed(e)) {
                    ScheduleUtils.setForegroundServiceAlarm(context, false);
                }

                if (System.currentTimeMillis() % 1000L == 1L) {
                    CrashReporter.getInstance().report(context, e);
                }
            } else {
                CrashReporter.getInstance().report(context, e);
            }

        } finally {
            StepUtils.setShouldAlive(context, true);
        }
    }

    /**
     * Tracks the best daily step count, never below 6000, and returns true when steps sets a
     * record worth showing for source. With no first date yet, today is stored as the first date
     * with locale defaults. Like the rest of that first week, this reports no record, although
     * key_max_record still rises. Example: a record of 8000 from an earlier day and 8200 today
     * from source S store today as the record date and return true; a later 8300 from S returns
     * false but stores 8300.
     */
    public static boolean updateMaxRecord(int steps, Context context, String source) {
        BaseDataStore store = StepUtils.getStore(context);
        long today = DateUtils.today();
        int maxRecord = (Integer) store.readData(context, "key_max_record", 0);
        long firstDate = (Long) store.readData(context, "key_first_date", -1L);
        long firstStepDate = (Long) store.readData(context, "key_first_step_date", -1L);

        if (firstStepDate > 0L && firstStepDate < firstDate) {
            firstDate = firstStepDate;
        }

        boolean isFirstUse;
        if (firstDate < 0L) {
            store.saveDataWithCommit(context, "key_first_date", today, false);

            Locale locale = LocaleHelper.getCurrentLocale(context);
            updateFirstDayOfWeek(context, LocaleHelper.normalizeLanguage(locale.getLanguage()), locale.getCountry());

            setUnitType(context, getUnitForCountry(context, locale.getCountry()), false);

            isFirstUse = true;
        } else {
            isFirstUse = DateUtils.isSameWeek(context, firstDate, today);
        }

        if (maxRecord < 6000) {
            maxRecord = 6000;
        }

        if (steps >= maxRecord) {
            boolean updated = true;
            String dateKey = "key_max_record_date".concat(source);

            if (!isFirstUse) {
                long oldMaxRecordDate = (Long) store.readData(context, "key_max_record_date", -1L);
                long dateValueByKey = (Long) store.readData(context, dateKey, -1L);

                // An equal count qualifies only on the record day itself, for a source that has
                // not yet shown that record.
                if (steps > maxRecord && (today != oldMaxRecordDate || oldMaxRecordDate != dateValueByKey)
                        || steps == maxRecord && today == oldMaxRecordDate && dateValueByKey != oldMaxRecordDate) {
                    if (today != oldMaxRecordDate) {
                        store.saveDataWithCommit(context, "key_max_record_date", today, false);
                    }
                    store.saveDataWithCommit(context, dateKey, today, false);
                } else {
                    updated = false;
                }
            } else {
                updated = false;
            }

            store.saveDataWithCommit(context, "key_max_record", steps, false);
            return updated;
        }

        return false;
    }

    /**
     * Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge is not
     * underlined.
     */
    public static SpannableString underlineSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), 0, text.length(), 33);
        return spannableString;
    }

    /**
     * Opens this app's system details page in a new task that stays out of history and recents
     * (FLAG_ACTIVITY_NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS).
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        intent.setData(Uri.fromParts("package", "stepcounter.pedometer.stepstracker", null));
        startActivitySafe(context, intent);
    }

    /**
     * Same get-or-set as booleanPref for strings, reading "" by default and comparing with equals.
     */
    public static String stringPref(Context context, String key, String value) {
        BaseDataStore store = StepUtils.getStore(context);
        String currentValue = (String) store.readData(context, key, "");

        if (value == null) {
            return currentValue;
        }

        if (!value.equals(currentValue)) {
            store.saveDataWithCommit(context, key, value, false);
        }

        return value;
    }

    /**
     * 0 is metric and 1 imperial, as the conversions elsewhere assume; 0 when nothing is stored.
     */
    public static int getUnitType(Context ctx) {
        BaseDataStore store = StepUtils.getStore(ctx);
        return (Integer) store.readData(ctx, "key_unit_type", 0);
    }

    /**
     * Works only on the first call of each day in a process. It loads today's merged record and
     * applies it. With the counter service running, applyStepInfo only sends the data request
     * instead of applying the figures. Notifications are rescheduled only when an earlier day had
     * been seen, not on the first call after start or after resetDailyData. Returns whether the
     * service runs, or true on a day already handled.
     */
    public static boolean refreshDailyStatus(Context context) {
        long today = DateUtils.today();
        long last = StepUtils.lastUpdateTime;

        if (last != today) {
            boolean hadDate = last != 0L && last != -1L;
            StepUtils.lastUpdateTime = today;

            StepInfo stepInfo = StepUtils.resolveStepInfo(context, today, null);

            boolean isServiceRunning = StepUtils.isServiceRunning(context);
            StepUtils.applyStepInfo(context, stepInfo, isServiceRunning, false);

            if (hadDate) {
                StepUtils.refreshNotifications(context);
            }
            return isServiceRunning;
        }

        return true;
    }

    /**
     * Get-or-set of "verDate_132" in the settings store; -1 means unset, which initFirstUse
     * replaces with today.
     */
    public static long getVerDate(Context context, Long value) {
        BaseDataStore store = StepUtils.getSettingsStore(context);
        long current = (Long) store.readData(context, "verDate_132", -1L);

        if (value == null) {
            return current;
        }

        if (value.longValue() != current) {
            store.saveDataWithCommit(context, "verDate_132", value, false);
        }

        return value;
    }

    /**
     * When needConvert is set, converts between centimetres and inches, rounding to whole units,
     * then clamps in the resulting unit. The limits are given in centimetres and rounded to inches
     * for unit 1, so 25..250 cm becomes 10..98 in. Example: 180 cm with needConvert gives
     * round(70.87) = 71 in, and 300 cm without conversion gives 250.
     */
    public static float clampHeight(float height, int fromUnit, boolean needConvert, int minCm, int maxCm) {
        int targetUnit = fromUnit;

        if (needConvert) {
            if (fromUnit == 0) {
                // cm -> inch
                targetUnit = 1;
                height = (float) Math.round(height * 0.3937f);
            } else {
                // inch -> cm
                targetUnit = 0;
                height = (float) Math.round(height / 0.3937f);
            }
        }

        if (targetUnit == 0) {
            return Math.max(Math.min(height, maxCm), minCm);
        } else {
            int maxIn = Math.round(maxCm * 0.3937f);
            int minIn = Math.round(minCm * 0.3937f);
            return Math.max(Math.min(height, maxIn), minIn);
        }
    }

    /**
     * Targets the running package name, while the other broadcasts here use the fixed package
     * string.
     */
    public static void sendRefreshNotify(BaseAdActivity context) {
        Intent intent = new Intent("stepcounter.pedometer.stepstracker" + ".ACTION_BROADCAST_REFRESH_COUNTER_NOTIFY");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Deletes local records in turn: the step database, a water database file, alarms by id, all
     * notifications, heart-rate and blood-pressure rows, weight records, goal_records and food
     * samples. The heart-rate, blood-pressure and goal steps each have their own catch, so one
     * failure does not stop the rest. goal_records is deleted under the helper's lock, and the
     * database is closed in finally. The food clear runs on an IO coroutine that is not awaited.
     */
    public static void clearAllData(Context context) {
        AppLogger.getInstance();
        StepDatabase.clear(context);
        context.deleteDatabase("x_water_db.db");
        AppLogger.getInstance();
        ScheduleUtils.cancelAlarm(11, context);
        ScheduleUtils.cancelAlarm(10, context);
        ScheduleUtils.cancelAlarm(12, context);
        ScheduleUtils.cancelAlarm(15, context);
        ScheduleUtils.cancelAlarm(16, context);
        ScheduleUtils.cancelAlarm(30, context);
        ScheduleUtils.cancelAlarm(31, context);
        ScheduleUtils.cancelAlarm(29, context);
        ScheduleUtils.cancelAlarm(34, context);
        ScheduleUtils.cancelAlarm(36, context);
        ScheduleUtils.cancelAlarm(35, context);
        ScheduleUtils.cancelAlarm(37, context);
        ScheduleUtils.cancelAlarm(38, context);
        ScheduleUtils.cancelAlarm(39, context);
        ScheduleUtils.cancelAlarm(40, context);
        ScheduleUtils.cancelAlarm(41, context);
        new NotificationHelper4(context).manager.cancelAll();

        try {
            ((zzj) ((ConsentHolder) zza.a(context)).consentStore.zzb()).c();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HrDatabaseHelper.init(context);
            DaoHolder holder = HrDatabaseHelper.holder;
            if (holder != null) {
                ((HeartRateInfoDao) holder.dao).deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BpDatabaseHelper.init(context);
            DaoHolder holder = BpDatabaseHelper.holder;
            if (holder != null) {
                ((BPRecordDao) holder.dao).deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        WeightRecordsKt.clearAll(context);
        Context appContext = context.getApplicationContext();
        MathUtils2 helper = GoalRecordHelper.goalStore.getDatabaseHelper(appContext);
        synchronized (helper) {
            SQLiteDatabase database = null;
            try {
                database = new DatabaseOpenHelper(helper.context, 3).getWritableDatabase();
                database.delete("goal_records", null, null);
            } catch (Throwable e) {
                FloatUtil.handleError(e);
            } finally {
                FloatUtil.closeDatabase(database);
            }
        }

        // the food diary's records go last, on a background coroutine
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> FoodSampleLoaderKt.clearFoodSamples(context, continuation));
        AppLogger.getInstance();
    }

    /**
     * Bit i of daysMask selects weekdays[i], and the names are joined with ", " in bit order: mask
     * 5 (bits 0 and 2) gives "w0, w2". weekdays needs an entry for every set bit up to 6; higher
     * bits are ignored.
     */
    public static String joinWeekdays(long daysMask, String[] weekdays) {
        StringBuilder sb = new StringBuilder(64);

        for (int i = 0; i < 7; i++) {
            if ((1 << i & daysMask) != 0L) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(weekdays[i]);
            }
        }

        return sb.toString();
    }

    /**
     * Sets the user store's first day of week from language and country, compared in lower case.
     * zh, in, tr, de, it, ru and es get 1; pt gets 1 only with country pt and 0 elsewhere; ko gets
     * 0; ar gets 6. Any other language keeps the stored value.
     */
    public static void updateFirstDayOfWeek(Context context, String lang, String country) {
        String langL = lang.toLowerCase();
        String countryL = country.toLowerCase();

        System.out.println(countryL + "==updateFirstDayOfWeek==" + langL);

        if (langL.equals("zh") || langL.equals("in") || langL.equals("tr") || langL.equals("de") ||
                langL.equals("it") || langL.equals("ru") || langL.equals("es")) {
            StepUtils.setFirstDayOfWeek(context, 1, false);

        } else if (langL.equals("pt")) {
            if (countryL.equals("pt")) {
                StepUtils.setFirstDayOfWeek(context, 1, false);
            } else {
                StepUtils.setFirstDayOfWeek(context, 0, false);
            }

        } else if (langL.equals("ko")) {
            StepUtils.setFirstDayOfWeek(context, 0, false);

        } else if (langL.equals("ar")) {
            StepUtils.setFirstDayOfWeek(context, 6, false);
        }
    }

    /**
     * Wipes preference data across the app's stores and files. When keepDrive is false, the
     * account name is read before the wipe and written back afterwards with the current time as
     * last sync. The service snapshot, the cross-process cache and its preferences, the server
     * config, the timestamped prefs and each data store are cleared, then the settings store.
     * key_first_version 132 and key_do_remove_data are written last, so isFeatureEnabled
     * afterwards sees a first version of 132.
     */
    public static void clearUserData(ContextWrapper ctx, boolean keepDrive) {
        if (ctx == null) return;

        AppLogger.getInstance();

        String driveAccount = keepDrive ? "" : getGoogleDriveAccount(ctx);

        BuildConstants.deleteFiles(GroupPaths.getPrimaryFiles(ctx));
        BuildConstants.deleteFiles(GroupPaths.getSecondaryFiles(ctx));

        Context protectedCtx = getDeviceProtectedContext(ctx);
        protectedCtx.getSharedPreferences("service", Context.MODE_MULTI_PROCESS).edit().clear().commit();

        // The in-memory cache is emptied before its backing preferences. A failed commit is kept
        // as an ErrorResult and only logged.
        CrossProcessHelper.cache.clear();
        Object clearResult;
        try {
            clearResult = CrossProcessHelper.getPreferences(ctx).edit().clear().commit();
        } catch (Throwable t) {
            clearResult = new ErrorResult(t);
        }
        Throwable error = ResultHelper.getError(clearResult);
        if (error != null) {
            Log.e(CrossProcessHelper.TAG, StringResolver.resolve("", ""), error);
        }

        ExploreUtils.getServerConfigPrefs(ctx).edit().clear().commit();

        TimestampedEditor te = (TimestampedEditor) PrefsHolder.getInstance(ctx).prefs.edit();
        te.delegate.clear();
        te.commit();

        BaseDataStore mainStore = MainStores.INSTANCE;
        mainStore.clearAll(ctx);
        DefaultStore.INSTANCE.clearAll(ctx);
        DefaultDataStore.INSTANCE.clearAll(ctx);
        SecondaryStores.INSTANCE.clearAll(ctx);

        protectedCtx.getSharedPreferences("migration_prefs", 0).edit().clear().commit();

        getDeviceProtectedContext(ctx).getSharedPreferences("Global", 0).edit().putString("anr_uuid", "").commit();

        if (!keepDrive) {
            mainStore.saveDataWithCommit(ctx, "key_google_drive_account_name", driveAccount, true);
            mainStore.saveDataWithCommit(ctx, "key_last_sync_time", System.currentTimeMillis(), true);
        }

        BaseDataStore settingsStore = SettingsStores.INSTANCE;
        settingsStore.clearAll(ctx);

        try {
            SharedPreferences sp = ctx.getSharedPreferences(StringResolver.resolve("", ""), 0);
            sp.edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        settingsStore.saveDataWithCommit(ctx, "key_first_version", 132, true);
        settingsStore.saveDataWithCommit(ctx, "key_do_remove_data", Boolean.TRUE, true);
    }

    /**
     * Stored or default weight in the user's unit, passed through FloatUtil.clampFloat;
     * putConfigExtras converts it to kilograms.
     */
    public static float getWeightClamped(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        float weight = (Float) store.readData(context, "key_weight", -1.0F);

        return FloatUtil.clampFloat(weight < 0.0F
                ? defaultWeightForUnit(context, StepUtils.getUnitType(context), StepUtils.getGender(context))
                : weight);
    }

    /**
     * Rebuilds the first step date, record date and record maximum from a list of day records,
     * committing each value only when it changed.
     */
    public static void updateRecordFromSteps(Context context, List steps, long firstStepDate) {
        BaseDataStore store = StepUtils.getStore(context);
        if (((Long) store.readData(context, "key_first_step_date", -1L)).longValue() != firstStepDate) {
            store.saveDataWithCommit(context, "key_first_step_date", firstStepDate, false);
        }

        int firstDayOfWeek = (Integer) store.readData(context, "key_first_of_week", 0);
        if (firstDayOfWeek < 0 || firstDayOfWeek >= 7) {
            firstDayOfWeek = 0;
        }

        // end of the week that contains the first step date
        Calendar cal = DateUtils.toCalendar(firstStepDate);
        // weekEnd is firstStepDate moved forward by shift = firstDayOfWeek + 7 - DAY_OF_WEEK, less
        // 7 when that is 7 or more. Example: firstDayOfWeek 0 with DAY_OF_WEEK 3 adds 4 days, and
        // firstDayOfWeek 1 with DAY_OF_WEEK 2 adds 6.
        int dayShift = firstDayOfWeek + 7 - cal.get(7);
        cal.add(5, dayShift >= 7 ? dayShift - 7 : dayShift);
        long weekEnd = DateUtils.toDate(cal);

        long earliestDate = Long.MAX_VALUE;
        int maxSteps = 6000;
        StepInfo best = null;
        // A record counts only when its steps reach the running maximum, which starts at 6000 and
        // which it then raises. A counting record dated before any earlier pick becomes best when
        // it lies after weekEnd and clears best when it does not. Because later dates never
        // replace an earlier pick, the outcome depends on the list order.
        for (StepInfo info : (List<StepInfo>) steps) {
            if (info.getSteps() >= maxSteps) {
                maxSteps = info.getSteps();
                long date = info.mDate;
                if (date < earliestDate) {
                    if (date > weekEnd) {
                        earliestDate = date;
                        best = info;
                        continue;
                    }
                    best = null;
                }
            }
        }

        // No qualifying record clears the stored record date to -1, and the stored maximum never
        // falls below 6000.
        long recordDate = (Long) store.readData(context, "key_max_record_date", -1L);
        if (best != null) {
            if (recordDate != best.mDate) {
                store.saveDataWithCommit(context, "key_max_record_date", best.mDate, false);
            }
        } else if (recordDate != -1L) {
            store.saveDataWithCommit(context, "key_max_record_date", -1L, false);
        }

        if (((Integer) store.readData(context, "key_max_record", 0)).intValue() != maxSteps) {
            store.saveDataWithCommit(context, "key_max_record", maxSteps, false);
        }
    }

    /**
     * From API 26 the app's notification settings page opens; below that the app details page
     * opens, since the notification settings action needs API 26. Below API 33,
     * ActivityLifecycleTracker2.pendingRateCheck is also set. A failure to start either page is
     * printed and ignored.
     */
    public static void initNotifications(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        // (Android 13+ also posted a prompt of another version, TaskRunner kind 7 and PermissionFlow, which are not in the tree)
        if (sdk < 33) {
            ActivityLifecycleTracker2.pendingRateCheck = true;
        }

        if (sdk < 26) {
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing stored reads as -1, and -1 >= 0 is false; a stored 0, 1 or 2 is compared with itself
     * and gives true.
     */
    public static boolean hasGenderSet(Context context) {
        BaseDataStore store = StepUtils.getStore(context);
        int gender = (Integer) store.readData(context, "key_gender", -1);
        return gender >= (gender != 0 && gender != 1 && gender != 2 ? 0 : gender);
    }

    /**
     * lastNotifyTime is stamped before the send, so the throttle in broadcastStepsUpdate counts
     * from the last attempt even when startService fails. The quit extra is the inverse of
     * isRunning and is left out when isRunning is null.
     */
    public static void updateNotification(Context ctx, int v, double calorie, Boolean isRunning) {
        lastNotifyTime = SystemClock.elapsedRealtime();
        Intent intent = (new Intent(ctx, NotificationStepService.class)).setPackage("stepcounter.pedometer.stepstracker");
        intent.putExtra("bundle_key_steps", v);
        intent.putExtra("bundle_key_calorie", calorie);
        intent.addFlags(32);
        if (isRunning != null) {
            intent.putExtra("bundle_key_counter_is_quit", !isRunning.booleanValue());
        }

        try {
            CrashReporter.getInstance().log(ctx, "updateNotification startService notify " + Build.FINGERPRINT);
            ctx.startService(intent);
        } catch (Exception e) {
            Analytics3.logException(ctx, "updateNotification", e);
        }

    }

    // ---- daily goal streaks (combo), read by the combo dialog and the step notifications

    public static boolean DEBUG;
    /** Longest run of consecutive goal days, and the day key of its last day. */
    public static int longestStreak;
    public static long longestStreakEnd;
    /** Consecutive goal days up to yesterday, and 1 when today's goal is reached. */
    public static int streakBeforeToday;
    public static int todayStreak;
    /** The current streak: streakBeforeToday + todayStreak. */
    public static int streakDays;

    /**
     * A read of a missing key returns defaultValue instead of the 0 longPref would give; a write
     * goes straight to longPref.
     */
    public static long longPref(Context context, String key, Long value, long defaultValue) {
        if (value == null && !StepUtils.getStore(context).containsKey(context, key)) {
            return defaultValue;
        }
        return longPref(context, key, value);
    }

    /** Recomputes the streak fields from the day records (any order) and today's goal. */
    public static void refreshStreaks(Context context, List<StepInfo> days) {
        // A goal of zero or less marks no day as reached, so every streak comes out 0.
        int goal = getGoal(context);
        long today = DateUtils.today();
        ArrayList<StepInfo> sorted = new ArrayList<>();
        if (days != null) {
            sorted.addAll(days);
        }
        // Sorts a copy, so the caller's list keeps its order.
        sorted.sort((a, b) -> Long.compare(a.mDate, b.mDate));
        int longest = 0;
        long longestEnd = 0L;
        int run = 0;
        long lastDay = -1L;
        int beforeToday = 0;
        boolean reachedToday = false;
        // Two reached days count as consecutive only when daysBetween is exactly 1, so a gap or a
        // duplicate date restarts the run at 1. A day below the goal ends the run, except today,
        // which can still be reached. Example with goal 6000: earlier days of 7000 and 8000
        // followed by today at 3000 give streakBeforeToday 2 and streakDays 2. Today at 6500 gives
        // 3, with longestStreak 3 ending today.
        for (StepInfo info : sorted) {
            boolean reached = goal > 0 && info.getSteps() >= goal;
            if (info.mDate == today) {
                reachedToday = reached;
                beforeToday = (lastDay >= 0 && DateUtils.daysBetween(lastDay, today) == 1) ? run : 0;
            }
            if (reached) {
                run = (lastDay >= 0 && DateUtils.daysBetween(lastDay, info.mDate) == 1) ? run + 1 : 1;
                lastDay = info.mDate;
                if (run > longest) {
                    longest = run;
                    longestEnd = info.mDate;
                }
            } else if (info.mDate != today) {
                run = 0;
                lastDay = -1L;
            }
        }
        // Without a record for today, or with later records after it, the run up to the last
        // reached day counts only when that day was yesterday.
        if (sorted.isEmpty() || sorted.get(sorted.size() - 1).mDate != today) {
            beforeToday = (lastDay >= 0 && DateUtils.daysBetween(lastDay, today) == 1) ? run : 0;
        }
        longestStreak = longest;
        longestStreakEnd = longestEnd;
        streakBeforeToday = beforeToday;
        todayStreak = reachedToday ? 1 : 0;
        streakDays = beforeToday + todayStreak;
    }

    public static boolean isDebug;

    public static void startActivitySafely(Context context, Intent intent) {
        startActivitySafe(context, intent);
    }

    /**
     * Same bit test as isDayOfWeekSet: day 1 is bit 0 and day 7 is bit 6.
     */
    public static boolean isDayEnabled(int day, long mask) {
        return isDayOfWeekSet(day, mask);
    }

    /** A remove-ads purchase was confirmed (or undone): the same stored flag as setRemoveAds. */
    public static void setAdsRemoved(Context context, boolean removed) {
        setRemoveAds(context, removed);
    }

    /** No ads are shown after the one-time remove-ads purchase or while the remove-ads subscription runs. */
    public static boolean isAdFree(Context context) {
        return isRemoveAds(context) || isRemoveAdsSubscribed(context);
    }

    /** The user has paid for the app in either form. */
    public static boolean isPremium(Context context) {
        return isAdFree(context);
    }

    // ---- state and settings under the names other versions of the app's files use ----
    public static boolean debugEnabled;
    public static boolean debugMode;
    public static boolean debug;
    public static boolean enabled;
    public static boolean functionFlag;
    public static boolean reportEnabled;
    public static boolean flavorWidgetsEnabled;
    public static boolean initialized;
    public static boolean guideMorePending;
    public static int eventValue;
    public static long lastStepDate = -1L;
    public static long cachedLongO;
    public static int cachedComboCount;
    public static long cachedComboMillis;
    public static int comboBonus;
    public static int comboCount;
    public static int comboDays;
    public static long comboCheckDay;
    public static long stepDay;
    public static int todayExtraSteps;
    public static double todayExtraDistance;
    public static int todayExtraDays;
    public static int todayExtraGoals;
    public static Integer aliveCheckInterval;
    public static Integer freqAliveCheckInterval;

    /**
     * This and the four methods below are plain aliases of intSetting, so they work on the
     * settings store, not the main store that intPref uses.
     */
    public static int accessInt(int defaultValue, Context context, Integer value, String key) {
        return intSetting(defaultValue, context, value, key);
    }

    public static int intPreference(int defaultValue, Context context, Integer value, String key) {
        return intSetting(defaultValue, context, value, key);
    }

    public static int syncIntPreference(int defaultValue, Context context, Integer value, String key) {
        return intSetting(defaultValue, context, value, key);
    }

    public static int getIntData(int defaultValue, Context context, Integer value, String key) {
        return intSetting(defaultValue, context, value, key);
    }

    /**
     * value is boxed and never null here, so this always takes the write path and returns value.
     */
    public static int saveInt(int defaultValue, Context context, int value, String key) {
        return intSetting(defaultValue, context, value, key);
    }

    /**
     * Alias of longSetting, on the settings store.
     */
    public static long accessLong(Context context, String key, Long value, long defaultValue) {
        return longSetting(context, key, value, defaultValue);
    }

    /**
     * This and getText are aliases of stringSetting: the settings store, where a null value only
     * reads.
     */
    public static String accessString(Context context, String key, String value, String defaultValue) {
        return stringSetting(context, key, value, defaultValue);
    }

    public static String getText(Context context, String key, String value, String defaultValue) {
        return stringSetting(context, key, value, defaultValue);
    }

    /**
     * This and optionalBoolPref are aliases of boolPref, on the settings store rather than
     * getStore's.
     */
    public static boolean getFlag(Context context, Boolean value, String key, boolean defaultValue) {
        return boolPref(context, value, key, defaultValue);
    }

    public static boolean optionalBoolPref(Context context, Boolean value, String key, boolean defaultValue) {
        return boolPref(context, value, key, defaultValue);
    }

    /**
     * Commits without the get-or-set change check, so an unchanged value is written again.
     */
    public static void putPreference(Context context, String key, Object value) {
        getStore(context).saveDataWithCommit(context, key, value, false);
    }

    /**
     * Async write through putString2; errors are only printed.
     */
    public static void putString(Context context, String key, String value) {
        putString2(context, key, value);
    }

    /**
     * Commits with true as the last argument, like the writes in clearUserData, where most writes
     * in this class pass false.
     */
    public static void putStringSync(Context context, String key, String value) {
        getStore(context).saveDataWithCommit(context, key, value, true);
    }

    public static String getString(Context context, String key) {
        return getStringPref(context, key);
    }

    /**
     * This and getConfigStore both return getStore's choice.
     */
    public static BaseDataStore getPrefs(Context context) {
        return getStore(context);
    }

    public static BaseDataStore getConfigStore(Context context) {
        return getStore(context);
    }

    /**
     * Returns StepsDataStore.INSTANCE for any context, without getStore's process checks.
     */
    public static stepcounter.pedometer.stepstracker.datastore.AppDataStore getDataStore(Context context) {
        return stepcounter.pedometer.stepstracker.datastore.StepsDataStore.INSTANCE;
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    public static int getStepGoal(Context context) {
        return getGoal(context);
    }

    /**
     * Like getFirstDate, a call while no first date is stored re-applies the locale defaults.
     */
    public static long getFirstUseDate(Context context) {
        return getFirstDate(context);
    }

    /** The first day of use as a time in millis (the splash compares it with the install time). */
    public static long getStartTime(Context context) {
        // A positive first date is turned into milliseconds through ActivityHelper.toCalendar; -1
        // and 0 pass through unchanged.
        long firstDate = getFirstDate(context);
        return firstDate > 0 ? ActivityHelper.toCalendar(firstDate).getTimeInMillis() : firstDate;
    }

    /**
     * This and getSavedUnit return getUnitType's value: 0 metric, 1 imperial.
     */
    public static int getDistanceUnit(Context context) {
        return getUnitType(context);
    }

    public static int getSavedUnit(Context context) {
        return getUnitType(context);
    }

    /**
     * Gender code 0..2, as getGender folds it.
     */
    public static int getProfileType(Context context) {
        return getGender(context);
    }

    /**
     * This and the overload below return defaults, not stored values: defaultWeightForUnit in the
     * unit asked for, defaultHeight always in centimetres.
     */
    public static float getWeight(Context context, int unitType, int genderType) {
        return defaultWeightForUnit(context, unitType, genderType);
    }

    public static float getHeight(Context context, int unitType, int genderType) {
        return defaultHeight(context, unitType, genderType);
    }

    public static ArrayList getTargets(Context context) {
        return getTargetValues(context);
    }

    /**
     * "" unless getAbGroup's brand check passes.
     */
    public static String getUserGroup(Context context) {
        return getAbGroup(context);
    }

    /**
     * Runs resolveStepInfo for today, which can write an older snapshot into the database as a
     * side effect.
     */
    public static StepInfo getTodayStepInfo(Context context, StringBuilder log) {
        return resolveStepInfo(context, DateUtils.today(), log);
    }

    // today's totals into the cached values
    public static void loadTodaySteps(Context context) {
        // Unlike applyStepInfo, only the static figures change: no broadcast, no history update,
        // and nowSpeed keeps its value.
        StepInfo info = getTodayStepInfo(context, null);
        steps = info == null ? 0 : info.getSteps();
        seconds = info == null ? 0 : info.getSeconds();
        calories = info == null ? 0.0 : info.getCalories();
        distance = info == null ? 0.0 : info.getDistance();
        goalReached = steps >= getGoal(context) ? 1 : 0;
    }

    /**
     * The primitive requestData rules out the null that applyStepInfo would fail to unbox.
     */
    public static void cacheTodaySteps(Context context, StepInfo info, boolean requestData) {
        applyStepInfo(context, info, requestData, false);
    }

    public static void onNewDay(Context context) {
        resetDailyData(context);
    }

    // asks the step counter for its current figures
    public static void requestSync(Context context) {
        // A null custom action means a running service is started without the throttle, and
        // key_should_alive becomes true.
        startCounterService(context, null, false);
    }

    public static boolean isCounterEnabled(Context context) {
        // isCounterEnabled and isCounterPaused both read shouldKeepAlive, so they always return
        // opposite values.
        return shouldKeepAlive(context);
    }

    public static boolean isCounterPaused(Context context) {
        return !shouldKeepAlive(context);
    }

    /**
     * The cast throws ClassCastException for a Context that is not a ContextWrapper.
     */
    public static int checkGoalReached(Context context, int steps, String source, boolean save) {
        return checkGoalComplete((ContextWrapper) context, steps, source, save);
    }

    public static boolean checkNewRecord(int steps, Context context, String source) {
        return updateMaxRecord(steps, context, source);
    }

    public static String formatNumber(Context context, String text) {
        return localizeDecimal(context, text);
    }

    // a time of day written as HHmm (900 is 9:00), under the name the reminder screens call formatTimeOfDay by
    public static String formatTime(HostActivity by, int hhmm, boolean useEnglish) {
        return formatTimeOfDay(by, hhmm, useEnglish);
    }

    public static String formatDays(long daysMask, String[] weekdays) {
        return joinWeekdays(daysMask, weekdays);
    }

    public static String formatTitle(String title) {
        return title;
    }

    public static SpannableString underline(String text) {
        return underlineSpan(text);
    }

    public static void openNotificationSettings(Context context) {
        // Opens a system settings page, not an in-app screen; see initNotifications.
        initNotifications(context);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        // Besides the write, setNotification may reload today's figures on a new day and pushes a
        // notification update.
        setNotification(context, enabled);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported) {
        registerReceiverSafe(context, receiver, filter, exported);
    }

    public static void startActivity(Context context, Intent intent) {
        startActivitySafe(context, intent);
    }

    public static void logEvent(Context context, String event, String param, String value) {
        // Both forward to AnalyticsLogger.logEvent; reportEvent uses the overload that takes an
        // Object.
        AnalyticsLogger.logEvent(context, event, param, value);
    }

    public static void reportEvent(Context context, String event, Object params, String value) {
        AnalyticsLogger.logEvent(context, event, params, value);
    }

    public static void beforeClick() {
    }

    // a remote-config bit: flags hold one bit per feature
    public static boolean hasFlag(int bit, Context context) {
        // isFeatureEnabled compares bit with the stored first version, raising values under 20 by
        // one first.
        return isFeatureEnabled(bit, context);
    }

    // the step-goal guide saves the unit picked there
    public static void putUnitType(Context context, int unitType) {
        // Passing true sends the change to getStore's store instead of the user store that
        // setUnitType uses for locale defaults.
        setUnitType(context, unitType, true);
    }

    // a stored length (stride, height) in the unit asked for: imperial is 1 when the value is in inches,
    // convert when the other unit is wanted; kept within min..max cm (clampHeight)
    public static float convertLength(float value, int imperial, boolean convert, int min, int max) {
        return clampHeight(value, imperial, convert, min, max);
    }
}
