/*
 * Tracks widget analytics: lazily cached segment, channel and device strings, the day count since
 * the app's start time, and a one-time widget-user flag. It also has two reports that run on
 * background coroutines. Each getter reads a volatile static cache and, on a miss, asks
 * FeatureGate to load it with MyApp.appContext before rereading the field. recordWidgetUser keeps
 * both an in-memory flag and a stored preference, so calls after the first successful record do
 * nothing.
 */
package stepcounter.pedometer.stepstracker.utils.event;

import android.content.Context;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.PermissionChecker;
import unnamed.FeatureGate;
import unnamed.StepUtils;
import unnamed.ActivityHelper;
import unnamed.StringResolver;

public final class WidgetEvents {
    static {
        StringResolver.resolve("", "");
    }

    /**
     * Preference key under which the widget-user flag is stored.
     */
    public static final String widgetUserKey = StringResolver.resolve("", "");
    /**
     * Read by getUserSegment, not getChannel.
     */
    public static volatile String cachedChannel;
    public static volatile String cachedDeviceId;
    /**
     * Read by getChannel, not getUserSegment.
     */
    public static volatile String cachedUserSegment;
    /** The label of the widget A/B test (FeatureGate.resolveWidgetFlag). */
    public static volatile String cachedVariant;
    public static final WidgetEvents INSTANCE = new WidgetEvents();
    public static volatile boolean widgetFlagSet;
    /**
     * In-process guard: once true, recordWidgetUser returns before reading preferences.
     */
    public static volatile boolean widgetUserRecorded;

    /**
     * Returns cachedUserSegment. With no cache it falls back to a resolved default string rather
     * than empty. This happens both when the context is missing and when loadChannel leaves the
     * field null.
     */
    public static final String getChannel() {
        String str = cachedUserSegment;
        if (str != null) {
            return str;
        }
        Context context = MyApp.appContext;
        if (context == null) {
            return StringResolver.resolve("", "");
        }
        FeatureGate.loadChannel(context);
        String loaded = cachedUserSegment;
        return loaded == null ? StringResolver.resolve("", "") : loaded;
    }

    /**
     * Same lazy pattern over cachedDeviceId and FeatureGate.loadDeviceId, falling back to empty.
     */
    public static final String getDeviceId() {
        String str = cachedDeviceId;
        if (str != null) {
            return str;
        }
        Context context = MyApp.appContext;
        if (context == null) {
            return "";
        }
        FeatureGate.loadDeviceId(context);
        String loaded = cachedDeviceId;
        return loaded == null ? "" : loaded;
    }

    /**
     * Returns cachedChannel, loaded through FeatureGate.loadUserSegment on a miss.
     */
    public static final String getUserSegment() {
        String str = cachedChannel;
        if (str != null) {
            return str;
        }
        Context context = MyApp.appContext;
        if (context == null) {
            return "";
        }
        FeatureGate.loadUserSegment(context);
        String loaded = cachedChannel;
        return loaded == null ? "" : loaded;
    }

    /** The days since the app's first start, as the widget events name it. */
    public static String getDaysSinceInstall(Context context) {
        return getDaysSinceStart(context);
    }

    /**
     * Whole days between StepUtils.getStartTime and now without adding one, so the start day
     * itself gives 0; a null context gives empty.
     */
    public static String getDaysSinceStart(Context context) {
        if (context == null) {
            return "";
        }
        return String.valueOf(ActivityHelper.daysBetween(StepUtils.getStartTime(context), ActivityHelper.now()));
    }

    public static final void recordWidgetUser(Context context) {
        // Every check must pass: feature 115 enabled, permission granted, and no stored flag yet.
        // Failing any leaves both flags untouched so a later call can retry.
        if (context != null && !widgetUserRecorded && StepUtils.isFeatureEnabled(115, context) && PermissionChecker.isGranted(context) && !StepUtils.boolPref(context, null, widgetUserKey, false)) {
            // Set before the write so later calls in this process stop at the first condition.
            widgetUserRecorded = true;
            StepUtils.boolPref(context, Boolean.TRUE, widgetUserKey, false);
        }
    }

    public static void reportWidgetRemoved(Context context) {
        if (context == null) {
            return;
        }
        // Launches on the IO dispatcher in a fresh scope that is never stored or cancelled, so
        // this returns at once and onRemoveWidget runs afterwards.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> OnRemoveWidgetKt.onRemoveWidget(context, continuation));
    }

    public static void reportWidgetUser(Context context) {
        if (context == null) {
            return;
        }
        // Same fire-and-forget launch as reportWidgetRemoved, running checkWidgetUser instead.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> CheckWidgetUserKt.checkWidgetUser(context, continuation));
    }
}
