/*
 * Holds the drink-water feature's helpers. They read and write preferences for the display unit,
 * the daily goal and maximum, the reminder window and unlock flags. They query and sum water
 * records stored in SQLite, and they launch IO coroutines that rebuild cached item lists, week
 * data and cup state. Double preferences are stored as raw long bits and read back with
 * Double.longBitsToDouble, and a stored 0 makes the readers fall back to unit-dependent defaults.
 * Static fields on NotificationHelper3, BaseWidgetProvider and BackupLock serve as shared caches
 * for the unit, items, time zone, texts and widget numbers, so setters here also refresh those
 * caches, cups and widgets after writing.
 */
package stepcounter.pedometer.stepstracker.drinkwater.utils;

import app.calc.DecimalUtilsKt;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import app.todaycard.AppConfig;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.provider.BaseWidgetProvider;
import stepcounter.pedometer.stepstracker.provider.DrinkWaterAppWidgetSmall;
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

import unnamed.AchievementNotifier;
import unnamed.ActivityHelper;
import unnamed.Analytics5;
import unnamed.BackupLock;
import unnamed.BaseAdActivity;
import unnamed.CloseableUtils;
import unnamed.CommonUtils4;
import unnamed.CommonUtils5;
import unnamed.DatabaseOpenHelper;
import unnamed.DrawableIconSpan;
import unnamed.DrinkEventFlags;
import unnamed.DrinkWaterState;
import unnamed.DrinkWaterStateHolder;
import unnamed.ItemCatalog;
import unnamed.LabelFormatter;
import unnamed.LocaleHelper;
import unnamed.Milestone;
import unnamed.NotificationHelper3;
import unnamed.NumberParser;
import unnamed.ObjectEquality;
import unnamed.PageState;
import unnamed.ScheduleUtils;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.WaterRecord;
import unnamed.WaterRecordDao;
import unnamed.WaterUnitCompanion;
import unnamed.WaterUnitOps;

/**
 * Mostly static helpers, plus a few instance methods that lock on the instance; getTodayTotalRaw
 * routes through the shared BackupLock.lock object to reach one of them.
 */
public final class DrinkWaterUtils {
    /**
     * Read by isReminderOn, which also requires the unlock flag to be cleared;
     * unlockDrinkWaterReminder sets it to true.
     */
    public static final String KEY_REMINDER_ON = "drink_water_reminder_on";
    /**
     * Read by getIntervalIndex, which defaults to index 1 when nothing is stored.
     */
    public static final String KEY_REMINDER_INTERVAL = "drink_water_reminder_interval";
    /**
     * Written by setDrinkWaterReminderPendingAutoOpen.
     */
    public static final String KEY_REMINDER_AUTO_OPEN = "drink_water_reminder_pending_auto_open";

