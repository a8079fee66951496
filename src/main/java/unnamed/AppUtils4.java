/*
 * Static helpers that read step and achievement metrics from StepUtils and Analytics5, map a
 * report goal rate to a tier, read and write the StepUtils store, build weight and mood dialogs
 * with argument bundles, log analytics events, reset ActivityLifecycleTracker2's main-screen flags
 * and send guide-hiding local broadcasts. getPreference, putPreference and isNullOrDisabled all
 * find a context the same way: MyApp.appContext first, then the application context of the top
 * activity from ActivityStack. The alias methods at the end forward to getMetricValue or
 * resetFlags, so every caller reaches one implementation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.measurement.zzadu;

import java.io.File;
import java.io.IOException;
import java.nio.file.attribute.FileAttribute;
import java.util.Calendar;
import java.util.List;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel;
import stepcounter.pedometer.stepstracker.report.DetailGoalRateTipsDialog$Companion$GoalRate;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

/**
 * The app's helpers under this name: achievement metrics, report goal rate, settings read and written without a
 * context at hand, weight and mood dialogs, notification events, the main screen's ad flags and guide broadcasts.
 * The library code R8 had merged into the same class is in AppUtils4LibraryParts.
 */
public class AppUtils4 {

    public static AppUtils4 instance;

    public static volatile AppUtils4 sharedInstance;

    public AppUtils4() {
    }

    /** The activity level of this value, else the default one (ActivityLevel.findActivityLevel). */
    public static final ActivityLevel findActivityLevel(int i) {
        return ActivityLevel.findActivityLevel(i);
    }

    /**
     * Returns the current value of achievement metric 0 to 6 from static state, and 0 for any
     * other number. Cases 1 to 4 add the stored today-extra only when StepUtils.stepDay equals
     * ActivityHelper.today(). For example, if stepDay is an older day and steps is 500, case 1
     * returns 500.
     */
    public static final double getMetricValue(
            int metric,
            Context context) {
        double v;
        double increment;
        switch (metric) {
            case 0:
                // Case 0 is the raw step count, with no today-extra added even when the day
                // matches.
                v = StepUtils.steps;
                break;
            case 1:
                // Today's extra values only count while the stored day is the current one.
                v = (StepUtils.stepDay == ActivityHelper.today() ? StepUtils.todayExtraSteps : 0) + StepUtils.steps;
                break;
            case 2:
                v = (StepUtils.stepDay == ActivityHelper.today() ? StepUtils.todayExtraDistance : 0.0) + StepUtils.distance;
                break;
            case 3:
                // Today counts as one day only when steps is positive, so with 0 steps and a
                // matching day the result is todayExtraDays alone.
                v = (StepUtils.stepDay == ActivityHelper.today() ? StepUtils.todayExtraDays : 0) + (StepUtils.steps > 0 ? 1 : 0);
                break;
            case 4:
                v = (StepUtils.stepDay == ActivityHelper.today() ? StepUtils.todayExtraGoals : 0) + StepUtils.goalReached;
                break;
            case 5: {
                AchievementNotifier notifier = Analytics5.notifier;
                // getClass() here and below acts as a null check: a null notifier or context
                // throws NullPointerException before any state is read.
                notifier.getClass();

                // The timestamp is widened to double; when AchievementNotifier.isEnabled is false,
                // the metric reads 0.
                if (AchievementNotifier.isEnabled(context))
                    v = NotificationHelper3.lastUpdateTime;
                else
                    v = 0;
                break;
            }
            case 6: {
                AchievementNotifier notifier = Analytics5.notifier;
                notifier.getClass();
                context.getClass();

                // This method only ever sets the flag and never clears it, so once it is true,
                // later calls skip isWeightTargetHidden.
                if (!Analytics5.weightTargetHidden) {
                    Analytics5.weightTargetHidden = WeightAchievementUtils.isWeightTargetHidden(context);
                }

                if (Analytics5.weightTargetHidden) {
                    notifier.getClass();
                    float weightTarget = StepUtils.floatPref(context, StringDecoder.decode("", ""), null, 0.0f);

                    // A stored target at or below 0 yields 0 without reading the current weight.
                    if (weightTarget <= 0) {
                        increment = 0.0;
                        v = increment;
                    } else {
                        float convertedCurrent = StepUtils.getWeightClamped(context);
                        float normalizedTarget = FloatUtil.normalize(weightTarget);
                        // The normalized target minus the clamped current weight, floored at 0, so
                        // a current weight at or past the target gives 0 rather than a negative
                        // value.
                        increment = Math.max(0.0f, normalizedTarget - convertedCurrent);
                        v = increment;
                    }
                } else {
                    v = 0;
                }

                break;
            }
            default:
                v = 0;
                break;
        }

        return v;
    }

