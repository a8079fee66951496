package stepcounter.pedometer.stepstracker.utils.event;

import android.content.Context;

import stepcounter.pedometer.stepstracker.MyApp;

import unnamed.PermissionChecker;
import unnamed.FeatureGate;
import unnamed.StepUtils;
import unnamed.CloseableUtils;
import unnamed.ActivityHelper;
import unnamed.DispatcherHolder;
import unnamed.StringResolver;
import unnamed.SectionPayloadReader;
import unnamed.IoDispatchers;
import unnamed.ContextElement;

public final class WidgetEvents {
    static {
        StringResolver.resolve("", "");
    }

    public static final String widgetUserKey = StringResolver.resolve("", "");
    public static volatile String cachedChannel;
    public static volatile String cachedDeviceId;
    public static volatile String cachedUserSegment;
    public static final WidgetEvents INSTANCE = new WidgetEvents();
    public static volatile boolean widgetFlagSet;
    public static volatile boolean widgetUserRecorded;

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

    public static String getDaysSinceStart(Context context) {
        if (context == null) {
            return "";
        }
        return String.valueOf(ActivityHelper.daysBetween(StepUtils.getStartTime(context), ActivityHelper.now()));
    }

    public static final void recordWidgetUser(Context context) {
        if (context != null && !widgetUserRecorded && StepUtils.isFeatureEnabled(115, context) && PermissionChecker.hasPermission(context) && !StepUtils.boolPref(context, null, widgetUserKey, false)) {
            widgetUserRecorded = true;
            StepUtils.boolPref(context, Boolean.TRUE, widgetUserKey, false);
        }
    }

    public static void reportWidgetRemoved(Context context) {
        if (context == null) {
            return;
        }
        ContextElement dispatcher = DispatcherHolder.dispatcher;
        SectionPayloadReader.launch(CloseableUtils.newScope(IoDispatchers.io), null, null, new Event156$onRemoveWidget$1(context, null), 3);
    }

    public static void reportWidgetUser(Context context) {
        if (context == null) {
            return;
        }
        ContextElement dispatcher = DispatcherHolder.dispatcher;
        SectionPayloadReader.launch(CloseableUtils.newScope(IoDispatchers.io), null, null, new Event156$checkWidgetUser$1(context, null), 3);
    }
}
