/*
 * Step-counter helpers: typed preference writes, a one-time data-migration gate used during
 * launch, and the weekly chart refresh. The refresh fills a RefreshState with seven days of
 * labels, step totals and goal ratios, ordered from oldest (index 0) to today (index 6). It flags
 * an effect mode when new goal days appear and computes the average over days that have steps. It
 * then passes today's ratio to combo processing. Shared state sits in static fields of
 * CalendarCache (calendar, labels, refreshing, pendingMode), DebugFlags and ExploreUtils.
 */
package stepcounter.pedometer.stepstracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.StepInfo;

import unnamed.ActivityHelper;
import unnamed.ArrayUtils;
import unnamed.BaseFragment;
import unnamed.CalendarCache;
import unnamed.CloseableUtils;
import unnamed.ConfigAdapter;
import unnamed.DateKeyHolder;
import unnamed.DateMatcher;
import unnamed.DebugFlags;
import unnamed.ExploreUtils;
import unnamed.FlagHelper;
import unnamed.IntHolder;
import unnamed.LabelFormatter;
import unnamed.ListUtils;
import unnamed.ObjectEquality;
import unnamed.RefreshState;
import unnamed.StringResolver;
import unnamed.SwitchDispatcher;

public final class StepUtils {

    /**
     * Chooses the editor method by the value's runtime type and never commits, so the caller must
     * apply or commit. Null and any unlisted type fall to the final else branch.
     */
    public static final void putPreference(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
            return;
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
            return;
        }
        if (value instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
            return;
        }
        if (value instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) value).booleanValue());
            return;
        }
        if (value instanceof Float) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Double) {
            // SharedPreferences has no double type, so a Double is narrowed to float and loses
            // precision beyond float range.
            editor.putFloat(key, (float) ((Number) value).doubleValue());
        } else {
            SwitchDispatcher.throwIllegalArgument(StringResolver.resolve("", ""));
        }
    }

    // Counts the days whose ratio reached the goal; the last day (today) adds 101 instead of 1.
    public static int countReachedDays(Float[] ratios) {
        // Today's 101 lets callers read today's status from the total. For example, seven ratios
        // with index 0 and index 6 at or above 1.0 give 1 + 101 = 102, and any total above 100
        // means today reached the goal.
        int length = ratios.length;
        int count = 0;
        for (int index = 0; index < length; index++) {
            if (ratios[index] >= 1.0f) {
                if (index == ratios.length - 1) {
                    count += 101;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    public static void checkDataMigration(ContextWrapper contextWrapper) {
        Context applicationContext = contextWrapper.getApplicationContext();
        if (contextWrapper instanceof Activity) {
            // A non-splash Activity clears the stored splash reference. A ContextWrapper that is
            // not an Activity leaves the previous reference in place.
            ExploreUtils.splashActivity = contextWrapper instanceof SplashInActivity ? (SplashInActivity) contextWrapper : null;
        }
        // The in-memory flag skips the preference read once migration is known to be done in this
        // process.
        if (DebugFlags.dataMigrated) {
            DebugFlags.dataMigrated = true;
            SplashInActivity splashActivity = ExploreUtils.splashActivity;
            if (splashActivity != null) {
                splashActivity.continueLaunch();
            }
            return;
        }
        StringResolver.resolve("", "");
        SharedPreferences sharedPreferences = DebugFlags.getDeviceProtectedContext(contextWrapper)
                .getSharedPreferences(StringResolver.resolve("", ""), 0);
        boolean migrated = sharedPreferences.getBoolean(StringResolver.resolve("", ""), false);
        if (migrated) {
            DebugFlags.dataMigrated = true;
            SplashInActivity splashActivity = ExploreUtils.splashActivity;
            if (splashActivity != null) {
                splashActivity.continueLaunch();
            }
            return;
        }
        // The failure count goes in a mutable holder that is handed to the migration coroutine.
        IntHolder failedCounts = new IntHolder();
        int failed = sharedPreferences.getInt("failed_counts", 0);
        failedCounts.value = failed;
        // Allows up to 10 recorded failures (0 through 10). The migrating flag keeps a second call
        // from starting a parallel migration. If a migration is already running, control falls
        // through to continueLaunch without marking anything done.
        if (!migrated && !ExploreUtils.migrating && failed <= 10) {
            ExploreUtils.migrating = true;
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> MigrateDataIfNeededKt.migrateDataIfNeeded(applicationContext,
                            contextWrapper, sharedPreferences, failedCounts, continuation));
            return;
        }
        // Too many failed attempts: give up migrating and mark it as done
        if (failed > 10) {
            // Giving up sets the flag, persists the done marker, writes three settings and logs an
            // analytics event, so later launches skip migration.
            DebugFlags.dataMigrated = true;
            markMigrationDone(applicationContext);
            DebugFlags.settingsStore(applicationContext)
                    .put(applicationContext, StringResolver.resolve("", ""), Boolean.FALSE, false);
            DebugFlags.settingsStore(applicationContext)
                    .put(applicationContext, StringResolver.resolve("", ""), ActivityHelper.migrationStamp(), false);
            DebugFlags.counterStore(applicationContext)
                    .put(applicationContext, StringResolver.resolve("", ""), 132, false);
            CloseableUtils.logAnalyticsEvent(applicationContext, StringResolver.resolve("", ""), "", "", null);
        }
        // Reached both after giving up and when a migration is already in progress.
        SplashInActivity splashActivity = ExploreUtils.splashActivity;
        if (splashActivity != null) {
            splashActivity.continueLaunch();
        }
    }

    public static void processFrontComboCount(Context context, float ratio, int goal, List list) {
        // When skipRefresh is set, combo processing is skipped entirely.
        if (CalendarCache.skipRefresh) {
            return;
        }
        ProcessFrontComboCountKt.launchProcessFrontComboCount(ratio, context, list, goal);
    }

    /**
     * commit() writes synchronously and returns whether the write succeeded. Only Error is caught
     * here, and it yields false. Exceptions propagate to the caller.
     */
    public static boolean markMigrationDone(Context context) {
        try {
            StringResolver.resolve("", "");
            Context deviceProtectedContext = DebugFlags.getDeviceProtectedContext(context);
            return deviceProtectedContext.getSharedPreferences(StringResolver.resolve("", ""), 0).edit()
                    .putBoolean(StringResolver.resolve("", ""), true).commit();
        } catch (Error e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works only for an Activity or a BaseFragment with a host context. Any other object, or a
     * null host context, leaves refreshState untouched.
     */
    public static void refreshWeekChart(Object obj, ArrayList list, RefreshState refreshState) {
        int foundState;
        Context context;
        int length;
        // Both getClass() calls throw NullPointerException on a null list or state before any work
        // starts.
        list.getClass();
        refreshState.getClass();
        if (obj instanceof Activity) {
            context = (Context) obj;
        } else if (obj instanceof BaseFragment) {
            context = ((BaseFragment) obj).getHostContext();
        } else {
            context = null;
        }
        if (context != null) {
            FlagHelper.helper.getClass();
            // Under this branch, mode becomes 0 when no day has steps or a timestamp. Mode moves
            // from 0 to 2 the first time data appears, which also stores 2 and restarts
            // TodayFragment's status check. Data with mode 1 or another non-2 value sets 1, and
            // mode 2 stays 2. Outside this branch, mode is always 1.
            if (ConfigAdapter.isCachedCodeUnset(context) && 1 != DebugFlags.intSetting(0, context, null, StringResolver.resolve("", ""))) {
                Iterator iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        foundState = 0;
                        break;
                    }
                    StepInfo stepInfo = (StepInfo) iterator.next();
                    if (stepInfo != null && (stepInfo.getStepsTotal() > 0 || stepInfo.getTimeStamp() > 0)) {
                        foundState = 2;
                        break;
                    }
                }
                if (foundState == 0) {
                    boolean widgetsFlag = DebugFlags.widgetsFeatureFlag;
                    refreshState.mode = 0;
                } else if (foundState == 2 && refreshState.mode == 0) {
                    boolean widgetsFlag = DebugFlags.widgetsFeatureFlag;
                    refreshState.mode = 2;
                    FlagHelper.helper.getClass();
                    ConfigAdapter.setStoredValueTwo(2, context);
                    if (obj instanceof TodayFragment) {
                        TodayFragment todayFragment = (TodayFragment) obj;
                        todayFragment.pendingRefresh = false;
                        todayFragment.scheduleStatusCheck();
                    }
                } else if (foundState == 2 && refreshState.mode != 2) {
                    boolean widgetsFlag = DebugFlags.widgetsFeatureFlag;
                    refreshState.mode = 1;
                }
            } else {
                refreshState.mode = 1;
            }
            // The refreshing flag keeps a nested or repeated call from rebuilding the shared
            // calendar and arrays midway through. It is cleared only at the end.
            if (!CalendarCache.refreshing) {
                CalendarCache.refreshing = true;
                // The labels are indexed by DAY_OF_WEEK - 1, so index 0 is Sunday.
                CharSequence[] textArray = context.getResources().getTextArray(2130903049);
                textArray.getClass();
                CalendarCache.labels = textArray;
                TimeZone timeZone = CalendarCache.calendar.getTimeZone();
                String id;
                if (timeZone == null || (id = timeZone.getID()) == null) {
                    id = "";
                }
                // The cached calendar is replaced when its zone differs from the device default,
                // so date keys follow a zone change.
                if (!id.equals(TimeZone.getDefault().getID())) {
                    CalendarCache.calendar = Calendar.getInstance();
                }
                CalendarCache.calendar.setTimeInMillis(System.currentTimeMillis());
                DateKeyHolder dateKeyHolder = new DateKeyHolder();
                dateKeyHolder.key = ActivityHelper.toDateKey(CalendarCache.calendar);
                int size = list.size();
                // Unchanged data only needs today's entry refreshed
                if (!TextUtils.isEmpty(refreshState.labels[6]) && dateKeyHolder.key == refreshState.lastDateKey && size == refreshState.lastSize && refreshState.dirty <= 0) {
                    length = 6;
                } else {
                    length = 0;
                }
                refreshState.goal = DebugFlags.getGoal(context);
                refreshState.goalCopy = refreshState.goal;
                refreshState.lastDateKey = dateKeyHolder.key;
                refreshState.lastSize = size;
                refreshState.count = 6;
                // Counted before the ratios are overwritten, so the later count shows which days
                // newly reached the goal.
                int reachedBefore = countReachedDays(refreshState.ratios);
                int dayIndex = 6;
                // Walks backward one day per index, starting with today at 6. For example, with a
                // goal of 8000 and 6000 steps the ratio is 0.75. A day with no matching record
                // gets 0 steps. With a goal of 0 or less, the old ratio is kept.
                while (true) {
                    int weekday = CalendarCache.calendar.get(7) - 1;
                    DateMatcher matcher = new DateMatcher(dateKeyHolder, 1);
                    int index = ListUtils.indexOfFirst(list, matcher);
                    CharSequence[] labels = refreshState.labels;
                    CharSequence[] weekLabels = CalendarCache.labels;
                    if (weekLabels != null) {
                        labels[dayIndex] = weekLabels[weekday];
                        Integer[] values = refreshState.values;
                        if (index < 0) {
                            values[dayIndex] = 0;
                        } else {
                            values[dayIndex] = Integer.valueOf(((StepInfo) list.get(index)).getStepsTotal());
                        }
                        if (refreshState.goal > 0) {
                            refreshState.ratios[dayIndex] = (refreshState.values[dayIndex].intValue() * 1.0f) / refreshState.goal;
                        }
                        // Field 6 is DAY_OF_YEAR. The calendar stops moving at the lowest filled
                        // index.
                        if (dayIndex != length) {
                            CalendarCache.calendar.add(6, -1);
                            dateKeyHolder.key = ActivityHelper.toDateKey(CalendarCache.calendar);
                        }
                        // The effect is checked only when data was dirty. Before 3 and after 104
                        // means today just crossed the goal, which gives mode 3. Before 3 and
                        // after 4, or before 101 and after 102, gives mode 2.
                        if (dayIndex == length) {
                            if (refreshState.dirty <= 0) {
                                break;
                            }
                            int reachedAfter = countReachedDays(refreshState.ratios);
                            if (reachedAfter > reachedBefore) {
                                if (reachedAfter <= 100 || reachedBefore >= 100) {
                                    refreshState.effectMode = 2;
                                } else {
                                    refreshState.effectMode = 3;
                                }
                            }
                            refreshState.dirty = 0;
                            break;
                        }
                        dayIndex--;
                    } else {
                        ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
                        throw null;
                    }
                }
                // The second pass restarts from now and matches days using DateMatcher mode 2.
                CalendarCache.calendar.clear();
                CalendarCache.calendar.setTimeInMillis(System.currentTimeMillis());
                DateKeyHolder weekKeyHolder = new DateKeyHolder();
                weekKeyHolder.key = ActivityHelper.toDateKey(CalendarCache.calendar);
                int totalSteps = 0;
                long lastDate = 0;
                int activeDays = 0;
                int day = 6;
                while (true) {
                    if (day <= -1) {
                        break;
                    }
                    DateMatcher dayMatcher = new DateMatcher(weekKeyHolder, 2);
                    int dayPosition = ListUtils.indexOfFirst(list, dayMatcher);
                    // Skipping a record whose mDate equals the last one counted keeps a single
                    // entry from being added twice in a row.
                    if (dayPosition >= 0 && lastDate != ((StepInfo) list.get(dayPosition)).mDate) {
                        lastDate = ((StepInfo) list.get(dayPosition)).mDate;
                        int stepsTotal = ((StepInfo) list.get(dayPosition)).getStepsTotal();
                        totalSteps += stepsTotal;
                        if (stepsTotal > 0) {
                            activeDays++;
                        }
                    }
                    if (day != 0) {
                        CalendarCache.calendar.add(6, -1);
                        weekKeyHolder.key = ActivityHelper.toDateKey(CalendarCache.calendar);
                        day--;
                    } else {
                        break;
                    }
                }
                // The average counts only days with steps. For example, 3000, 0 and 9000 give
                // 12000 / 2 = 6000, rounded to whole steps.
                if (activeDays > 0) {
                    refreshState.average = (int) LabelFormatter.round((double) totalSteps / activeDays, 0);
                } else {
                    refreshState.average = 0;
                }
                // The last ratio is today's, because index 6 is today.
                processFrontComboCount(context, ((Number) ArrayUtils.last(refreshState.ratios)).floatValue(), refreshState.goal, list);
                int pendingMode = CalendarCache.pendingMode;
                // A pending mode set elsewhere overrides the computed effect. It is then reset to
                // -1 so it applies only once.
                if (pendingMode != -1) {
                    refreshState.effectMode = pendingMode;
                    CalendarCache.pendingMode = -1;
                }
                CalendarCache.refreshing = false;
            }
        }
    }
}
