/*
 * Handles a click on the rating dialog: it dismisses the dialog, then branches on the chosen
 * rating. A rating above 4 may open a store URL and may start an in-app review request, gated by
 * eligibility, a non-TV check and a per-country remote JSON switch, then records analytics. A
 * rating of 4 or less logs events and opens InstructionsListActivity with the rating. Both paths
 * store the rating under key_rate_point and today's date under KEY_RATE_DATE, then end with a
 * "Like" or "UnLike" action log.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

public final class RateDialogClickListener2 implements View.OnClickListener {
    public final RateDialog ratingDialog;
    public final AppRateConfig rateConfig;
    public final HostActivity tracker;
    public final DialogCallbacks rateHelper;

    public RateDialogClickListener2(RateDialog ratingDialog, AppRateConfig rateConfig, HostActivity tracker, DialogCallbacks rateHelper) {
        this.ratingDialog = ratingDialog;
        this.rateConfig = rateConfig;
        this.tracker = tracker;
        this.rateHelper = rateHelper;
    }

    @Override
    public void onClick(View view) {
        RateDialog ratingDialog = this.ratingDialog;
        Dialog dialog = ratingDialog.dialog;
        dialog.dismiss();
        int rating = ratingDialog.rating;
        DialogCallbacks rateHelper = this.rateHelper;

        // For example, rating 5 takes this branch and rating 4 falls through to the UnLike path
        // below.
        if (rating > 4) {
            AppRateConfig appRateConfig = this.rateConfig;
            if (appRateConfig.enabled) {
                UiUtils.INSTANCE.openUrlIntent(this.tracker, appRateConfig);
            }

            int rating1 = ratingDialog.rating;
            // The activity is held weakly; if it has been collected, all rating bookkeeping is
            // skipped, but the Like log and the dialog check below still run.
            Activity activity = (Activity) ((WeakReference) rateHelper.activityRef).get();
            if (activity != null) {
                Context appContext = activity.getApplicationContext();


                if (appContext != null) {

                    if (rating1 >= 5) {

                        Context context2 = activity.getApplicationContext();

                        // Ineligible devices and TV devices skip the review and are only marked
                        // dismissed.
                        if (Rate.isRateEligible(context2, false) && !ListUtil.isTv(context2)) {

                            boolean isEnabled = false;
                            String cachedConfig = FeatureGate.cachedValue;
                            String key = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), "");
                            boolean featureFlag = StepUtils.widgetsFeatureFlag;

                            // An empty remote string leaves isEnabled false. Otherwise the JSON is
                            // read as country code to boolean: the device's fallback country code
                            // is tried first, then a second resolved key. Malformed JSON or a
                            // non-boolean value throws, and the catch treats that as disabled.
                            if (!TextUtils.isEmpty(key)) {
                                try {
                                    JSONObject json = new JSONObject(key);
                                    String countryCode = CountryCodeResolver.getFallbackCountryCode(context2);
                                    if (json.has(countryCode)) {
                                        isEnabled = json.getBoolean(countryCode);
                                    } else if (json.has(StringResolver.resolve("", ""))) {
                                        isEnabled = json.getBoolean(StringResolver.resolve("", ""));
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                    isEnabled = false;
                                }
                            }
                            if (isEnabled) {
                                try {
                                    // Stamped before the request is made, and reset to 0 in the
                                    // catch below if building or starting the review request
                                    // throws.
                                    Rate.installTimestamp = System.currentTimeMillis();
                                    Context reviewContext = activity.getApplicationContext();
                                    // Falls back to the activity itself when it has no application
                                    // context.
                                    if (reviewContext == null) {
                                        reviewContext = activity;
                                    }

                                    ReviewManager manager = new ReviewManager(new ReviewContext(reviewContext));
                                    Task task = manager.requestReview();

                                    // The listener gets the start time, the manager and the
                                    // activity, and it runs when the task completes, which can be
                                    // after onClick has returned.
                                    ReviewCompleteListener listener = new ReviewCompleteListener(rateHelper, System.currentTimeMillis(), manager, activity, context2);
                                    task.addOnCompleteListener(listener);
                                } catch (Exception e) {
                                    Rate.installTimestamp = 0L;
                                    CrashReporter.getInstance().reportError(context2, e.getMessage());
                                    DialogCallbacks.markDismissed(context2);
                                }
                            } else {
                                boolean disabledFlag = StepUtils.widgetsFeatureFlag;
                                DialogCallbacks.markDismissed(context2);
                            }

                        } else {
                            boolean ineligibleFlag = StepUtils.widgetsFeatureFlag;
                            DialogCallbacks.markDismissed(context2);
                        }
                    }


                    // This bookkeeping runs for every high rating with a live activity, whether or
                    // not a review was requested.
                    StepUtils.setOpenTimes(8, appContext);

                    CloseableUtils.logAnalyticsEvent(appContext, StringResolver.resolve("", ""));
                    CloseableUtils.logAnalyticsEvent(appContext, StringResolver.resolve("", ""));
                    StepUtils.intSetting(0, appContext, 1, StringResolver.resolve("", ""));
                    CloseableUtils.logAnalyticsEvent(appContext, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                    Rate.reportSplashEvent(rating1, appContext);

                    // A launchCount of exactly 1 triggers one extra event and is then reset, so
                    // that event fires once until the count is set to 1 again.
                    if (Rate.launchCount == 1) {
                        Rate.launchCount = 0;
                        CloseableUtils.logAnalyticsEvent(appContext, StringResolver.resolve("", ""), "", "", null);
                    }

                    StepUtils.intPref(0, appContext, rating1, "key_rate_point");

                    StepUtils.longSetting(appContext, "KEY_RATE_DATE", ActivityHelper.today(), 0L);
                }
            }


            rateHelper.logAction("Like", "Review:" + ratingDialog.rating);
            Dialog dialog2 = ratingDialog.dialog;
            // Guarded by isShowing, so no second dismiss happens when the dismiss at the top of
            // onClick already took effect.
            if (dialog2 != null && dialog2.isShowing()) {
                ratingDialog.dialog.dismiss();
            }
            return;
        }

        // Low ratings clear launchCount at once, so the one-time event in the high-rating branch
        // will not fire until the count returns to 1.
        Rate.launchCount = 0;
        Context context = (Context) ((WeakReference) rateHelper.activityRef).get();
        if (context != null) {

            StepUtils.setOpenTimes(8, context);
            CloseableUtils.logAnalyticsEvent(context, StringResolver.resolve("", ""));
            StringBuilder sb = new StringBuilder();

            // The rating goes to appendIntWith to fill sb, and a resolved suffix is appended to
            // form the second event name.
            CommonUtils3.appendIntWith(rating, "", "", sb);

            CloseableUtils.logAnalyticsEvent(context, sb.append(StringResolver.resolve("", "")).toString());
            Rate.reportSplashEvent(rating, context);


            StepUtils.intSetting(0, context, 1, StringResolver.resolve("", ""));
            // Uses the weakly held context, so nothing opens if that context has been collected.
            InstructionsListActivity.start(context, true, false, rating);

            StepUtils.intPref(0, context, rating, "key_rate_point");
            StepUtils.longSetting(context, "KEY_RATE_DATE", ActivityHelper.today(), 0L);
        }
        // Runs even when the context has been collected.
        rateHelper.logAction("UnLike", "Review:" + ratingDialog.rating);
    }
}
