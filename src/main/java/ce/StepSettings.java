package ce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The "counting stops" help: counting in the background stops when the system's battery
 * optimisation restricts the app. Tells whether that help applies and opens the setting.
 */
public final class StepSettings {

    private static StepSettings instance;

    private final Context appContext;

    private StepSettings(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized StepSettings getInstance(Context context) {
        if (instance == null) {
            instance = new StepSettings(context);
        }
        return instance;
    }

    /** True when the system's battery optimisation applies to the app. */
    public boolean isRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        PowerManager power = (PowerManager) (context != null ? context : appContext)
                .getSystemService(Context.POWER_SERVICE);
        return power != null && !power.isIgnoringBatteryOptimizations(appContext.getPackageName());
    }

    /** The help is shown always, or (onlyWhenRestricted) only while the app is restricted. */
    public boolean shouldShowStopCounting(Context context, boolean onlyWhenRestricted) {
        return !onlyWhenRestricted || isRestricted(context);
    }

    /** From a low rating the help is offered only where it can make a difference. */
    public boolean shouldShowStopCountingForFeedback(Context context, boolean onlyWhenRestricted) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowStopCounting(context, onlyWhenRestricted);
    }

    /**
     * Opens the system page that lets the app run unrestricted: the request for this app when
     * askForApp, else the list of all apps; the list when the request can't be shown.
     */
    @SuppressLint("BatteryLife")
    public boolean openStopCountingSettings(Activity activity, boolean askForApp, String source) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        if (askForApp && isRestricted(activity)) {
            Intent request = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Uri.parse("package:" + activity.getPackageName()));
            request.putExtra("from", source);
            if (AppUtils.startActivitySafely(activity, request)) {
                return true;
            }
        }
        Intent list = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        list.putExtra("from", source);
        return AppUtils.startActivitySafely(activity, list);
    }
}
