package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission guides of a device that has no maker-specific screens: the battery-optimisation
 * list (protect guide), the app's details page (general guide) and no auto-start screen. Maker
 * providers (AutoStartPermissionHelper, VendorChecker, OppoChecker, BatteryOptimizeIntentFactory)
 * replace the parts they know better.
 */
public class BaseIntentProvider {

    /** The product's guide settings (an AppConfig). */
    public final Object config;
    /** The level of the maker's system the provider was made for. */
    public final int mode;

    // Screens some makers' systems have, by the number the providers ask for.
    private static final String[][] MAKER_SCREENS = {
            {},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"},
            {"com.hihonor.systemmanager", "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupAppControlActivity"},
    };

    public BaseIntentProvider(Object config, int mode) {
        this.config = config;
        this.mode = mode;
    }

    public boolean isSupported(Context context) {
        return true;
    }

    public GuideInfo getGeneralGuide(Context context) {
        return resolveFallbackIntent(context);
    }

    /** The battery guide, or its fallback when the first has no screen. */
    public GuideInfo getProtectGuide(Context context) {
        GuideInfo guide = createIntent(context);
        if (guide == null || guide.intent == null) {
            GuideInfo fallback = createFallbackIntent(context);
            if (fallback != null) {
                guide = fallback;
            }
        }
        return guide;
    }

    public GuideInfo getAutoStartGuide(Context context) {
        return resolvePrimaryIntent(context);
    }

    /** The battery guide: the system's list of apps left out of battery optimisation. */
    public GuideInfo createIntent(Context context) {
        GuideInfo guide = new GuideInfo(1);
        guide.intentType = -1;
        Intent intent = buildSettingsIntent(1);
        if (IntentUtils.isIntentAvailable(context, intent)) {
            guide.intent = intent;
        }
        return guide;
    }

    /** The battery guide when the list can't be opened: the app's details page. */
    public GuideInfo createFallbackIntent(Context context) {
        GuideInfo guide = new GuideInfo(1);
        guide.intentType = -1;
        Intent intent = appDetails(context);
        if (IntentUtils.isIntentAvailable(context, intent)) {
            guide.intent = intent;
        }
        return guide;
    }

    /** The auto-start guide; a plain Android device has no such screen. */
    public GuideInfo resolvePrimaryIntent(Context context) {
        return new GuideInfo(2);
    }

    /** The general guide: the app's details page. */
    public GuideInfo resolveFallbackIntent(Context context) {
        GuideInfo guide = new GuideInfo(0);
        Intent intent = appDetails(context);
        if (IntentUtils.isIntentAvailable(context, intent)) {
            guide.intent = intent;
        }
        return guide;
    }

    /** The guide for running in the background; nothing beyond the battery guide here. */
    public GuideInfo resolveBackgroundIntent(Context context) {
        return new GuideInfo(1);
    }

    /** A maker screen by number (see MAKER_SCREENS); a plain settings intent for unknown numbers. */
    public Intent buildIntent(int which) {
        Intent intent = new Intent();
        if (which > 0 && which < MAKER_SCREENS.length) {
            intent.setComponent(new ComponentName(MAKER_SCREENS[which][0], MAKER_SCREENS[which][1]));
        } else {
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        return intent;
    }

    /** 1: the battery-optimisation list; otherwise the settings home. */
    public Intent buildSettingsIntent(int which) {
        Intent intent = new Intent(which == 1 ? Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS : Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Makes the screen the guide's (started as a new task) with its fallback. */
    public static void applyResult(GuideInfo result, Intent intent, Intent fallback, String extra, int type) {
        result.type = type;
        result.intent = intent;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.setFallback(fallback, extra);
    }

    static Intent appDetails(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
