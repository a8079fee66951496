/*
 * Sends retention analytics events: experiment-day visits, paired daily-active and unique-visit
 * events, goal and step status, and session ends. Each tracker builds event names with
 * StringResolver and joins suffix parts with CommonUtils4.joinNonEmpty. It then hands them to
 * CommonUtils4's logging calls. Segment strings come from volatile static caches that the getters
 * fill lazily through FeatureGate using MyApp.appContext. They return empty when neither a cached
 * value nor that context exists. getElapsedSeconds reads lastSessionStart, which is expected to
 * hold a SystemClock.elapsedRealtime value.
 */
package stepcounter.pedometer.stepstracker.utils.event;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.HostActivity;
import unnamed.StepGoal;
import unnamed.FeatureGate;
import unnamed.StepUtils;
import unnamed.ActivityHelper;
import unnamed.Supplier2;
import unnamed.Pair2;
import unnamed.CommonUtils4;
import unnamed.StringResolver;
import unnamed.MapsBase;

public final class RetentionEvents {
    /**
     * Shared instance through which the static methods are also reached; Java binds such calls
     * statically, and the class has no instance fields.
     */
    public static final RetentionEvents INSTANCE;
    /**
     * Maps day numbers 1 to 7 to resolved strings; as a LinkedHashMap it iterates in insertion
     * order 1, 7, 4, 3, 5, 2, 6, not in numeric order.
     */
    public static final LinkedHashMap dayMessages;
    /**
     * Session start in elapsedRealtime milliseconds; 0 means unset and makes getElapsedSeconds
     * return a placeholder.
     */
    public static volatile long lastSessionStart;
    /**
     * Read by getUserSegment, not getCohort; null means not loaded yet.
     */
    public static volatile String cachedCohort;
    /**
     * Read by getCohort; null means not loaded yet.
     */
    public static volatile String cachedUserCode;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        INSTANCE = new RetentionEvents();
        Pair2[] arr = new Pair2[7];
        arr[0] = new Pair2(1, StringResolver.resolve("", ""));
        arr[1] = new Pair2(7, StringResolver.resolve("", ""));
        arr[2] = new Pair2(4, StringResolver.resolve("", ""));
        arr[3] = new Pair2(3, StringResolver.resolve("", ""));
        arr[4] = new Pair2(5, StringResolver.resolve("", ""));
        arr[5] = new Pair2(2, StringResolver.resolve("", ""));
        arr[6] = new Pair2(6, StringResolver.resolve("", ""));
        // Entries go in array order, which fixes the map's iteration order.
        LinkedHashMap map = new LinkedHashMap(MapsBase.capacityFor(7));
        for (Pair2 pair : arr) {
            map.put(pair.first, pair.second);
        }
        dayMessages = map;
    }

    /**
     * Returns cachedUserCode when present; otherwise, with an app context, calls
     * FeatureGate.isSdk31Flag and rereads the field. It returns empty if the field is still null.
     * Without a context nothing is loaded, so a later call tries again.
     */
    public static final String getCohort() {
        String str = cachedUserCode;
        if (str != null) {
            return str;
        }
        Context context = MyApp.appContext;
        if (context == null) {
            return "";
        }
        // The return value is ignored; a value appears only if this call or another thread has set
        // cachedUserCode by the reread.
        FeatureGate.isSdk31Flag(context);
        String loaded = cachedUserCode;
        return loaded == null ? "" : loaded;
    }

    /**
     * Whole seconds since lastSessionStart, truncated by integer division: a start 12,500 ms ago
     * gives 12. While lastSessionStart is 0 a resolved placeholder comes back instead.
     */
    public static String getElapsedSeconds() {
        return RetentionEvents.lastSessionStart == 0L ? StringResolver.resolve("", "") : String.valueOf((SystemClock.elapsedRealtime() - RetentionEvents.lastSessionStart) / 1000L);
    }

    /**
     * Same lazy pattern as getCohort, but over cachedCohort and FeatureGate.resolveSensorGroup.
     */
    public static final String getUserSegment() {
        String str = cachedCohort;
        if (str != null) {
            return str;
        }
        Context context = MyApp.appContext;
        if (context == null) {
            return "";
        }
        FeatureGate.resolveSensorGroup(context);
        String loaded = cachedCohort;
        return loaded == null ? "" : loaded;
    }

    /**
     * Logs a daily-active event suffixed with cohortA joined to cohort and a unique-visit event
     * suffixed with cohortB joined to cohort.
     */
    public static void sendDayEvents(MainActivity mainActivity, String cohortA, String cohortB, String cohort) {
        String daActive = StringResolver.resolve("", "");
        String uniqueVisit = StringResolver.resolve("", "");
        String daSuffix = CommonUtils4.joinNonEmpty(cohortA, cohort);
        String uvSuffix = CommonUtils4.joinNonEmpty(cohortB, cohort);
        CommonUtils4.trackDailyActiveUser(mainActivity, "", daActive, daSuffix, cohortA);
        CommonUtils4.trackUniqueVisit(mainActivity, "", uniqueVisit, uvSuffix, cohortB);
    }

    /**
     * Fires one unique-visit event only on usage day 2 or day 7, counted from main_first_open with
     * the first-open day as day 1. Example: a first open five days back gives daysBetween 5, so
     * day 6, and nothing is sent. Six days back gives day 7 and uses shortEventName.
     */
    public static void sendExpDayEvent(Context context, String eventName, String shortEventName, Supplier2 cohortProvider) {
        long firstOpen = StepUtils.longSetting(context, "main_first_open", null, 0L);
        // A missing setting reads as 0, so a user with no recorded first open never gets this
        // event.
        if (firstOpen > 0L) {
            int day = ActivityHelper.daysBetween(firstOpen, ActivityHelper.now()) + 1;
            if (day == 2 || day == 7) {
                // The provider is only invoked on days 2 and 7; an empty cohort skips logging.
                String cohort = (String) cohortProvider.invoke();
                if (cohort.length() != 0) {
                    // Locale.ROOT keeps the brand's upper-casing independent of the device
                    // language.
                    String[] arr = new String[]{cohort, Build.BRAND.toUpperCase(Locale.ROOT)};
                    String suffix = CommonUtils4.joinNonEmpty(arr);
                    // Day 2 keeps eventName; day 7 switches to shortEventName, which then also
                    // leads the suffix and is the last tracking argument.
                    if (day != 2) {
                        eventName = shortEventName;
                    }
                    String uvSuffix = CommonUtils4.joinNonEmpty(eventName, suffix);
                    CommonUtils4.trackUniqueVisit(context, "", StringResolver.resolve("", ""), uvSuffix, eventName);
                }
            }
        }
    }

    /**
     * Reports whether any reaction in the goal is above zero, stopping at the first positive one.
     * A null goal, a null array or only non-positive entries report false.
     */
    public static final void trackGoalReached(HostActivity hostActivity, StepGoal stepGoal) {
        boolean reactionSelected = false;
        if (stepGoal != null) {
            Integer[] reactions = stepGoal.reactions;
            if (reactions != null) {
                for (int i = 0; i < reactions.length; ++i) {
                    if (reactions[i] > 0) {
                        reactionSelected = true;
                        break;
                    }
                }
            }
        }
        String event = StringResolver.resolve("", "");
        RetentionEvents.INSTANCE.sendStatusEvent(hostActivity, event, reactionSelected);
    }

    /**
     * Does nothing for a null activity; otherwise sends the experiment-day event with the cohort
     * supplied by CheckHomeExpDayUser.
     */
    public static final void trackHomeExpDay(Activity activity) {
        if (activity == null) {
            return;
        }
        String eventName = StringResolver.resolve("", "");
        String fallbackEvent = StringResolver.resolve("", "");
        String cohortKey = StringResolver.resolve("", "");
        String homeKey = StringResolver.resolve("", "");
        // The method reference delays the cohort lookup until sendExpDayEvent has confirmed day 2
        // or 7.
        Supplier2 cohortProvider = CheckHomeExpDayUser.INSTANCE::invoke;
        RetentionEvents.INSTANCE.sendExpDayEvent(activity, eventName, fallbackEvent, cohortProvider);
    }

    /**
     * Same as trackHomeExpDay, with the cohort supplied by CheckNotifySizeExpDayUser.
     */
    public static final void trackNotifySizeExpDay(Activity activity) {
        if (activity == null) {
            return;
        }
        String eventName = StringResolver.resolve("", "");
        String fallbackEvent = StringResolver.resolve("", "");
        String cohortKey = StringResolver.resolve("", "");
        String homeKey = StringResolver.resolve("", "");
        Supplier2 cohortProvider = CheckNotifySizeExpDayUser.INSTANCE::invoke;
        RetentionEvents.INSTANCE.sendExpDayEvent(activity, eventName, fallbackEvent, cohortProvider);
    }

    /**
     * Logs baseEvent with a suffix joining getUserSegment's value and a status string resolved
     * from isSet.
     */
    public static void sendStatusEvent(HostActivity hostActivity, String baseEvent, boolean isSet) {
        String day = StringResolver.resolve("", "");
        String segment = getUserSegment();
        String statusKey = isSet ? "" : "";
        String statusSalt = isSet ? "" : "";
        CommonUtils4.logEventWithSuffix(hostActivity, day, baseEvent, CommonUtils4.joinNonEmpty(segment, StringResolver.resolve(statusKey, statusSalt)));
    }

    /**
     * A null context skips logging. The suffix joins a trigger string chosen by shouldCheckTrigger
     * with getElapsedSeconds, so the elapsed part is the placeholder while lastSessionStart is 0.
     */
    public static void trackSessionEnd(Context context, boolean isEngaged, boolean shouldCheckTrigger) {
        if (context == null) {
            return;
        }
        String outcome = isEngaged ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
        String event = StringResolver.resolve("", "");
        String triggerKey = shouldCheckTrigger ? "" : "";
        String triggerSalt = shouldCheckTrigger ? "" : "";
        String triggerSuffix = StringResolver.resolve(triggerKey, triggerSalt);
        String elapsed = getElapsedSeconds();
        CommonUtils4.logEventWithSuffix(context, event, outcome, CommonUtils4.joinNonEmpty(triggerSuffix, elapsed));
    }

    /**
     * Status counts as set only when StepUtils.steps is above zero.
     */
    public static final void trackUserStatus(HostActivity hostActivity) {
        String event = StringResolver.resolve("", "");
        boolean isSet = StepUtils.steps > 0;
        RetentionEvents.INSTANCE.sendStatusEvent(hostActivity, event, isSet);
    }
}
