/*
 * Static helpers and process-wide state for deciding when to ask for an app rating and for showing
 * the rating dialog. Eligibility combines a Google Play services check with stored flags, points,
 * dates and open counts, and the result is cached in rateEligible until a refresh is requested.
 * showRateDialog records the source, a timestamp and analytics, builds an AppRateConfig from
 * locale and application flags, wires a star dialog to its callbacks and updates the stored rate
 * flag. tryShowRateDialog and shouldPromptRate gate that work on the show_rate setting and on
 * whether the dialog was already shown; shouldPromptRate also enforces a one-day gap.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import channel.DeviceInfo;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stepcounter.pedometer.stepstracker.MainActivity;

public abstract class Rate {

    /**
     * Set from the setting argument of the latest showRateDialog call.
     */
    public static String sourceSetting;

    public static final String placeholderLabel = StringResolver.resolve("", "");

    public static final String fallbackLabel;

    public static int launchCount;

    /**
     * Source passed to the latest showRateDialog call; reportSplashEvent starts its event text
     * with it, and it begins empty.
     */
    public static String sourceLabel;

    /**
     * Becomes true once showRateDialog gets past dialog setup, even if building the dialog threw.
     */
    public static boolean initialized;

    public static boolean appDialogPresent;

    /**
     * Cache for isRateEligible; null means not yet computed or cleared by a refresh.
     */
    public static Boolean rateEligible;

    /* -1: not loaded yet */
    public static int rateFlag;

    public static long showTimestamp;

    /** When the in-app review was asked for (0 while none is pending). */
    public static long installTimestamp;

    /**
     * Channels that isOutsideKnownChannels treats as known.
     */
    public static final String[] knownChannels;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        fallbackLabel = StringResolver.resolve("", "");
        launchCount = 0;
        sourceLabel = "";
        initialized = false;
        appDialogPresent = false;
        rateEligible = null;
        rateFlag = -1;
        showTimestamp = 0L;
        knownChannels = new String[]{StringResolver.resolve("", ""), StringResolver.resolve("", ""), StringResolver.resolve("", "")};
    }

    /**
     * from values 1 or 2, 3 or 4, and 5 each choose their own suffix, and any other value adds
     * none. The event text is sourceLabel, a separator, the suffix, then the two stored counters
     * in that order.
     */
    public static void reportSplashEvent(int from, Context context) {
        String str;
        int intPref = StepUtils.intSetting(0, context, null, "splash");
        int v = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
        if (from == 1 || from == 2) {
            str = StringResolver.resolve("", "");
        } else if (from == 3 || from == 4) {
            str = StringResolver.resolve("", "");
        } else if (from == 5) {
            str = StringResolver.resolve("", "");
        } else {
            str = "";
        }
        StringBuilder builder = new StringBuilder(sourceLabel);
        builder.append(StringResolver.resolve("", ""));
        builder.append(str);
        CommonUtils3.appendIntWith(intPref, "", "", builder);
        CommonUtils3.appendIntWith(v, "", "", builder);
        CommonUtils4.logEventWithSuffix(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), builder.toString());
    }


    public static void incrementLaunchCount(Context context) {
        String str = StringResolver.resolve("", "");
        // Adds one to a stored counter: the inner call, given null, supplies the current value,
        // and the outer call is given that value plus one.
        StepUtils.intSetting(0, context, StepUtils.intSetting(0, context, null, StringResolver.resolve("", "")) + 1, str);
    }

    /**
     * True for a null context or a channel not in knownChannels. One channel is special-cased when
     * flag 12 is set: the result is then true unless today equals the stored install day. With no
     * stored date (-1), the second call is passed today's day, and its result is what gets
     * compared.
     */
    public static boolean isOutsideKnownChannels(Context context) {
        if (context == null) {
            return true;
        }
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        List list = Arrays.asList(knownChannels);
        String channel = DeviceInfo.getChannel(context);
        if (StringResolver.resolve("", "").equals(channel) && StepUtils.hasFlag(12, context)) {
            long today = ActivityHelper.currentDay();
            long installDate = StepUtils.longSetting(context, "k_install_date", null, -1L);
            return !(today == (-1L == installDate
                    ? StepUtils.longSetting(context, "k_install_date", Long.valueOf(ActivityHelper.currentDay()), -1L)
                    : installDate));
        }
        return !list.contains(channel);
    }

    public static boolean shouldPromptRate(MainActivity activity) {
        if (isShowRateEnabled(activity) && !RateDialog.isAlreadyShown(activity)) {
            // At most once a day
            if (StepUtils.longSetting(activity, StringResolver.resolve("", ""), null, 0L) + 24L * 3600000
                    < System.currentTimeMillis()) {
                return true;
            }
            // Within the one-day window an analytics event is logged and false is returned; a
            // missing timestamp reads as 0, so the first check passes.
            CloseableUtils.logAnalyticsEvent(activity, StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""), "", null);
        }
        return false;
    }


    public static boolean isShowRateEnabled(HostActivity activity) {
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        // show_rate defaults to 1, so prompting stays enabled unless configured otherwise.
        return FeatureGate.resolveNumber(activity, "show_rate", Integer.valueOf(1)).intValue() == 1;
    }

    /**
     * Eligibility requires Play services, and then either of two stored flags equal to 1, or a
     * nonzero rate flag, key_rate_point above 0, a KEY_RATE_DATE above 0, or at least 3 app opens.
     * For example, 2 opens with everything else zero gives false, while 3 opens gives true. A
     * false result is cached as well.
     */
    public static boolean isRateEligible(Context context, boolean refresh) {
        if (refresh) {
            rateEligible = null;
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
        }

        if (rateEligible != null) {
            return rateEligible;
        }

        boolean result = false;

        // Any nonzero status from this check leaves the result false.
        boolean noGms = GoogleApiAvailability.e.c(GoogleApiAvailabilityLight.a, context) != 0;

        if (!noGms) {
            boolean alreadyRated = 1 == StepUtils.intSetting(0, context, null, StringResolver.resolve("", "")) ||
                    1 == StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));

            result = alreadyRated;
            if (!result) {
                int flag = rateFlag;
                // The static rateFlag is used unless it still holds -1, in which case the stored
                // value is read.
                if (-1 == rateFlag) {
                    flag = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""));
                }
                if (flag != 0 || StepUtils.intPref(0, context, null, "key_rate_point") > 0
                        || StepUtils.longSetting(context, "KEY_RATE_DATE", null, 0L) > 0L
                        || StepUtils.getOpenTimes(context) >= 3) {
                    result = true;
                }
            }
        }

        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        rateEligible = Boolean.valueOf(result);
        return result;
    }

    public static void showRateDialog(HostActivity activity, String source, String setting) {

        // Kept in static fields for later events and for the launch-counter check below.
        sourceLabel = source;
        sourceSetting = setting;
        // Records the current time as a stored timestamp before anything else.
        StepUtils.longSetting(activity, StringResolver.resolve("", ""), System.currentTimeMillis(), 0L);

        CloseableUtils.logAnalyticsEvent(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", null);

        // This event fires only while the stored marker is 0; setting the marker to 1 keeps later
        // calls from repeating it.
        if (OnceFlagUtil.syncStoredInt(activity, StringResolver.resolve("", ""), null) == 0) {
            CloseableUtils.logAnalyticsEvent(activity,
                    StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", null);
            OnceFlagUtil.syncStoredInt(activity, StringResolver.resolve("", ""), 1);
        }

        // These defaults are overwritten below from the locale and application info, and enabled
        // ends up false.
        AppRateConfig appRateConfig = new AppRateConfig();
        appRateConfig.isLocalMarket = false;
        appRateConfig.isPreinstalled = false;
        appRateConfig.title = "";
        appRateConfig.url = "";
        appRateConfig.packageName = "com.android.vending";
        appRateConfig.enabled = true;
        boolean isLocalMarket;
        try {
            String language = activity.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            // A match on any listed language marks a local market; a failure while reading the
            // locale falls back to false.
            if (language.equals("") || language.equals("") || language.equals("") || language.equals("")) {
                isLocalMarket = true;
            } else {
                isLocalMarket = false;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            isLocalMarket = false;
        }
        appRateConfig.isLocalMarket = isLocalMarket;
        appRateConfig.isPreinstalled = (activity.getApplicationInfo().flags & 4194304) == 4194304;
        appRateConfig.url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        appRateConfig.packageName = "com.android.vending";
        appRateConfig.title = activity.getResources().getString(2131886903);
        appRateConfig.enabled = false;

        DialogCallbacks callbacks = new DialogCallbacks();
        callbacks.activityRef = new WeakReference<>(activity);
        RateDialog rateDialog = new RateDialog();
        rateDialog.rating = 0;
        try {
            // The dialog is built only if it was not shown before. The star list starts empty and
            // is filled after createDialog returns, reading the dialog's star fields in reverse
            // order for local markets that are not preinstalled.
            if (!RateDialog.isAlreadyShown(activity)) {
                callbacks.onEvent("Show", "");
                ArrayList stars = new ArrayList<>();
                StarGroup starGroup = new StarGroup();
                starGroup.task = new StarGroupTask(starGroup, 4);
                starGroup.selectedIndex = -1;
                starGroup.locked = false;
                starGroup.stars = stars;
                rateDialog.starGroup = starGroup;
                (rateDialog.dialog = rateDialog.createDialog(activity, appRateConfig, starGroup, callbacks))
                        .setCanceledOnTouchOutside(false);
                // Stars are listed in reverse order for local markets when not preinstalled
                if (appRateConfig.isLocalMarket && !appRateConfig.isPreinstalled) {
                    stars.add(rateDialog.star5);
                    stars.add(rateDialog.star4);
                    stars.add(rateDialog.star3);
                    stars.add(rateDialog.star2);
                    stars.add(rateDialog.star1);
                } else {
                    stars.add(rateDialog.star1);
                    stars.add(rateDialog.star2);
                    stars.add(rateDialog.star3);
                    stars.add(rateDialog.star4);
                    stars.add(rateDialog.star5);
                }
                rateDialog.dialog.setOnCancelListener(new RateCancelListener(callbacks, 0));
                rateDialog.rateButton.setOnClickListener(new RateDialogClickListener2(rateDialog, appRateConfig, activity, callbacks));
                rateDialog.dialog.setOnDismissListener(new RateDismissListener(callbacks, 0));
            }
        } catch (Exception e) {
            // Setup errors are logged through the activity the callbacks hold weakly, but only if
            // it is still alive; execution then continues with the counters and events.
            Context context = (Context) ((WeakReference) callbacks.activityRef).get();
            if (context != null) {
                CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""), e);
            }
            e.printStackTrace();
        }

        initialized = true;

        SystemClock.elapsedRealtime();

        CloseableUtils.logAnalyticsEvent(activity, StringResolver.resolve("", ""), sourceLabel);
        int splashCount = StepUtils.intSetting(0, activity, null, "splash");
        CommonUtils4.logEventWithSuffix(activity, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                Utils.intToBuilder(splashCount).append(StringResolver.resolve("", "")).append(sourceLabel)
                        .toString());


        // Calls labelled with the placeholder or fallback source do not increment the launch
        // counter.
        if (!sourceLabel.equals(placeholderLabel) && !sourceLabel.equals(fallbackLabel)) {
            incrementLaunchCount(activity);
        }

        if (activity instanceof MainActivity) {
            MainActivity.rateShownFromMain = true;
        } else {
            boolean mainVisible = MainActivity.mainVisible;
        }

        // When the stored rate flag is 0, today's day is stored under another key and rateFlag is
        // cached as 0. Otherwise the stored nonzero value is cached, and isRateEligible can then
        // use it without a read.
        int flag = StepUtils.intSetting(0, activity, null, StringResolver.resolve("", ""));
        if (0 == flag) {
            int today = (int) ActivityHelper.currentDay();
            String key = StringResolver.resolve("", "");
            StepUtils.intSetting(0, activity, today, key);
            rateFlag = 0;

        } else {
            rateFlag = flag;
        }
    }

    /**
     * Same gate as shouldPromptRate but without the one-day gap; returns whether the dialog path
     * ran.
     */
    public static boolean tryShowRateDialog(HostActivity context, String sourceLabel, String action) {
        if (isShowRateEnabled(context) && !RateDialog.isAlreadyShown(context)) {
            showRateDialog(context, sourceLabel, action);
            return true;
        }
        return false;

    }
}