    /**
     * Returns the stored unit id. When none is stored (sentinel -1), it derives one from the
     * system locale's country: one country match gives FL_OZ_US, another gives FL_OZ_UK, and
     * anything else gives ML. The derived id is not written to preferences, so every call without
     * a saved unit repeats the locale check.
     */
    public static int getSavedWaterUnit(Context context) {
        int savedUnit = ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), -1)).intValue();

        if (-1 == savedUnit) {
            Locale defaultLocale = LocaleHelper.getSystemLocale();
            if (NumberParser.equals(defaultLocale.getCountry(), StringResolver.decode("", ""), true)) {
                savedUnit = WaterUnit.FL_OZ_US.getId();
            } else if (NumberParser.equals(defaultLocale.getCountry(), StringResolver.decode("", ""), true)) {
                savedUnit = WaterUnit.FL_OZ_UK.getId();
            } else {
                savedUnit = WaterUnit.ML.getId();
            }
            // Both branches mirror the result into NotificationHelper3.waterUnit, so the cached
            // unit follows whatever this method last returned.
            NotificationHelper3.waterUnit = savedUnit;
        } else {
            NotificationHelper3.waterUnit = savedUnit;
        }

        return savedUnit;
    }

    /**
     * If WaterUnitCompanion.fromId throws for the id, the exception is printed and ML is returned
     * instead, so callers always get a unit.
     */
    public static WaterUnit getWaterUnit(BaseAdActivity context) {
        int savedUnit = getSavedWaterUnit(context);
        WaterUnit fallback = WaterUnit.ML;

        try {
            return WaterUnitCompanion.fromId(savedUnit);
        } catch (Exception e) {
            e.printStackTrace();

            return fallback;
        }
    }

    /**
     * Has no try/catch, unlike getWaterUnit, so an exception from fromId reaches the caller here.
     */
    public static String getWaterUnitLabel(Context context) {
        return WaterUnitCompanion.fromId(getSavedWaterUnit(context)).getLabel(context);
    }

    /**
     * 将任意单位的数值转换为ML单位数值
     */
    public static double toBaseUnit(double amount, WaterUnit fromUnit) {
        // Only LITER, OZ and GALLON go through WaterUnitOps.convert into ML; for any other unit
        // the amount is returned exactly as given.
        return switch (fromUnit) {
            case LITER -> WaterUnitOps.convert(amount, WaterUnit.LITER, WaterUnit.ML);
            case OZ -> WaterUnitOps.convert(amount, WaterUnit.OZ, WaterUnit.ML);
            case GALLON -> WaterUnitOps.convert(amount, WaterUnit.GALLON, WaterUnit.ML);
            default -> amount;
        };
    }

    /**
     * Rebuilds the shared drink item list on a background coroutine. It does nothing while
     * NotificationHelper3.flag is set. Without forcing, a non-empty cache is kept as long as the
     * device time zone ID still equals the cached one, because a time zone change moves the day
     * boundaries the items depend on.
     */
    public static void initDrinkDatas(Context context, Boolean isForceUpdate) {
        if (NotificationHelper3.flag) return;

        if (!isForceUpdate) {
            if (!NotificationHelper3.items.isEmpty()) {
                String currentTimeZoneId = Calendar.getInstance().getTimeZone().getID();
                String cachedTimeZoneId = NotificationHelper3.cachedValue;

                if (ObjectEquality.areEqual(currentTimeZoneId, cachedTimeZoneId)) return;
            }
        }

        // A null context falls back to MyApp.appContext; the application context is what the
        // coroutine keeps, so an Activity is never held by the background work.
        final Context appContext = (null != context) ? context.getApplicationContext() : MyApp.appContext;

        if (null == appContext) return;

        // Runs synchronously on the caller's thread before the coroutine starts, so
        // NotificationHelper3.lastUpdateTime is already updated when this method returns.
        loadLastRecordTime(appContext);

        // A fresh scope with its own Job is built for each call and not stored, so nothing here
        // waits for or cancels InitDrinkDatasKt.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null))),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> InitDrinkDatasKt.initDrinkDatas(appContext, continuation));
    }

    /**
     * Defaults to true when nothing is stored, so a fresh install counts as pending until a false
     * value is written.
     */
    public static boolean isUnlockPending(Context context) {
        return (Boolean) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), Boolean.TRUE);
    }

    /**
     * Defaults to false when nothing is stored.
     */
    public static boolean isUnlockDone(Context context) {
        return (Boolean) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), Boolean.FALSE);
    }

    /**
     * Launches RefreshTheDayThenNotifyHistoryDoneKt on IO for the given record id. A null activity
     * falls back to MyApp.appContext, and it returns silently when neither is available.
     */
    public static void refreshHistoryDay(EditDrinkWaterActivity context, long recordId) {
        Context applicationContext;

        if (null != context) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = MyApp.appContext;
        }

        if (applicationContext == null) return;

        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(JobKt.Job(null))),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshTheDayThenNotifyHistoryDoneKt.refreshTheDayThenNotifyHistoryDone(recordId, applicationContext, continuation));
    }

    /**
     * Picks the same unit-dependent defaults that getDailyGoal uses when nothing is stored: 6 fl
     * oz converted to ml for US or UK fluid ounces, else 200 ml. It then saves through
     * saveDailyGoal, which also stamps the update date and refreshes cups.
     */
    public static void setDefaultGoal(Context context) {
        int currentSavedUnit = getSavedWaterUnit(context);
        double targetValue;

        if (currentSavedUnit == WaterUnit.FL_OZ_US.getId()) {
            targetValue = WaterUnitOps.toMl(6.0, WaterUnit.FL_OZ_US);
        } else if (currentSavedUnit == WaterUnit.FL_OZ_UK.getId()) {
            targetValue = WaterUnitOps.toMl(6.0, WaterUnit.FL_OZ_UK);
        } else {
            targetValue = 200.0;
        }

        saveDailyGoal(targetValue, context);
    }

    /**
     * Returns early on a null context or when isUnlockPending is false. Otherwise it writes false
     * to a flag, reports analytics code 3, unlocks the UnlockDrink milestone and marks the water
     * item pending in TrackCoreEvents.
     */
    public static void unlockDrink(Context context) {
        if (context == null) return;

        if (!isUnlockPending(context)) return;

        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), Boolean.FALSE, false);
        Analytics5.report(3, context);
        AchievementNotifier.unlockAchievement(context, Milestone.UnlockDrink, Boolean.TRUE);
        TrackCoreEvents.markPending(ItemCatalog.waterItem);
    }

    /**
     * Stores the ml value as raw long bits, the encoding getDailyGoal and the other double readers
     * decode. Since +0.0 has raw bits 0, a goal of 0.0 would read back as the unit default.
     */
    public static void saveDailyGoal(double goalMl, Context context) {
        long bits = Double.doubleToRawLongBits(goalMl);
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), bits, false);

        saveLastUpdateTime(context);
        // A null override tells setOnlyOneCupCanReach there is no specific cup index to force.
        updateCupReachability((Integer) null, context);
    }

    /**
     * Reads goal and maximum through their getters, which return defaults when unset, and writes
     * both back. After this, defaults chosen for the current unit become stored values and no
     * longer follow later unit changes.
     */
    public static void saveDrinkTargets(Context context) {
        double savedGoal = getDailyGoal(context);
        double savedMax = getMaxDailyWater(context);
        long bitsG = Double.doubleToRawLongBits(savedGoal);
        long bitsM = Double.doubleToRawLongBits(savedMax);
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), bitsM, false);
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), bitsG, false);

        saveLastUpdateTime(context);
        updateCupReachability((Integer) null, context);
    }

    /**
     * Same write as saveDailyGoal. It also puts the goal into BaseWidgetProvider.cachedWaterGoal
     * and pushes water widget data so placed widgets redraw at once.
     */
    public static void saveGoalAndUpdateWidget(double goalMl, Context context) {
        long bits = Double.doubleToRawLongBits(goalMl);
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), bits, false);

        saveLastUpdateTime(context);
        updateCupReachability((Integer) null, context);
        BaseWidgetProvider.cachedWaterGoal = goalMl;
        WidgetsUtil.sendWaterWidgetData(context, false);
    }

    public static void saveIntPref(int value, Context context) {
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), value, false);
    }

    /**
     * Uses the same raw-bits encoding as the goal setters, so a reader must apply
     * Double.longBitsToDouble.
     */
    public static void saveDoublePref(double value, Context context) {
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), Double.doubleToRawLongBits(value), false);
    }

    /**
     * Stores today's date key wrapped in PageState.toValue().
     */
    public static void saveLastUpdateTime(Context context) {
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), (new PageState(ActivityHelper.todayDateKey()).toValue()), false);
    }

    /**
     * Runs setOnlyOneCupCanReach on an IO scope created per call. The context is passed as given,
     * not converted to the application context.
     */
    public static void updateCupReachability(Integer overrideCupIndex, Context context) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> SetOnlyOneCupCanReachKt.setOnlyOneCupCanReach(overrideCupIndex, context, continuation));
    }

    /**
     * Goal and maximum stay in ml, so changing the unit converts nothing stored. It writes the new
     * id, updates the cached unit and the live state, then refreshes cups and widgets so they
     * format with the new unit.
     */
    public static void changeWaterUnit(int newUnit, Context context) {
        StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), newUnit, false);

        NotificationHelper3.waterUnit = newUnit;
        DrinkWaterState stateInfo = DrinkWaterStateHolder.getInstance().getState();
        // The state holder may not have a state yet; in that case only the preference and the
        // static cache change.
        if (null != stateInfo) {
            stateInfo.unitType = newUnit;
            DrinkWaterStateHolder.getInstance().setState(stateInfo);
        }

        updateCupReachability((Integer) null, context);
        WidgetsUtil.sendWaterWidgetData(context, false);
    }

    /**
     * After writing the flag it reschedules every reminder so the new value takes effect; a null
     * context skips both steps.
     */
    public static void saveBoolPref(Context context, boolean value) {
        if (context != null)
        {
            StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), value, false);

            ScheduleUtils.scheduleAllReminders(context);
        }
    }

    /**
     * The tab string goes in as an extra for DrinkWaterActivity to read; startActivitySafely
     * performs the launch.
     */
    public static void openDrinkWaterActivity(Context context, String tab) {
        Intent intent = new Intent(context, DrinkWaterActivity.class);
        intent.putExtra(StringResolver.decode("", ""), tab);
        StepUtils.startActivitySafely(context, intent);
    }

    /**
     * Settles a text array in NotificationHelper3.messages before starting the coroutine that
     * rebuilds today's week data and notifications. With a null context it uses MyApp.appContext
     * resources, or seven fallback strings if that is null too. Activities read their own
     * resources. Other contexts reuse a non-empty cached array or build one in the app locale.
     */
    public static void updateWeekDataAndNotify(Context context, boolean isLaunch, boolean isAddWaterTap) {
        final Context applicationContext;

        if (null != context) {
            applicationContext = context.getApplicationContext();
        } else {
            applicationContext = MyApp.appContext;
        }

        if (null == applicationContext) return;

        CharSequence[] texts;
        if (context == null) {
            Context appContext = MyApp.appContext;
            if (appContext != null) {
                texts = appContext.getResources().getTextArray(2130903049);
            } else {
                texts = new CharSequence[]{StringResolver.decode("", ""), StringResolver.decode("", ""),
                        StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""),
                        StringResolver.decode("", ""), StringResolver.decode("", "")};
            }
        } else {
            // Activities always reload from their own resources, whose configuration already
            // carries their locale, so a cached array never overrides them.
            boolean isActivity = context instanceof Activity;
            // Non-activity contexts reuse the cached texts when they are already loaded
            if (isActivity || (texts = NotificationHelper3.messages) == null || texts.length == 0) {
                if (!isActivity) {
                    CharSequence[] cachedTexts = NotificationHelper3.messages;
                    if (cachedTexts == null || cachedTexts.length == 0) {
                        try {
                            // Load the texts in the app's chosen locale
                            Configuration configuration = context.getResources().getConfiguration();
                            configuration.locale = LocaleHelper.getAppLocale(context);
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            // A separate Resources over the same assets and metrics, with the
                            // altered configuration, makes getTextArray resolve against the app
                            // locale.
                            texts = new Resources(context.getAssets(), displayMetrics, configuration)
                                    .getTextArray(2130903049);
                            NotificationHelper3.messages = texts;
                        } catch (Throwable e) {
                            texts = new CharSequence[]{StringResolver.decode("", ""), StringResolver.decode("", ""),
                                    StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""),
                                    StringResolver.decode("", ""), StringResolver.decode("", "")};
                        }
                    } else {
                        texts = context.getResources().getTextArray(2130903049);
                    }
                } else {
                    texts = context.getResources().getTextArray(2130903049);
                }
            }
        }
        // Every branch ends here. Whichever array was chosen, a fallback included, becomes the
        // cache that later non-activity calls reuse.
        NotificationHelper3.messages = texts;
        DrinkWaterStateHolder.getInstance();

        // The coroutine receives the application context resolved above, never the caller's
        // Activity.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateTodayWaterWeekDataAndNotifyKt.updateTodayWaterWeekDataAndNotify(applicationContext, isLaunch, isAddWaterTap, continuation));
    }

    /**
     * The utils argument is ignored; it runs the update with isLaunch and isAddWaterTap both
     * false.
     */
    public static void updateWeekDataAndNotifyDefault(DrinkWaterUtils utils, Context context) {
        updateWeekDataAndNotify(context, false, false);
    }

    /**
     * Times are HHMM integers, so 900 is 09:00 and 2130 is 21:30. It returns true when the span
     * from start to end, wrapping past midnight when start > end, is at least three hours.
     * Examples: 900 to 2100 gives 12 h and true; 900 to 1100 gives 2 h and false; 2200 to 100
     * wraps to 3 h and true. A null context gives false.
     */
    public static boolean isTooSoonToRemind(Context context, int start, int end) {
        if (null == context) return false;
        int startHour = start / 100;
        int endHour = end / 100;

        // Same hour with the start after the end spans almost a whole day
        if (startHour == endHour && start > end) {
            return true;
        }

        // An empty window (equal times) is treated as too short.
        if (start == end) {
            return false;
        }

        // clear() resets every calendar field, so both times fall on the same base day and their
        // difference depends only on hour and minute.
        getTempCalendar().clear();
        getTempCalendar().set(Calendar.HOUR_OF_DAY, startHour);
        getTempCalendar().set(Calendar.MINUTE, start % 100);
        getTempCalendar().set(Calendar.SECOND, 0);
        getTempCalendar().set(Calendar.MILLISECOND, 0);
        long startTime = getTempCalendar().getTimeInMillis();

        getTempCalendar().clear();
        getTempCalendar().set(Calendar.HOUR_OF_DAY, endHour);
        getTempCalendar().set(Calendar.MINUTE, end % 100);
        getTempCalendar().set(Calendar.SECOND, 0);
        getTempCalendar().set(Calendar.MILLISECOND, 0);
        long endTime = getTempCalendar().getTimeInMillis();
        if (start > end) {
            // The calendar still holds the end fields here; adding one day moves the end past
            // midnight. For example 2200 to 100 becomes 22:00 to 01:00 the next day.
            getTempCalendar().add(Calendar.DAY_OF_YEAR, 1);
            endTime = getTempCalendar().getTimeInMillis();
        }

        long msDiff = endTime - startTime;

        // 3 × 3,600,000 ms is 10,800,000 ms, or three hours.
        return msDiff >= 3 * 3600000L || msDiff < 0;
    }

    /**
     * Inserts one record whose amount is getDailyGoal's ml value, with addTime and modifyTime both
     * set to addTime. An insert failure is printed and otherwise ignored.
     */
    public static void saveWaterRecord(Context context, long addTime) {
        Context appContext = context.getApplicationContext();
        WaterRecordDao dao = getWaterDao(appContext);

        double addedWater = getDailyGoal(appContext);

        WaterRecord record = new WaterRecord();
        record.addTime = addTime;
        record.modifyTime = addTime;
        record.waterAmount = addedWater;

        try {
            dao.insert(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps one DAO behind a WeakReference in BackupLock.daoRef and builds a new one when the
     * reference is absent or already cleared.
     */
    public static WaterRecordDao getWaterDao(Context context) {
        Reference current = BackupLock.daoRef;
        if (null == current || null == current.get()) {
            BackupLock.daoRef = new WeakReference<>(new WaterRecordDao(context));
        }

        WaterRecordDao dao = null;
        Reference ref = BackupLock.daoRef;
        if (null != ref) {
            dao = (WaterRecordDao) ref.get();
        }
        return dao;
    }

    /**
     * Null or already-closed databases are left alone, so it can run from both success and failure
     * paths.
     */
    public static void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * A null cursor yields an empty list. A row that throws while being read is reported and
     * skipped, so the list can hold fewer entries than the cursor had rows.
     */
    public static ArrayList<WaterRecord> readWaterRecords(Cursor cursor) {
        ArrayList<WaterRecord> records = new ArrayList<>();

        if (null != cursor) {
            while (cursor.moveToNext()) {
                try {
                    WaterRecord record = readWaterRecord(cursor);
                    records.add(record);
                } catch (Throwable th) {
                    CloseableUtils.reportThrowable(th);
                    th.printStackTrace();
                }
            }
        }

        return records;
    }

    /**
     * A SQL NULL amount becomes 0.0 rather than failing. addTime is read with getLong, and
     * modifyTime is left at the WaterRecord default.
     */
    public static WaterRecord readWaterRecord(Cursor cursor) {
        int index = cursor.getColumnIndex(StringResolver.decode("", ""));
        Double value = null;
        if (!cursor.isNull(index)) {
            value = Double.valueOf(cursor.getDouble(index));
        }
        double waterAmount = (value != null) ? value.doubleValue() : 0.0d;
        int index2 = cursor.getColumnIndex(StringResolver.decode("", ""));
        long addTime = cursor.getLong(index2);

        WaterRecord record = new WaterRecord();
        try {
            record.addTime = addTime;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        record.waterAmount = waterAmount;

        return record;
    }

    /**
     * Uses a new DAO, not the cached one from getWaterDao, to read the latest record time and
     * caches it in NotificationHelper3.lastUpdateTime. A null context leaves the cache unchanged.
     */
    public static void loadLastRecordTime(Context context) {
        if (context == null) return;

        WaterRecordDao dao = new WaterRecordDao(context);

        long latestTime;
        synchronized (dao) {
            latestTime = dao.getLatestTime(-1L, -1L, true);
        }

        NotificationHelper3.lastUpdateTime = latestTime;
    }

    /**
     * Reads two columns of every matching row in query order. If opening or querying throws, it
     * reports, closes the cursor and database, and returns an empty list. Otherwise both are
     * closed after the rows are converted.
     */
    public static ArrayList<WaterRecord> loadAllWaterRecords(Context context) {
        ArrayList<WaterRecord> records = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;

        ArrayList<WaterRecord> result;
        try {
            db = DatabaseOpenHelper.getDatabase(context);

            String selection = StringResolver.decode("", "");
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = StringResolver.decode("", "");
            String limit = null;

            cursor = db.query(
                    StringResolver.decode("", ""),
                    new String[]{StringResolver.decode("", ""), StringResolver.decode("", "")},
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    orderBy,
                    limit
            );

            result = readWaterRecords(cursor);
        } catch (Throwable th) {
            try {
                CloseableUtils.reportThrowable(th);
                th.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                closeDatabase(db);
            }

            return records;
        }

        if (null != cursor) {
            cursor.close();
        }
        closeDatabase(db);
        return result;
    }

    /**
     * Returns the Calendar held as NotificationHelper3.handler's value; isTooSoonToRemind clears
     * and fills it field by field.
     */
    public static Calendar getTempCalendar() {
        return (Calendar) NotificationHelper3.handler.getValue();
    }

    /**
     * Returns the goal in ml. Stored bits of 0 mean unset, and then the default depends on the
     * unit: 6 fl oz converted to ml for US or UK fluid ounces, otherwise 200 ml. Defaults are not
     * written back; saveDrinkTargets does that.
     */
    public static double getDailyGoal(Context context) {
        long savedBits = ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 0L)).longValue();
        if (savedBits == 0L) {
            int unit = getSavedWaterUnit(context);
            if (unit == WaterUnit.FL_OZ_US.getId()) {
                return WaterUnitOps.toMl(6.0, WaterUnit.FL_OZ_US);
            } else if (unit == WaterUnit.FL_OZ_UK.getId()) {
                return WaterUnitOps.toMl(6.0, WaterUnit.FL_OZ_UK);
            } else {
                return 200.0;
            }
        }

        return Double.longBitsToDouble(savedBits);
    }

    /**
     * Converts the ml goal into the saved unit and appends the unit label. ML is rounded to a
     * whole number, so 200.0 shows as 200 plus the label. Other units print without decimals when
     * LabelFormatter.isInteger accepts the value's string. Otherwise they are rounded half-up to
     * two places and formatted through StepUtils.formatNumber.
     */
    public static String formatDailyGoal(Context context) {
        double goalMl = getDailyGoal(context);
        WaterUnit unit = WaterUnitCompanion.fromId(getSavedWaterUnit(context));
        double convertedVal = WaterUnitOps.convert(goalMl, WaterUnit.ML, unit);

        if (unit == WaterUnit.ML) {
            return "" + CommonUtils4.roundToInt(convertedVal) + getWaterUnitLabel(context);
        }
        if (LabelFormatter.isInteger(String.valueOf(convertedVal))) {
            return "" + (int) convertedVal + getWaterUnitLabel(context);
        }

        String formattedV = StepUtils.formatNumber(context, String.valueOf(CommonUtils5.roundHalfUp2(convertedVal)))
                + getWaterUnitLabel(context);

        return formattedV;
    }

    /**
     * Numeric twin of formatDailyGoal: the same three cases decide between a rounded int, a
     * truncated whole value and a two-place half-up value, with no label.
     */
    public static double getDailyGoalValue(Context context) {
        double goalMl = getDailyGoal(context);
        WaterUnit unit = WaterUnitCompanion.fromId(getSavedWaterUnit(context));
        double convertedV = WaterUnitOps.convert(goalMl, WaterUnit.ML, unit);

        if (unit == WaterUnit.ML) {
            return CommonUtils4.roundToInt(convertedV);
        } else if (!LabelFormatter.isInteger(String.valueOf(convertedV))) {
            return CommonUtils5.roundHalfUp2(convertedV);
        } else {
            return (int) convertedV;
        }
    }

    /**
     * Gives the goal input range as display strings in targetUnit, from 600 ml up to 10000 ml.
     * Liters use the converted values unrounded. Other units pass the minimum through
     * DecimalUtilsKt.roundUp and the maximum through roundDown. Values accepted by
     * LabelFormatter.isInteger lose their decimal part, so a converted 10.0 prints as 10.
     */
    public static kotlin.Pair<String, String> getGoalLimits(Context context, WaterUnit targetUnit) {
        WaterUnit unitML = WaterUnit.ML;

        double minV;
        double maxV;
        if (targetUnit == WaterUnit.LITER) {
            minV = WaterUnitOps.convert(600.0, unitML, targetUnit);
        } else {
            minV = DecimalUtilsKt.roundUp(WaterUnitOps.convert(600.0, unitML, targetUnit));
        }

        if (targetUnit == WaterUnit.LITER) {
            maxV = WaterUnitOps.convert(10000.0, unitML, targetUnit);
        } else {
            maxV = DecimalUtilsKt.roundDown(WaterUnitOps.convert(10000.0, unitML, targetUnit));
        }

        String minStr = LabelFormatter.isInteger(String.valueOf(minV)) ? String.valueOf((int) minV) : String.valueOf(minV);
        String maxStr = LabelFormatter.isInteger(String.valueOf(maxV)) ? String.valueOf((int) maxV) : String.valueOf(maxV);

        kotlin.Pair<String, String> pair = new kotlin.Pair<>(minStr, maxStr);
        return pair;
    }

    /**
     * Packs the date as yyyymmdd. Calendar.MONTH is zero-based, hence the +1: MONTH 2 and DATE 5
     * put 0305 in the low four digits.
     */
    public static int toDateKey(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int dateKey = year * 10000 + month * 100 + day;

        return dateKey;
    }

    /**
     * Lets Java call the suspending getDayMaxValue: withContext moves it onto the IO dispatcher,
     * and the caller's continuation receives the Double result.
     */
    public static Object getDayMaxValue(Context context, Continuation<? super Double> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> GetDayMaxValueKt.getDayMaxValue(context, continuation), completion);
    }

    /**
     * Prefixes the keyword to the formatted goal, after two substrings are removed from that text.
     * It then covers the first occurrence of the keyword with a DrawableIconSpan showing the add
     * icon, sized to cm_sp_14 and shifted by 1 dp. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. If
     * the keyword is not found, the text is returned without an icon.
     */
    public static SpannableStringBuilder buildGoalLabel(Context context) {
        int iconSizePx;
        String fullText;
        String keyword = StringResolver.decode("", "");
        fullText = formatDailyGoal(context);
        String plainText = (keyword + NumberParser.replace(NumberParser.replace(fullText, StringResolver.decode("", ""), "", false), StringResolver.decode("", ""), "", false));

        iconSizePx = context.getResources().getDimensionPixelSize(R.dimen.cm_sp_14);
        int verticalShiftPx = UiUtils.dpToPx(1.0f);
        SpannableStringBuilder span = new SpannableStringBuilder(plainText);

        int iconStart = StringUtils.indexOf(span, keyword, 0, false, 6);

        if (iconStart != -1) {
            DrawableIconSpan iconSpan = new DrawableIconSpan(context, R.drawable.vec_ic_add_white, iconSizePx, verticalShiftPx);
            int iconEnd = iconStart + keyword.length();
            span.setSpan(iconSpan, iconStart, iconEnd, 33);
        }

        return span;
    }

    /**
     * Returns the shared NotificationHelper3.items list. When it is empty and a unit has been
     * stored (raw id not -1), a forced init starts. That load runs in a coroutine, so the list
     * returned by this same call may still be empty.
     */
    public static ArrayList<StepInfo> getDrinkDatas(Context context) {
        if (NotificationHelper3.items.isEmpty()) {
            Context safeContext = (null == context) ? MyApp.appContext : context;
            if (null != safeContext) {
                int savedUnit = getRawWaterUnit(safeContext);
                if (-1 != savedUnit) {
                    initDrinkDatas(context, Boolean.TRUE);
                }
            }
        }

        return NotificationHelper3.items;
    }

    /**
     * Stored as HHMM; 2100 (21:00) is the default end.
     */
    public static int getReminderEndTime(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 2100)).intValue();
    }

    /**
     * Returns the date key of the record picked by the query's order and limit, computed while
     * holding BackupLock.lock. No record, a failed query or an addTime of exactly 0 all give
     * today's date key. Otherwise addTime is turned into yyyymmdd by toDateKey.
     */
    public static int getLastRecordDateKey(BaseAdActivity context) {
        long timeAdd;
        synchronized (BackupLock.lock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = DatabaseOpenHelper.getDatabase(context);
                String selection = StringResolver.decode("", "");
                String[] selectionArgs = null;
                String groupBy = null;
                String having = null;
                String orderBy = StringResolver.decode("", "");
                String limit = StringResolver.decode("", "");

                cursor = db.query(
                        StringResolver.decode("", ""),
                        new String[]{StringResolver.decode("", ""), StringResolver.decode("", "")},
                        selection,
                        selectionArgs,
                        groupBy,
                        having,
                        orderBy,
                        limit
                );

                ArrayList records = readWaterRecords(cursor);
                if (records.isEmpty()) {
                    timeAdd = 0L;
                } else {
                    timeAdd = ((WaterRecord) records.get(0)).addTime;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                timeAdd = 0L;
            } finally {
                if (null != cursor) {
                    cursor.close();
                }

                closeDatabase(db);
            }
        }

        if (0L == timeAdd) {
            return (int) ActivityHelper.todayDateKey();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeAdd);

        return toDateKey(cal);
    }

    /**
     * Returns the daily maximum in ml with the same unset-means-0 rule as getDailyGoal. Defaults
     * are ten times the goal defaults: 60 fl oz converted to ml for US or UK fluid ounces, else
     * 2000 ml.
     */
    public static double getMaxDailyWater(Context context) {
        long savedBits = ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 0L)).longValue();
        if (savedBits == 0L) {
            int unit = getSavedWaterUnit(context);
            if (unit == WaterUnit.FL_OZ_US.getId()) {
                return WaterUnitOps.toMl(60.0, WaterUnit.FL_OZ_US);
            } else if (unit == WaterUnit.FL_OZ_UK.getId()) {
                return WaterUnitOps.toMl(60.0, WaterUnit.FL_OZ_UK);
            } else {
                return 2000.0;
            }
        }

        return Double.longBitsToDouble(savedBits);
    }

    /**
     * Follows the same rounding rules as formatDailyGoal for the maximum, but returns the number
     * without the unit label.
     */
    public static String formatMaxWater(Context context) {
        double maxMl = getMaxDailyWater(context);
        WaterUnit unit = WaterUnitCompanion.fromId(getSavedWaterUnit(context));
        double convertedVal = WaterUnitOps.convert(maxMl, WaterUnit.ML, unit);

        String result;
        if (unit == WaterUnit.ML) {
            result = String.valueOf(CommonUtils4.roundToInt(convertedVal));
        } else if (LabelFormatter.isInteger(String.valueOf(convertedVal))) {
            result = String.valueOf((int) convertedVal);
        } else {
            result = StepUtils.formatNumber(context, String.valueOf(CommonUtils5.roundHalfUp2(convertedVal)));
        }
        return result;
    }

    /**
     * Defaults to cup index 3 when nothing is stored.
     */
    public static int getCupIndex(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 3)).intValue();
    }

    /**
     * Unlike getSavedWaterUnit, it returns -1 when no unit was ever saved and does not touch the
     * cache; getDrinkDatas uses that to tell whether setup has happened.
     */
    public static int getRawWaterUnit(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), -1)).intValue();
    }

    /**
     * Has no default handling: a missing value reads as bits 0, which gives 0.0.
     */
    public static double getSavedWaterAmount(Context context) {
        long rawBits = ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 0L)).longValue();
        return Double.longBitsToDouble(rawBits);
    }

    /**
     * Stored as HHMM; 900 (09:00) is the default start.
     */
    public static int getReminderStartTime(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, StringResolver.decode("", ""), 900)).intValue();
    }

    /**
     * Sums the amounts of all records in the local day that contains timestamp, using the shared
     * BackupLock.calendar to find the day's start and end. Amounts are added with
     * CommonUtils5.preciseAdd. An exception returns whatever was summed before it, 0.0 if nothing
     * was.
     */
    public double getTotalWaterForDay(Context context, long timestamp) {
        synchronized (this) {
            double totalAmount = 0.0d;

            Context appContext = context.getApplicationContext();
            BackupLock.calendar.clear();
            BackupLock.calendar.setTimeInMillis(timestamp);
            ActivityHelper.toStartOfDay(BackupLock.calendar);
            long startTime = BackupLock.calendar.getTimeInMillis();
            long endTime = ActivityHelper.getEndOfDay(BackupLock.calendar);

            try {
                ArrayList records = queryWaterRecords(appContext, startTime, endTime);
                if (records.size() > 0) {
                    Iterator it = records.iterator();
                    while (it.hasNext()) {
                        WaterRecord record = (WaterRecord) it.next();
                        totalAmount = CommonUtils5.preciseAdd(totalAmount, record.waterAmount);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return totalAmount;
        }
    }

    /**
     * Static synchronized, so it locks the class rather than an instance. startTime and endTime
     * are bound as the two selection arguments. Its failure and close handling matches
     * loadAllWaterRecords, returning an empty list on error.
     */
    public static synchronized ArrayList<WaterRecord> queryWaterRecords(Context context, long startTime, long endTime) {
        ArrayList<WaterRecord> records = new ArrayList<>();

        String[] bindArgs = new String[]{String.valueOf(startTime), String.valueOf(endTime)};

        Cursor cursor = null;
        SQLiteDatabase db = null;

        ArrayList<WaterRecord> result;
        try {
            db = DatabaseOpenHelper.getDatabase(context);

            String selection = StringResolver.decode("", "");
            String groupBy = null;
            String having = null;
            String orderBy = StringResolver.decode("", "");
            String limit = null;

            cursor = db.query(
                    StringResolver.decode("", ""),
                    new String[]{StringResolver.decode("", ""), StringResolver.decode("", "")},
                    selection,
                    bindArgs,
                    groupBy,
                    having,
                    orderBy,
                    limit
            );

            result = readWaterRecords(cursor);
        } catch (Throwable th) {
            try {
                CloseableUtils.reportThrowable(th);
                th.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
                closeDatabase(db);
            }

            return records;
        }

        if (null != cursor) {
            cursor.close();
        }
        closeDatabase(db);
        return result;
    }

    /**
     * Start-up sequence for the feature. It looks up the latest record time through the cached
     * DAO, and if any record exists it sets a flag to true. It then rebuilds week data with
     * isLaunch true, forces a drink data reload and reschedules reminders. Last, it logs one
     * analytics event per process for either the unlocked or the pending state, guarded by the
     * static DrinkEventFlags.
     */
    public void initWaterState(Context context) {
        long latestTime;
        synchronized (this) {
            WaterRecordDao dao = getWaterDao(context.getApplicationContext());
            dao = getWaterDao(context.getApplicationContext());
            synchronized (dao) {
                latestTime = dao.getLatestTime(-1L, -1L, false);
            }
        }

        if (latestTime > 0L) {
            StepUtils.getPreferences(context).put(context, StringResolver.decode("", ""), Boolean.TRUE, false);
        }

        updateWeekDataAndNotify(context, true, false);

        boolean isLaunch = true;
        // true is passed as isForceUpdate, so the cached-items and time zone checks are bypassed;
        // only NotificationHelper3.flag can still stop the reload.
        initDrinkDatas(context, isLaunch);
        ScheduleUtils.scheduleAllReminders(context);

        if (!isUnlockPending(context)) {
            if (!DrinkEventFlags.unlockedEventLogged) {
                CloseableUtils.logAnalyticsEvent(context, StringResolver.decode("", ""), StringResolver.decode("", ""));
                DrinkEventFlags.unlockedEventLogged = true;
            }
        } else if (!DrinkEventFlags.pendingEventLogged) {
            CloseableUtils.logAnalyticsEvent(context, StringResolver.decode("", ""), StringResolver.decode("", ""));
            DrinkEventFlags.pendingEventLogged = true;
        }
    }

    /**
     * The two branches query the same two columns with an order and a limit and differ only in the
     * selection string. It returns the first row read, or null when there are no rows or the query
     * throws. The finally block closes the cursor and database on every return.
     */
    public synchronized WaterRecord queryLatestRecord(Context context, boolean todayOnly) {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = DatabaseOpenHelper.getDatabase(context);

            if (todayOnly) {

                String selection = null;
                String[] selectionArgs = null;
                String groupBy = null;
                String having = null;
                String orderBy = StringResolver.decode("", "");
                String limit = StringResolver.decode("", "");

                cursor = db.query(
                        StringResolver.decode("", ""),
                        new String[]{StringResolver.decode("", ""), StringResolver.decode("", "")},
                        selection,
                        selectionArgs,
                        groupBy,
                        having,
                        orderBy,
                        limit
                );
            } else {

                String selection = StringResolver.decode("", "");
                String[] selectionArgs = null;
                String groupBy = null;
                String having = null;
                String orderBy = StringResolver.decode("", "");
                String limit = StringResolver.decode("", "");

                cursor = db.query(
                        StringResolver.decode("", ""),
                        new String[]{StringResolver.decode("", ""), StringResolver.decode("", "")},
                        selection,
                        selectionArgs,
                        groupBy,
                        having,
                        orderBy,
                        limit
                );
            }

            ArrayList records = readWaterRecords(cursor);
            if (!records.isEmpty()) {
                return (WaterRecord) records.get(0);
            }

            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            closeDatabase(db);
        }
    }

    /**
     * getTotalWaterForDay also locks this instance; Java monitors are re-entrant, so the nested
     * lock does not block.
     */
    public synchronized double getTodayTotal(Context context) {
        long timestamp = System.currentTimeMillis();
        return getTotalWaterForDay(context, timestamp);
    }

    public static double toMl(double amount, WaterUnit unit) {
        return WaterUnitOps.toMl(amount, unit);
    }

    /** Today's total in ml, read from the records. */
    public static double getTodayTotalRaw(Context context) {
        // All callers share BackupLock.lock's instance lock through this call.
        return BackupLock.lock.getTodayTotal(context);
    }

    public static ArrayList<WaterRecord> getRecords(Context context) {
        return loadAllWaterRecords(context);
    }

    public static ArrayList<StepInfo> getStepInfoList(Context context) {
        return getDrinkDatas(context);
    }

    /**
     * Same 900 (09:00) default as getReminderStartTime, read through the key in AppConfig.
     */
    public static int getStartTime(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, AppConfig.KEY_REMINDER_START, 900)).intValue();
    }

    /**
     * Same 2100 (21:00) default as getReminderEndTime, read through the key in AppConfig.
     */
    public static int getEndTime(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, AppConfig.KEY_REMINDER_END, 2100)).intValue();
    }

    public static int getIntervalIndex(Context context) {
        return ((Number) StepUtils.getPreferences(context).get(context, KEY_REMINDER_INTERVAL, 1)).intValue();
    }

    /**
     * The stored switch counts only after the unlock flag is false; while it is pending this
     * returns false whatever KEY_REMINDER_ON holds.
     */
    public static boolean isReminderOn(Context context) {
        return !isUnlockPending(context)
                && (Boolean) StepUtils.getPreferences(context).get(context, KEY_REMINDER_ON, Boolean.FALSE);
    }

    /** The goal of the day is reached, so no more reminders today. */
    public static boolean isFinishedToday(Context context) {
        // The threshold is getMaxDailyWater. With no stored maximum and ML units, today's total
        // reaching 2000 ml returns true.
        return getTodayTotalRaw(context) >= getMaxDailyWater(context);
    }

    /**
     * unlockDrink does nothing when the unlock is not pending, but KEY_REMINDER_ON is set to true
     * either way.
     */
    public static void unlockDrinkWaterReminder(Context context) {
        unlockDrink(context);
        StepUtils.getPreferences(context).put(context, KEY_REMINDER_ON, Boolean.TRUE, false);
    }

    public static void setDrinkWaterReminderPendingAutoOpen(Context context, boolean pending) {
        StepUtils.getPreferences(context).put(context, KEY_REMINDER_AUTO_OPEN, pending, false);
    }

    /**
     * Counts only placed instances of DrinkWaterAppWidgetSmall; other widget providers are not
     * checked.
     */
    public static boolean hasWaterWidget(Context context) {
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, DrinkWaterAppWidgetSmall.class));
        return ids.length > 0;
    }

    /**
     * Reads today's total from the database on the caller's thread and stores it with the daily
     * maximum in the widget caches that updateWidgets broadcasts.
     */
    public static void refreshTodayWater(Context context) {
        BaseWidgetProvider.cachedWaterIntake = getTodayTotalRaw(context);
        BaseWidgetProvider.cachedWaterGoal = getMaxDailyWater(context);
    }

    /**
     * Broadcasts the cached widget numbers as they are, so refreshTodayWater must run first for
     * current values; the utils argument is ignored.
     */
    public static void updateWidgets(DrinkWaterUtils utils, Context context) {
        WidgetsUtil.sendWaterUpdateBroadcast(context, BaseWidgetProvider.cachedWaterIntake, BaseWidgetProvider.cachedWaterGoal);
    }

    public static void updateWeekData(DrinkWaterUtils utils, Context context) {
        updateWeekDataAndNotifyDefault(utils, context);
    }

    /**
     * Logs eventName with an empty string as the second value.
     */
    public static void record(Context context, String eventName) {
        CloseableUtils.logAnalyticsEvent(context, eventName, "");
    }
}
