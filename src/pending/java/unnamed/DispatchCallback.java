/*
 * Works as one AdEventListener whose $type chooses the behavior of every callback. Type 0 forwards
 * events to AdLoader's listeners. Types 1 and 2 drive PageTitleHelper and AltPageTitleHelper in
 * mirrored ways through their static state and weak activity references. Type 3 handles a rewarded
 * flow kept in WidgetStateHolder. In onResult, onStart and onToggle, any type other than 0, 1 and
 * 2 runs that rewarded branch, but in onClosed only type 3 acts. The rewarded flag is set by
 * onToggle and cleared by onClosed, while onResult and onClosed both reset the manager and the
 * current tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.activity.EmptyActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;

public final class DispatchCallback extends AdEventListener {

    // Selects which of the callback variants below is used
    public final int $type;

    public DispatchCallback(int i) {
        this.$type = i;
    }

    @Override
    public void onClosed() {
        // Types other than 3 do nothing on close.
        switch ($type) {
            case 3: {
                RewardedAdManager manager = WidgetStateHolder.manager;
                // Clears the flag that onToggle may have set, so the next rewarded show starts out
                // false.
                WidgetStateHolder.rewarded = false;
                boolean emptyShown = ActivityStack.INSTANCE.contains(EmptyActivity.class);
                boolean isDebug = DebugConfig.isDebug;
                // The list activity is hidden only when no EmptyActivity is in ActivityStack.
                if (!emptyShown) {
                    WidgetsListActivity widgetsListActivity = WidgetStateHolder.activity;
                    if (widgetsListActivity != null) {
                        widgetsListActivity.onHide();
                    }
                }
                // Performs the same cleanup as onResult's default branch, so either ending leaves
                // WidgetStateHolder ready for the next ad.
                WidgetStateHolder.currentTag = "";
                manager.reset();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onOpened() {
        switch ($type) {
            case 0: {
                AdLoader loader = AdLoader.INSTANCE;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onResult(String str) {
        switch ($type) {
            case 0: {
                AdLoader loader = AdLoader.INSTANCE;
                StringResolver.resolve("", "");
                boolean isDebug = DebugConfig.isDebug;
                // Notifies AdLoader's listeners with action code 15, which keeps this apart from
                // onStart's 16.
                AdLoader.notifyListeners(loader, new ListenerAction(15));
                return;
            }
            case 1: {
                boolean isDebug = DebugConfig.isDebug;
                // This may be null once the weak reference has been cleared.
                Activity activity = PageTitleHelper.activityRef.get();
                if (activity != null) {
                    PageTitleHelper helper = PageTitleHelper.INSTANCE;
                    // Advances the page name before the emptiness test, so the test sees the
                    // updated name.
                    PageTitleHelper.nextPageName(activity);
                }
                PageTitleHelper helper = PageTitleHelper.INSTANCE;
                // With a non-empty name, the same activity is refreshed and stored again in a
                // fresh WeakReference. With an empty name, a failed load is reported and the page
                // index restarts.
                if (!TextUtils.isEmpty(PageTitleHelper.pageName)) {
                    if (activity != null) {
                        if (TextUtils.isEmpty(PageTitleHelper.pageName)) {
                            PageTitleHelper.nextPageName(activity);
                        }
                        PageTitleHelper.activityRef = new WeakReference<>(activity);
                        helper.refresh(activity, false);
                    }
                } else {
                    AdEventReporter reporter = AdEventTracker.reporter;
                    if (reporter != null) {
                        reporter.reportLoad(helper.getKey(), false, new ReportCallback(1));
                    }
                    // Restarting at 0 makes nextPageName begin again from the first page before
                    // the reset.
                    PageTitleHelper.pageIndex = 0;
                    if (activity != null) {
                        PageTitleHelper.nextPageName(activity);
                        helper.reset(activity);
                    }
                }
                return;
            }
            case 2: {
                boolean isDebug = DebugConfig.isDebug;
                Activity activity = AltPageTitleHelper.activityRef.get();
                if (activity != null) {
                    AltPageTitleHelper helper = AltPageTitleHelper.INSTANCE;
                    AltPageTitleHelper.nextPageName(activity);
                }
                AltPageTitleHelper helper = AltPageTitleHelper.INSTANCE;
                if (!TextUtils.isEmpty(AltPageTitleHelper.pageName)) {
                    if (activity != null) {
                        if (TextUtils.isEmpty(AltPageTitleHelper.pageName)) {
                            AltPageTitleHelper.nextPageName(activity);
                        }
                        AltPageTitleHelper.activityRef = new WeakReference<>(activity);
                        helper.refresh(activity, false);
                    }
                } else {
                    AdEventReporter reporter = AdEventTracker.reporter;
                    if (reporter != null) {
                        reporter.reportLoad(helper.getKey(), false, new ReportCallback(1));
                    }
                    AltPageTitleHelper.pageIndex = 0;
                    // Unlike case 1, this branch also clears pageName before advancing.
                    AltPageTitleHelper.pageName = "";
                    if (activity != null) {
                        AltPageTitleHelper.nextPageName(activity);
                        helper.reset(activity);
                    }
                }
                return;
            }
            default: {
                // Availability, checked on the application context, decides whether the list
                // activity is hidden or shown.
                boolean available = CloseableUtils.isAvailable(MyApp.appContext);
                boolean isDebug = DebugConfig.isDebug;
                if (available) {
                    WidgetsListActivity widgetsListActivity = WidgetStateHolder.activity;
                    if (widgetsListActivity != null) {
                        widgetsListActivity.onHide();
                    }
                } else {
                    WidgetsListActivity widgetsListActivity2 = WidgetStateHolder.activity;
                    if (widgetsListActivity2 != null) {
                        widgetsListActivity2.onShow();
                    }
                }
                // Performs the same manager reset and tag clearing as onClosed for type 3.
                RewardedAdManager manager = WidgetStateHolder.manager;
                WidgetStateHolder.currentTag = "";
                manager.reset();
                return;
            }
        }
    }

    @Override
    public final void onStart(Context context) {
        switch ($type) {
            case 0: {
                AdLoader loader = AdLoader.INSTANCE;
                StringResolver.resolve("", "");
                boolean isDebug = DebugConfig.isDebug;
                AdLoader.notifyListeners(loader, new ListenerAction(16));
                return;
            }
            case 1: {
                boolean isDebug = DebugConfig.isDebug;
                if (context != null) {
                    AltPageTitleHelper.INSTANCE.reset(context);
                    AltPageTitleHelper.pageIndex = 0;
                    AltPageTitleHelper.pageName = "";
                }
                AdEventReporter reporter = AdEventTracker.reporter;
                if (reporter != null) {
                    reporter.reportLoad(PageTitleHelper.INSTANCE.getKey(), true, new ReportCallback(1));
                }
                return;
            }
            case 2: {
                boolean isDebug = DebugConfig.isDebug;
                if (context != null) {
                    PageTitleHelper.INSTANCE.reset(context);
                    PageTitleHelper.pageIndex = 0;
                }
                AdEventReporter reporter = AdEventTracker.reporter;
                if (reporter != null) {
                    reporter.reportLoad(AltPageTitleHelper.INSTANCE.getKey(), true, new ReportCallback(1));
                }
                return;
            }
            default: {
                boolean isDebug = DebugConfig.isDebug;
                String category = StringResolver.resolve("", "");
                String action = StringResolver.resolve("", "");
                // Logs the event with the list activity's current label.
                EventLogger.logEvent(context, category, action, WidgetsListActivity.getEventLabel());
                if (context != null) {
                    // Saves the current time under lastShownKey through the application context,
                    // so no activity is kept by the save.
                    Context applicationContext = context.getApplicationContext();
                    String key = WidgetStateHolder.lastShownKey;
                    Long now = System.currentTimeMillis();
                    RecommendView.INSTANCE.save(applicationContext, key, now);
                }
                WidgetsListActivity widgetsListActivity = WidgetStateHolder.activity;
                if (widgetsListActivity != null) {
                    // The refresh runs after the timestamp has been saved.
                    widgetsListActivity.refresh();
                }
                return;
            }
        }
    }

    @Override
    public final void onToggle(boolean z) {
        switch ($type) {
            case 0: {
                AdLoader loader = AdLoader.INSTANCE;
                StringResolver.resolve("", "");
                boolean isDebug = DebugConfig.isDebug;
                return;
            }
            case 1: {
                boolean isDebug = DebugConfig.isDebug;
                AdEventReporter reporter = AdEventTracker.reporter;
                if (reporter != null) {
                    reporter.reportResult(PageTitleHelper.INSTANCE.getKey(), z, new ReportCallback(1));
                }
                if (z) {
                    Context context = PageTitleHelper.activityRef.get();
                    if (context != null) {
                        ToastHelper.show(context, StringResolver.resolve("", ""));
                    }
                }
                return;
            }
            case 2: {
                boolean isDebug = DebugConfig.isDebug;
                AdEventReporter reporter = AdEventTracker.reporter;
                if (reporter != null) {
                    reporter.reportResult(AltPageTitleHelper.INSTANCE.getKey(), z, new ReportCallback(1));
                }
                if (z) {
                    Context context = AltPageTitleHelper.activityRef.get();
                    if (context != null) {
                        ToastHelper.show(context, StringResolver.resolve("", ""));
                    }
                }
                return;
            }
            default:
                if (z) {
                    // Only true sets the flag, so a false call never clears an earlier true;
                    // onClosed for type 3 does that.
                    WidgetStateHolder.rewarded = true;
                }
                return;
        }
    }
}