    /**
     * Tiers come from descending thresholds, each bound inclusive: 0.7 gives EXCELLENT, 0.5 gives
     * GOOD and 0.05 gives FAIR. A rate of 0.049, any negative rate or NaN fails every comparison
     * and gives POOR.
     */
    public static final DetailGoalRateTipsDialog$Companion$GoalRate getGoalRate(ReportDetailActivity act, float rate) {
        if (rate >= 0.7f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.EXCELLENT;
        else if (rate >= 0.4f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.GOOD;
        else if (rate >= 0.05f)
            return DetailGoalRateTipsDialog$Companion$GoalRate.FAIR;
        else {
            return DetailGoalRateTipsDialog$Companion$GoalRate.POOR;
        }
    }

    /**
     * Reads key from the StepUtils store with obj as the default. When neither MyApp.appContext
     * nor a top activity is available, obj comes back unchanged and storage is not touched.
     */
    public static final Object getPreference(Object obj, String key) {
        Context ctx = MyApp.appContext;
        if (ctx == null) {
            Context top = app.support.ActivityStack.getInstance().getTopActivity();
            if (top != null) {
                ctx = top.getApplicationContext();
            }
        }
        Object r = ctx != null ? StepUtils.getStore(ctx).get(ctx, key, obj) : obj;
        return r;
    }

    /**
     * Finds a context in this order: the argument, then MyApp.appContext, then the top activity's
     * application context. Returns true when no context is found or the unit type is 0, and false
     * for any other unit type.
     */
    public static final boolean isNullOrDisabled(Context context) {
        Context ctx = context;
        if (ctx == null) {
            ctx = MyApp.appContext;
            if (ctx == null) {
                Context top = app.support.ActivityStack.getInstance().getTopActivity();
                if (top != null) {
                    ctx = top.getApplicationContext();
                }
            }
        }
        return ctx == null ? true : (StepUtils.getUnitType(ctx) == 0);
    }

    /**
     * Packs userId and triggerText into the arguments bundle, so the dialog reads them from its
     * arguments. The dialog is not shown here.
     */
    public static final EmotionalInquiryDialog createFragment(int userId, String triggerText) {
        EmotionalInquiryDialog dialog = new EmotionalInquiryDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("", ""), userId);
        bundle.putString(StringDecoder.decode("", ""), triggerText);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds the picker's arguments: the three caller flags, the user id, the weight, three fixed
     * int values, and one boolean that is always true. Nothing is shown; the caller has to attach
     * the dialog.
     */
    public static final WeightPickerDialog2 createDialog(float weight, int userId, boolean isEditCustom, boolean isFat, boolean isDisplayBar) {
        WeightPickerDialog2 dialog = new WeightPickerDialog2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringDecoder.decode("", ""), isEditCustom);
        bundle.putBoolean(StringDecoder.decode("", ""), isFat);
        bundle.putBoolean(StringDecoder.decode("", ""), true);
        bundle.putInt(StringDecoder.decode("", ""), userId);
        bundle.putFloat(StringDecoder.decode("", ""), weight);
        bundle.putInt(StringDecoder.decode("", ""), 2131886747);
        bundle.putInt(StringDecoder.decode("", ""), 2131886343);
        bundle.putInt(StringDecoder.decode("", ""), 2131886164);
        bundle.putBoolean(StringDecoder.decode("", ""), isDisplayBar);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Reads optional overrides from mask bits: 0x2 sets isFat, 0x8 forces userId to 0, 0x10
     * replaces the weight with -1, and 0x100 turns isDisplayBar off. For example, mask 0x12 gives
     * isFat true, userId equal to unitSystem, weight -1 and isDisplayBar true; isEditCustom is
     * always false.
     */
    public static WeightPickerDialog2 createDialogWithDefaults(AppUtils4 instance, int unitSystem, float weightValue, int mask) {
        boolean isFat = (mask & 2) != 0;
        int userId = (mask & 8) != 0 ? 0 : unitSystem;
        float value = (mask & 0x10) != 0 ? -1f : weightValue;
        boolean isDisplayBar = (mask & 0x100) == 0;

        return AppUtils4.createDialog(value, userId, false, isFat, isDisplayBar);
    }

    /**
     * Finds its context the same way as getPreference. With no context the write is dropped
     * silently; the last put argument is passed as false.
     */
    public static final void putPreference(Object value, String key) {
        Context ctx = MyApp.appContext;
        if (ctx == null) {
            Context top = app.support.ActivityStack.getInstance().getTopActivity();
            if (top != null) {
                ctx = top.getApplicationContext();
            }
        }

        if (ctx != null) {
            StepUtils.getStore(ctx).put(ctx, key, value, false);
        }
    }

    /**
     * Logs one of four analytics events, chosen by type (1 or 2) and by success. Any other type
     * logs nothing.
     */
    public static final void sendNotification(Context ctx, int type, boolean success) {
        switch (type) {
            case 1:
                if (success) {
                    CloseableUtils.logAnalyticsEvent(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                } else {
                    CloseableUtils.logAnalyticsEvent(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                }
                break;
            case 2:
                if (success) {
                    CloseableUtils.logAnalyticsEvent(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                } else {
                    CloseableUtils.logAnalyticsEvent(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                    );
                }
                break;
        }
    }

    /**
     * Same dispatch as sendNotification, but through CommonUtils4.logEventWithSuffix with label as
     * the extra argument. Types other than 1 and 2 log nothing, and the arrow cases do not fall
     * through.
     */
    public static final void sendMessage(Context ctx, String label, int type, boolean success) {
        switch (type) {
            case 1 -> {
                if (success) {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                } else {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                }
            }

            case 2 -> {
                if (success) {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                } else {
                    CommonUtils4.logEventWithSuffix(
                            ctx,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            label
                    );
                }
            }
        }
    }

    /**
     * Creates a new GoalTipsDialogFragment on every call and shows it through showSafely on the
     * activity's support fragment manager.
     */
    public static final void showBottomSheet(HostActivity activity) {

        BaseBottomSheetDialog dialog = new GoalTipsDialogFragment();
        androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
        dialog.showSafely(fragmentManager);
    }

    /**
     * Puts ActivityLifecycleTracker2 back into this state: ad allowed, main resume not skipped,
     * main screen not pending. Every alias below ends here.
     */
    public static final void resetFlags() {
        ActivityLifecycleTracker2.shouldShowAd = true;
        ActivityLifecycleTracker2.skipMainResume = false;
        ActivityLifecycleTracker2.mainScreenPending = false;
    }

    /**
     * Each broadcast goes out only when its static flag is set and a top activity exists to get
     * the IntentDispatcher from. With no activity, the broadcast is dropped; this method never
     * changes either flag.
     */
    public static final void sendHideGuideBroadcasts() {

        if (StepUtils.guideMorePending) {
            Activity host = app.support.ActivityStack.getInstance().getTopActivity();
            if (host != null) {
                IntentDispatcher
                        .getInstance(host)
                        .sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_HIDE_GUIDE_MORE_NEW"));
            }
        }

        if (WidgetsUtil.isFirstRun) {
            Activity host = app.support.ActivityStack.getInstance().getTopActivity();
            if (host != null) {
                IntentDispatcher
                        .getInstance(host)
                        .sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BC_HIDE_TAB_GUIDE_TIP"));
            }
        }

    }

    /** Called as the sensitivity slider moves; the shrunk build kept the call, which redraws nothing here. */
    public static void refresh() {
    }

    // ---- the names other callers use for the same jobs ----

    /** getMetricValue under the names the picker adapters use (their default values). */
    public static final double readValue(int metric, Context context) {
        return getMetricValue(metric, context);
    }

    /**
     * Returns the same current value as readValue; no upper bound is computed.
     */
    public static final double maxValueFor(int metric, Context context) {
        return getMetricValue(metric, context);
    }

    /** resetFlags under the names the click, scroll and check handlers use right after their Analytics marker. */
    public static final void logAd() {
        resetFlags();
    }

    public static final void update() {
        resetFlags();
    }

    public static final void prepare() {
        resetFlags();
    }

    public static final void init() {
        resetFlags();
    }

    public static final void onUserInteraction() {
        resetFlags();
    }

    public static final void onClickHandled() {
        resetFlags();
    }

    public static final void onUserScroll() {
        resetFlags();
    }
}
