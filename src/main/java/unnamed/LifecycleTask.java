/*
 * Routes ad lifecycle callbacks to one of three managers, picked by kind: 1 drives a banner's
 * load, retry and show, 4 tracks an ad-id provider's readiness and load reports, and any other
 * kind falls through to the splash (app-open) branch in onError, onResume and onVisibility, while
 * onComplete and onDismiss act for the splash only on kind 6. The splash path shares static flags
 * on SplashAdManager (isShowingAd, isEnabled, isLoaded) across instances. The expected order is
 * onVisibility(true), which sets isLoaded and stamps lastLoadTime, then onDismiss, which reads
 * both to log how long the ad was shown and then clears them. Contexts come from weak references
 * with fallbacks to the top activity and the application context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.support.ActivityStack;
import ads.AdPreloader;
import base.AdRegistry;
import base.AdReporter;
import base.SplashHost;
import base.TopActivity;
import common.SplashPrefs;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;

/**
 * Each instance serves one target, and every branch casts target to the class its kind expects, so
 * pairing a kind with the wrong target fails with a ClassCastException on the first callback.
 */
public final class LifecycleTask extends AdEventListener {
    /**
     * Fixed at construction; kinds 1 and 4 have their own branches, and any other value reaches
     * the splash default in onError, onResume and onVisibility.
     */
    public final int kind;
    /**
     * Held as a plain strong field for the life of this listener, unlike the weakly held contexts
     * inside the targets.
     */
    public final Object target;

    // Kinds 0 (AppOpenAdManager's own events), 2 (RetryTask), 3 (NativeBannerHolder) and 5 (AppOpenAdController over the
    // welcome-back screen) were cut: nothing makes them. Made: 1 BannerAdManager, 4 AdIdProvider, 6 SplashAdManager.

    public LifecycleTask(Object obj, int i) {
        // The target comes first and the kind second in the constructor's arguments.
        this.kind = i;
        this.target = obj;
    }

    private final void detachContext(Context context) {
    }

    private final void finishWork() {
    }

    private final void pauseWork() {
    }

    private final void resetWork() {
    }

    private final void stopWork() {
    }

