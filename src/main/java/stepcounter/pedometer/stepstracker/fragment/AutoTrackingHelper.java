/*
 * Handles two actions on the today screen, both working through state held on its TodayFragment.
 * showTrackingPrompt logs analytics events. When the fragment is paused, it also marks a pending
 * update and opens the drink-water screen. restoreTracking passes the fragment's auto-tracking tip
 * to a restore launcher, sends a local broadcast and then schedules a status check.
 */
package stepcounter.pedometer.stepstracker.fragment;

import android.content.Context;
import android.content.Intent;

import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.utils.event.RetentionEvents;

import unnamed.AutoTrackingTip;
import unnamed.CloseableUtils;
import unnamed.CommonUtils4;
import unnamed.ConfigAdapter;
import unnamed.HostActivity;
import unnamed.IntentDispatcher;
import unnamed.ShareUtils;
import android.view.View;
import unnamed.StepUtils;
import unnamed.StringResolver;

public final class AutoTrackingHelper {
    public final TodayFragment fragment;

    public AutoTrackingHelper(TodayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The result is the fragment's isPaused value, read after logging. It is true on exactly the
     * path that sets hasPendingUpdate and tries to open the drink-water screen.
     */
    public final boolean showTrackingPrompt(View snack) {
        boolean z = StepUtils.widgetsFeatureFlag;
        String tag = TodayFragment.TAG;
        TodayFragment f = this.fragment;
        if (f.getContext() != null) {
            CommonUtils4.logEventWithSuffix(f.getContext(),
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    CommonUtils4.joinNonEmpty(StringResolver.resolve("", ""), RetentionEvents.getUserSegment(),
                            ShareUtils.getSourceTag(f.getContext())));
        }
        Context snackContext = snack.getContext();

        // At most one of the two config events is logged. The stored-flag check takes priority,
        // and the enabled-flag event is used only when no stored flag is set. When neither flag
        // applies, nothing is logged here.
        if (ConfigAdapter.isStoredFlagSet(snackContext)) {
            CommonUtils4.logEventWithSuffix(snackContext,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    ConfigAdapter.getCachedString(snackContext).concat(StringResolver.resolve("", "")));
        } else if (ConfigAdapter.isFlagEnabled(snackContext)) {
            CommonUtils4.logEventWithSuffix(snackContext,
                    StringResolver.resolve("", ""),
                    StringResolver.resolve("", ""),
                    ConfigAdapter.getCachedDeviceTag(snackContext).concat(StringResolver.resolve("", "")));
        }

        // The context check keeps a detached fragment from changing state. A paused fragment with
        // no context only reports true.
        if ((f.isPaused) && (f.getContext() != null)) {
            // The flag is set before the drink-water screen is opened, so it is already true even
            // when the activity is null and no screen opens.
            f.hasPendingUpdate = true;
            Context fragmentContext = f.getContext();
            String category = StringResolver.resolve("", "");
            String action = StringResolver.resolve("", "");
            if (fragmentContext != null) {
                CloseableUtils.logAnalyticsEvent(fragmentContext, category, action);
            }
            HostActivity activity = (HostActivity) f.getActivity();
            if (activity != null) {
                String source = StringResolver.resolve("", "");
                DrinkWaterUtils.openDrinkWaterActivity(activity, source);
            }
        }
        return f.isPaused;
    }

    public final void restoreTracking() {
        boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
        TodayFragment f = this.fragment;
        AutoTrackingTip tip = f.autoTrackingTip;
        RestoreIfNeededKt.launchRestoreIfNeeded(tip);
        if (f.getContext() != null) {
            // The broadcast goes out only while the fragment has a context, but the tip is handed
            // to the restore launcher either way.
            IntentDispatcher.getInstance(f.getContext()).sendBroadcast(new Intent(StringResolver.resolve("",
                    "")));
        }

        // The status check is scheduled last and runs whether or not the broadcast was sent.
        f.scheduleStatusCheck();
    }
}