    @Override // unnamed.AdEventListener
    public void onComplete() {
        // Only kinds 1, 4 and 6 react; any other kind returns at once.
        switch (this.kind) {
            case 1:
                boolean z = StepUtils.widgetsFeatureFlag;
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                // The banner is no longer loading, so a later onError can start a fresh load
                // through the retry path.
                bannerAdManager.loading = false;
                bannerAdManager.hidden = true;
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                StringResolver.resolve("", "");
                boolean z3 = StepUtils.widgetsFeatureFlag;
                // (the language screen's native-ad hand-off through adIdProvider.connection was cut: nothing sets
                // connection; the built language screen loads its own ad)
                Reference reference = adIdProvider.contextRef;
                // The context is held weakly; once it is collected no event is logged.
                if (reference == null || reference.get() == null) {
                    return;
                }
                Context context = (Context) adIdProvider.contextRef.get();
                String resolve = StringResolver.resolve("", "");
                String resolve2 = StringResolver.resolve("", "");
                if (context != null) {
                    CloseableUtils.logAnalyticsEvent(context, resolve, resolve2);
                    return;
                }
                return;
            case 6:
                // Marks a splash ad as on screen; onDismiss and the splash branch of onError clear
                // it again.
                SplashAdManager.isShowingAd = true;
                Analytics.flush();
                AppUtils4.resetFlags();
                boolean z5 = StepUtils.widgetsFeatureFlag;
                return;
            default:
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public void onDismiss() {
        // Read once here, but it is only cast in case 6.
        Object obj = this.target;
        switch (this.kind) {
            // Dismissal needs no work for the banner or the ad-id provider.
            case 1:
            default:
                return;
            case 4:
                return;
            case 6:
                // Both flags go false; isEnabled stays false until the next onVisibility(true).
                SplashAdManager.isEnabled = false;
                SplashAdManager.isShowingAd = false;
                Analytics.flush();
                AppUtils4.resetFlags();
                boolean z4 = StepUtils.widgetsFeatureFlag;
                SplashAdManager splashAdManager = (SplashAdManager) obj;
                Reference reference3 = splashAdManager.appContextRef;
                if (reference3 != null && reference3.get() != null) {
                    // The dismissal time is saved as wall-clock milliseconds, unlike lastLoadTime,
                    // which is elapsedRealtime.
                    SplashPrefs.saveShowTime((Context) splashAdManager.appContextRef.get(), System.currentTimeMillis());
                }
                // The reporter is optional; with none registered the close report is skipped.
                AdReporter closeReporter = AdRegistry.INSTANCE.getReporter();
                if (closeReporter != null) {
                    closeReporter.reportClose(StringResolver.resolve("", ""), () -> null);
                }
                Reference reference4 = splashAdManager.activityRef;
                // Timing is logged only on the splash screen and only while isLoaded is still set
                // by onVisibility(true), so this check must run before isLoaded is cleared below.
                if ((reference4 != null && reference4.get() != null && ((Activity) splashAdManager.activityRef.get()) instanceof SplashInActivity) && SplashAdManager.isLoaded) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SplashAdManager splashAdManager2 = (SplashAdManager) this.target;
                    // Whole seconds the ad was shown, truncated: lastLoadTime 10_000 and now
                    // 47_500 give (37_500) / 1000 = 37.
                    long j = (elapsedRealtime - splashAdManager2.lastLoadTime) / 1000;
                    Context resolveContext = SplashAdManager.resolveContext(splashAdManager2);
                    if (resolveContext != null) {
                        // The event suffix is the adapter name, a resolved separator and the
                        // seconds, and the same text goes to the named log.
                        EventLogger.logEventWithSuffix(resolveContext, StringResolver.resolve("", ""), StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager2) + StringResolver.resolve("", "") + j);
                        LogHelper.getInstance().appendNamedLog(resolveContext, StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager2) + StringResolver.resolve("", "") + j);
                    }
                }
                // Teardown runs after the timing step above so that step still sees the loaded
                // state.
                splashAdManager.clearAd();
                splashAdManager.reset();
                SplashAdManager.isLoaded = false;
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public void onStart() {
        switch (this.kind) {
            case 4:
                ((AdIdProvider) this.target).initialized = true;
                break;
            default:
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public final void onError(String str) {
        Context context;
        switch (this.kind) {
            case 1:
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                // shownCount counts outstanding banner loads; a callback with none outstanding
                // drives it below zero, which is logged and clamped back to 0 (0 becomes -1, then
                // 0).
                int i = bannerAdManager.shownCount - 1;
                bannerAdManager.shownCount = i;
                Activity activity2 = (Activity) bannerAdManager.activityRef.get();
                if (i < 0) {
                    Context context2;
                    if (activity2 == null) {
                        // With no live activity the application context is used for the log event
                        // only.
                        context2 = MyApp.appContext;
                    } else {
                        context2 = activity2;
                    }
                    String resolve = StringResolver.resolve("", "");
                    String resolve2 = StringResolver.resolve("", "");
                    if (context2 != null) {
                        CloseableUtils.logAnalyticsEvent(context2, resolve, resolve2);
                    }
                    boolean z2 = StepUtils.widgetsFeatureFlag;
                    bannerAdManager.shownCount = 0;
                }
                boolean z3 = StepUtils.widgetsFeatureFlag;
                bannerAdManager.loading = false;
                // A retry needs a live activity; without one the banner stays idle with loading
                // false.
                if (activity2 != null) {
                    bannerAdManager.bannerAd.prepare(activity2);
                    // If preparing leaves no ad unit id, the banner rewinds to the first unit
                    // (index 0) and takes the fallback load, which neither sets loading nor counts
                    // toward shownCount.
                    if (TextUtils.isEmpty(bannerAdManager.bannerAd.adUnitId)) {
                        BannerAd bannerAd = bannerAdManager.bannerAd;
                        bannerAd.unitIndex = 0;
                        bannerAd.adUnitId = "";
                        bannerAd.prepare(activity2);
                        bannerAdManager.bannerAd.loadFallback(activity2);
                        return;
                    }
                    // A normal retry marks loading and counts one more outstanding load, balancing
                    // the decrement at the next error or resume.
                    bannerAdManager.loading = true;
                    bannerAdManager.bannerAd.load(activity2);
                    bannerAdManager.shownCount++;
                    return;
                }
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                StringResolver.resolve("", "");
                boolean z5 = StepUtils.widgetsFeatureFlag;
                // The provider is no longer ready until onStart or onVisibility marks it again.
                adIdProvider.initialized = false;
                Reference reference = adIdProvider.contextRef;
                if (reference != null && reference.get() != null) {
                    // The reset runs only while the weakly held context is still alive.
                    adIdProvider.reset((Context) adIdProvider.contextRef.get());
                }
                AdReporter reporter = AdRegistry.INSTANCE.getReporter();
                if (reporter != null) {
                    // Reports a failed load (false).
                    reporter.reportLoad(StringResolver.resolve("", ""), false, () -> null);
                    return;
                }
                return;
            default:
                // Splash failure: the ad is no longer showing and the manager is reset.
                SplashAdManager.isShowingAd = false;
                boolean z7 = StepUtils.widgetsFeatureFlag;
                SplashAdManager splashAdManager = (SplashAdManager) this.target;
                splashAdManager.reset();
                AdReporter reporter2 = AdRegistry.INSTANCE.getReporter();
                if (reporter2 != null) {
                    reporter2.reportLoad(StringResolver.resolve("", ""), false, () -> null);
                    // A string match on the name the tracker recorded decides whether the splash
                    // screen is the current activity.
                    if (!TextUtils.equals(ActivityLifecycleTracker.currentActivityName, "SplashInActivity")) {
                        // the splash waits on the ad elsewhere: it goes on
                        Activity splash = ActivityStack.getInstance().find(SplashInActivity.class);
                        if (splash instanceof SplashHost) {
                            ((SplashHost) splash).goNext();
                        }
                    }
                }
                // With the app in the background, an intent with a resolved action is dispatched
                // through the manager's application context, if that is still alive.
                if (ActivityStack.getInstance().isBackground()) {
                    Reference reference2 = splashAdManager.appContextRef;
                    if (reference2 != null && reference2.get() != null) {
                        IntentDispatcher.create((Context) splashAdManager.appContextRef.get()).dispatch(new Intent(StringResolver.resolve("", "")));
                    }
                }
                // The preload context is the first non-null of the weakly held application
                // context, the top activity and MyApp.appContext.
                Reference reference3 = splashAdManager.appContextRef;
                if (reference3 != null && reference3.get() != null) {
                    context = (Context) splashAdManager.appContextRef.get();
                } else {
                    context = null;
                }
                if (context == null) {
                    context = TopActivity.get();
                }
                if (context == null) {
                    context = MyApp.appContext;
                }
                AdPreloader.preload(context);
                // The failed ad is released after the preload has been started.
                splashAdManager.clearAd();
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public final void onResume(Context context) {
        switch (this.kind) {
            case 1:
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                // Same outstanding-load decrement and clamp at 0 as in onError.
                int i = bannerAdManager.shownCount - 1;
                bannerAdManager.shownCount = i;
                // A null context is replaced by the application context, and that replacement is
                // also what the ads-removed check below uses.
                if (context == null) {
                    context = MyApp.appContext;
                }
                if (i < 0) {
                    String resolve = StringResolver.resolve("", "");
                    String resolve2 = StringResolver.resolve("", "");
                    if (context != null) {
                        CloseableUtils.logAnalyticsEvent(context, resolve, resolve2);
                    }
                    bannerAdManager.shownCount = 0;
                    boolean z2 = StepUtils.widgetsFeatureFlag;
                }
                // failed is set on every banner resume, before any of the early returns below.
                bannerAdManager.failed = true;
                boolean z3 = StepUtils.widgetsFeatureFlag;
                Reference reference = bannerAdManager.activityRef;
                // On the splash screen the banner is not shown; dropping the container and
                // activity references makes later resumes stop at the null check below.
                if (reference != null && reference.get() != null && (bannerAdManager.activityRef.get() instanceof SplashInActivity)) {
                    if (bannerAdManager.containerRef != null) {
                        bannerAdManager.containerRef = null;
                    }
                    if (bannerAdManager.activityRef != null) {
                        bannerAdManager.activityRef = null;
                        return;
                    }
                    return;
                }
                Reference reference2 = bannerAdManager.activityRef;
                // Nothing is shown once the activity is gone or the user has removed ads.
                if (reference2 == null || reference2.get() == null || StepUtils.isRemoveAds(context)) {
                    return;
                }
                Reference reference3 = bannerAdManager.activityRef;
                if (reference3 != null) {
                    Activity activity = (Activity) reference3.get();
                    if (activity != null) {
                        // Records the simple class name of the current activity, compared with
                        // placement just below.
                        bannerAdManager.lastMessage = activity.getClass().getSimpleName();
                    }
                    // Activities that do not extend BaseAdActivity count as ad-enabled.
                    boolean isAdEnabled = activity instanceof BaseAdActivity ? ((BaseAdActivity) activity).isAdEnabled() : true;
                    // (the main screen's banner-refresh request of another version is not in the built MainActivity)
                    if (bannerAdManager.destroyed && bannerAdManager.placement.equals(bannerAdManager.lastMessage)) {
                        return;
                    }
                    Reference reference4 = bannerAdManager.containerRef;
                    // Showing needs a live container and an ad-enabled activity; the manager then
                    // clears its state for this activity.
                    if (reference4 != null && reference4.get() != null && isAdEnabled) {
                        bannerAdManager.showBanner();
                        bannerAdManager.clearForActivity(activity);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                StringResolver.resolve("", "");
                boolean z6 = StepUtils.widgetsFeatureFlag;
                if (adIdProvider.connection != null && !StepUtils.isRemoveAds(context)) {
                    LogHelper logHelper = LogHelper.getInstance();
                    StringResolver.resolve("", "");
                    StringResolver.resolve("", "");
                    logHelper.getClass();
                    adIdProvider.connection.getClass();
                }
                // Reports a successful load (true) whether or not the connection check above ran.
                AdReporter reporter = AdRegistry.INSTANCE.getReporter();
                if (reporter != null) {
                    reporter.reportLoad(StringResolver.resolve("", ""), true, () -> null);
                }
                return;
            default:
                // Splash load success: reports true and, when the splash is not the current
                // activity, tells the splash found in the stack that its ad is ready.
                boolean z5 = StepUtils.widgetsFeatureFlag;
                AdReporter reporter2 = AdRegistry.INSTANCE.getReporter();
                if (reporter2 != null) {
                    reporter2.reportLoad(StringResolver.resolve("", ""), true, () -> null);
                    if (!TextUtils.equals(ActivityLifecycleTracker.currentActivityName, "SplashInActivity")) {
                        Activity splash = ActivityStack.getInstance().find(SplashInActivity.class);
                        if (splash instanceof SplashHost) {
                            ((SplashHost) splash).onSplashAdLoaded();
                        }
                    }
                }
                // Preloads with the context as passed, with no fallback chain here, unlike
                // onError.
                AdPreloader.preload(context);
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public final void onVisibility(boolean z) {
        Context context;
        Context context2;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                boolean z3 = StepUtils.widgetsFeatureFlag;
                // Only a visible banner requests the module load, using its activity or else the
                // application context.
                if (z) {
                    Reference reference2 = ((BannerAdManager) obj).activityRef;
                    if (reference2 != null) {
                        context = (Context) reference2.get();
                    } else {
                        context = null;
                    }
                    if (context == null) {
                        context = MyApp.appContext;
                    }
                    if (context != null) {
                        LocaleStrings.requestModuleLoad(context, StringResolver.resolve("", ""));
                    }
                }
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) obj;
                StringResolver.resolve("", "");
                boolean z5 = StepUtils.widgetsFeatureFlag;
                LogHelper logHelper = LogHelper.getInstance();
                StringResolver.resolve("", "");
                StringResolver.resolve("", "");
                logHelper.getClass();
                // The provider is marked initialized whether or not the ad became visible.
                adIdProvider.initialized = true;
                return;
            default:
                SplashAdManager splashAdManager = (SplashAdManager) obj;
                // Visible sets both isEnabled and isLoaded; not visible clears only isLoaded and
                // leaves isEnabled as it was.
                if (z) {
                    SplashAdManager.isEnabled = true;
                    SplashAdManager.isLoaded = true;
                    boolean z7 = StepUtils.widgetsFeatureFlag;
                } else {
                    boolean z8 = StepUtils.widgetsFeatureFlag;
                    SplashAdManager.isLoaded = false;
                }
                AdReporter showReporter = AdRegistry.INSTANCE.getReporter();
                if (showReporter != null) {
                    // Reports the show outcome with the visibility flag.
                    showReporter.reportShow(StringResolver.resolve("", ""), z, () -> null);
                }
                // The ad is released for both outcomes before the visible-only steps below.
                splashAdManager.clearAd();
                if (z) {
                    // Same context fallback chain as in onError: application context, top
                    // activity, then MyApp.appContext.
                    Reference reference4 = splashAdManager.appContextRef;
                    Context context5;
                    if (reference4 != null && reference4.get() != null) {
                        context5 = (Context) splashAdManager.appContextRef.get();
                    } else {
                        context5 = null;
                    }
                    if (context5 == null) {
                        context5 = TopActivity.get();
                    }
                    if (context5 == null) {
                        context5 = MyApp.appContext;
                    }
                    if (context5 != null) {
                        // the day's count of shown splash ads and the time of the last one
                        SplashPrefs.markShown(context5);
                    }
                    Reference reference5 = splashAdManager.activityRef;
                    // True only when the manager's activity is still alive and is the splash
                    // screen.
                    boolean isSplash = (reference5 == null || reference5.get() == null) ? false : (Activity) splashAdManager.activityRef.get() instanceof SplashInActivity;
                    if (isSplash) {
                        Activity activity2 = (Activity) splashAdManager.activityRef.get();
                        // the splash goes dark behind the ad
                        Window window = activity2.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(R.color.black);
                        }
                        // Start time read by onDismiss to work out how many seconds the ad stayed
                        // up.
                        splashAdManager.lastLoadTime = SystemClock.elapsedRealtime();
                        EventLogger.logEventWithSuffix(context5, StringResolver.resolve("", ""), StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                        LogHelper.getInstance().appendNamedLog(context5, StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                        Activity currentActivity = TopActivity.get();
                        if (currentActivity == null) {
                            // the newest activity in the stack that is still alive
                            currentActivity = ActivityStack.getInstance().getTop();
                        }
                        // The 30-second timer is armed only when the current activity is one that
                        // ActivityLifecycleTracker2 excludes; otherwise the method ends here.
                        if (currentActivity == null || !ActivityLifecycleTracker2.isExcludedActivity(currentActivity)) {
                            boolean z11 = StepUtils.widgetsFeatureFlag;
                            return;
                        }
                        boolean z12 = StepUtils.widgetsFeatureFlag;
                        // 30 s of the ad on screen are reported (DispatchTask3 kind 10)
                        InactivityTracker inactivityTracker = new InactivityTracker(new DispatchTask3(this, 10));
                        // The tracker goes into the manager's ad field after the clearAd above has
                        // already run.
                        splashAdManager.ad = inactivityTracker;
                        inactivityTracker.stopTracking();
                        inactivityTracker.foregroundActivity = new WeakReference<>(currentActivity);
                        // Without an application the tracker gets no lifecycle callbacks, though
                        // the timer below is still armed.
                        if (currentActivity.getApplication() != null) {
                            currentActivity.getApplication().registerActivityLifecycleCallbacks(inactivityTracker);
                        }
                        // A tracker that has already expired posts no timer.
                        if (inactivityTracker.expired) {
                            return;
                        }
                        inactivityTracker.startedAtMs = SystemClock.elapsedRealtime();
                        // Remaining time is 30_000 ms minus what has already accumulated: 12_000
                        // accumulated posts the timeout after 18_000 ms, and 30_000 or more
                        // expires at once.
                        long j = 30000L - inactivityTracker.accumulatedMs;
                        if (j > 0) {
                            Handler handler = inactivityTracker.handler;
                            DispatchTask3 timeoutTask = inactivityTracker.timeoutTask;
                            // Removing the task first leaves at most one pending timeout on the
                            // handler.
                            handler.removeCallbacks(timeoutTask);
                            handler.postDelayed(timeoutTask, j);
                            return;
                        }
                        inactivityTracker.expire();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
