package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.internal.ads.zzbzd;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.ads.banner.NativeBannerLifeCycle;

public final class LifecycleTask extends AdEventListener {
    public final int kind;
    public final Object target;

    public LifecycleTask(Object obj, int i) {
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
        switch (this.kind) {
            case 0:
                break;
            case 1:
                boolean z = StepUtils.widgetsFeatureFlag;
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                bannerAdManager.loading = false;
                bannerAdManager.hidden = true;
                return;
            case 2:
                Analytics.flush();
                FlagUtils.resetFlags();
                return;
            case 3:
                NativeBannerHolder nativeBannerHolder = (NativeBannerHolder) this.target;
                StringResolver.resolve("", "");
                boolean z2 = StepUtils.widgetsFeatureFlag;
                LifecycleBinding lifecycleBinding = nativeBannerHolder.wrapper;
                if (lifecycleBinding != null) {
                    NativeBannerLifeCycle nativeBannerLifeCycle = (NativeBannerLifeCycle) lifecycleBinding.lifecycle;
                    StringResolver.resolve("", "");
                    nativeBannerLifeCycle.stopped = true;
                    Handler handler = nativeBannerLifeCycle.handler;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    return;
                }
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                StringResolver.resolve("", "");
                boolean z3 = StepUtils.widgetsFeatureFlag;
                ConnectionClient connectionClient = adIdProvider.connection;
                if (connectionClient != null) {
                    EvraNixLanguageActivity evraNixLanguageActivity = (EvraNixLanguageActivity) connectionClient.activity;
                    evraNixLanguageActivity.adCompleted = true;
                    if (Boolean.FALSE.equals(EvraNixLanguageActivity.showAdFlag)) {
                        AdIdProvider adIdProvider2 = AdIdProvider.getInstance();
                        zzbzd zzbzdVar = adIdProvider2.loadedAd;
                        if (zzbzdVar != null) {
                            ResponseInfo f = zzbzdVar.f();
                            if (f != null) {
                                String a = f.a();
                                if (!TextUtils.isEmpty(a)) {
                                    String lowerCase = a.toLowerCase();
                                    if (lowerCase.contains(StringResolver.resolve("", "")) || lowerCase.contains(StringResolver.resolve("", "")) || lowerCase.contains(StringResolver.resolve("", ""))) {
                                        evraNixLanguageActivity.skipReload = true;
                                    } else {
                                        evraNixLanguageActivity.reloadAd();
                                    }
                                } else {
                                    evraNixLanguageActivity.reloadAd();
                                }
                            } else {
                                evraNixLanguageActivity.reloadAd();
                            }
                        } else {
                            evraNixLanguageActivity.reloadAd();
                        }
                    }
                }
                Reference reference = adIdProvider.contextRef;
                if (reference == null || reference.get() == null) {
                    return;
                }
                AppHelper appHelper2 = EvraNixLanguageActivity.helper;
                Context context = (Context) adIdProvider.contextRef.get();
                String resolve = StringResolver.resolve("", "");
                String resolve2 = StringResolver.resolve("", "");
                if (context != null) {
                    CloseableUtils.logAnalytics(context, resolve, resolve2);
                    return;
                }
                return;
            case 6:
                SplashAdManager.isShowingAd = true;
                Analytics.flush();
                FlagUtils.resetFlags();
                boolean z5 = StepUtils.widgetsFeatureFlag;
                return;
            default:
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public void onDismiss() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                AppOpenAdManager.isAdShowing = false;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) obj;
                appOpenAdManager.isLoaded = false;
                boolean z = StepUtils.widgetsFeatureFlag;
                Reference reference = appOpenAdManager.activityRef;
                boolean z2 = false;
                if (reference != null && reference.get() != null) {
                    Activity activity = (Activity) appOpenAdManager.activityRef.get();
                    String simpleName = activity.getClass().getSimpleName();
                    if (activity instanceof BackWelcomeActivity) {
                        simpleName = ((BackWelcomeActivity) activity).fromScreen;
                    }
                    z2 = "MainActivity".equals(simpleName);
                    if (AdReturnState.skipMainResume) {
                        if (z2) {
                            MainActivity.returnedFromAd = true;
                        }
                        IntentDispatcher create = IntentDispatcher.create(activity);
                        String resolve = StringResolver.resolve("", "");
                        Intent intent = new Intent(resolve);
                        create.dispatch(intent);
                    }
                    AdReturnState.mainScreenPending = false;
                    if (z2) {
                        IntentDispatcher create2 = IntentDispatcher.create(activity);
                        String resolve2 = StringResolver.resolve("", "");
                        Intent intent2 = new Intent(resolve2);
                        create2.dispatch(intent2);
                    }
                }
                Context context = MyApp.appContext;
                if (context == null) {
                    Reference reference2 = appOpenAdManager.activityRef;
                    if (reference2 != null && reference2.get() != null) {
                        context = (Context) appOpenAdManager.activityRef.get();
                    }
                }
                if (context != null) {
                    BackWelcomeActivity.config.getClass();
                    ConfigAdapter.trackBackWelcome(context);
                }
                Analytics.flush();
                FlagUtils.resetFlags();
                LifecycleTask lifecycleTask4 = appOpenAdManager.listener;
                if (lifecycleTask4 != null) {
                    lifecycleTask4.onDismiss();
                    return;
                }
                return;
            case 1:
            case 3:
            default:
                return;
            case 2:
                Analytics.flush();
                FlagUtils.resetFlags();
                ((RetryTask) obj).run();
                return;
            case 4:
                return;
            case 5:
                BackWelcomeHolder backWelcomeHolder = (BackWelcomeHolder) obj;
                StringResolver.resolve("", "");
                boolean z3 = StepUtils.widgetsFeatureFlag;
                BackWelcomeActivity backWelcomeActivity = backWelcomeHolder.activity;
                backWelcomeActivity.cancelLoading();
                ConfigAdapter configAdapter = BackWelcomeActivity.config;
                Context applicationContext = backWelcomeActivity.getApplicationContext();
                applicationContext.getClass();
                configAdapter.getClass();
                ConfigAdapter.trackBackWelcome(applicationContext);
                backWelcomeActivity.closeAndReturn();
                return;
            case 6:
                SplashAdManager.isEnabled = false;
                SplashAdManager.isShowingAd = false;
                Analytics.flush();
                FlagUtils.resetFlags();
                boolean z4 = StepUtils.widgetsFeatureFlag;
                SplashAdManager splashAdManager = (SplashAdManager) obj;
                Reference reference3 = splashAdManager.appContextRef;
                if (reference3 != null && reference3.get() != null) {
                    SessionPrefs.lastShowTime((Context) splashAdManager.appContextRef.get(), System.currentTimeMillis());
                }
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper = AnalyticsBridge.bridge;
                if (bridgeWrapper != null) {
                    String resolve3 = StringResolver.resolve("", "");
                    ResultHandler resultHandler = new ResultHandler(6);
                    Object lock = FontManager.lock;
                    ClientHandle clientHandle = bridgeWrapper.client;
                    String resolve4 = StringResolver.resolve("", "");
                    LazyValue lazyValue = BridgeWrapper.defaults;
                    TaskExecutor executor = ModifierOps.defaultExecutor();
                    new FontManager(clientHandle, resolve4, executor, null, 4).fetch(ListUtils.singleton(resolve3), new CallbackAdapter(resultHandler, 29));
                }
                Reference reference4 = splashAdManager.activityRef;
                if ((reference4 != null && reference4.get() != null && ((Activity) splashAdManager.activityRef.get()) instanceof SplashInActivity) && SplashAdManager.isLoaded) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    SplashAdManager splashAdManager2 = (SplashAdManager) this.target;
                    long j = (elapsedRealtime - splashAdManager2.lastLoadTime) / 1000;
                    Context resolveContext = SplashAdManager.resolveContext(splashAdManager2);
                    if (resolveContext != null) {
                        EventLogger.logEventWithSuffix(resolveContext, StringResolver.resolve("", ""), StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager2) + StringResolver.resolve("", "") + j);
                        LogHelper.getInstance().appendNamedLog(resolveContext, StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager2) + StringResolver.resolve("", "") + j);
                    }
                }
                splashAdManager.clearAd();
                splashAdManager.reset();
                SplashAdManager.isLoaded = false;
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public void onStart() {
        switch (this.kind) {
            case 0:
                break;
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
            case 0:
                boolean z = StepUtils.widgetsFeatureFlag;
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) this.target;
                appOpenAdManager.isLoaded = false;
                LifecycleTask lifecycleTask = appOpenAdManager.listener;
                if (lifecycleTask != null) {
                    lifecycleTask.onError(str);
                    return;
                }
                return;
            case 1:
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                int i = bannerAdManager.shownCount - 1;
                bannerAdManager.shownCount = i;
                Activity activity2 = (Activity) bannerAdManager.activityRef.get();
                if (i < 0) {
                    Context context2;
                    if (activity2 == null) {
                        context2 = MyApp.appContext;
                    } else {
                        context2 = activity2;
                    }
                    String resolve = StringResolver.resolve("", "");
                    String resolve2 = StringResolver.resolve("", "");
                    if (context2 != null) {
                        CloseableUtils.logAnalytics(context2, resolve, resolve2);
                    }
                    boolean z2 = StepUtils.widgetsFeatureFlag;
                    bannerAdManager.shownCount = 0;
                }
                boolean z3 = StepUtils.widgetsFeatureFlag;
                bannerAdManager.loading = false;
                if (activity2 != null) {
                    bannerAdManager.bannerAd.prepare(activity2);
                    if (TextUtils.isEmpty(bannerAdManager.bannerAd.adUnitId)) {
                        BannerAd bannerAd = bannerAdManager.bannerAd;
                        bannerAd.unitIndex = 0;
                        bannerAd.adUnitId = "";
                        bannerAd.prepare(activity2);
                        bannerAdManager.bannerAd.loadFallback(activity2);
                        return;
                    }
                    bannerAdManager.loading = true;
                    bannerAdManager.bannerAd.load(activity2);
                    bannerAdManager.shownCount++;
                    return;
                }
                return;
            case 2:
                ((RetryTask) this.target).run();
                return;
            case 3:
                NativeBannerHolder nativeBannerHolder = (NativeBannerHolder) this.target;
                StringResolver.resolve("", "");
                boolean z4 = StepUtils.widgetsFeatureFlag;
                LifecycleBinding lifecycleBinding = nativeBannerHolder.wrapper;
                if (lifecycleBinding != null) {
                    NativeBannerLifeCycle nativeBannerLifeCycle = (NativeBannerLifeCycle) lifecycleBinding.lifecycle;
                    StringResolver.resolve("", "");
                    NativeBannerHolder nativeBannerHolder2 = nativeBannerLifeCycle.bannerHolder;
                    if (nativeBannerHolder2 != null) {
                        nativeBannerHolder2.destroy(nativeBannerLifeCycle.host);
                    }
                    nativeBannerLifeCycle.bannerHolder = null;
                    nativeBannerLifeCycle.handler.removeMessages(1);
                    nativeBannerLifeCycle.scheduleRetry();
                    return;
                }
                return;
            case 4:
                AdIdProvider adIdProvider = (AdIdProvider) this.target;
                StringResolver.resolve("", "");
                boolean z5 = StepUtils.widgetsFeatureFlag;
                adIdProvider.initialized = false;
                Reference reference = adIdProvider.contextRef;
                if (reference != null && reference.get() != null) {
                    adIdProvider.reset((Context) adIdProvider.contextRef.get());
                }
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper = AnalyticsBridge.bridge;
                if (bridgeWrapper != null) {
                    bridgeWrapper.reportLoad(StringResolver.resolve("", ""), false, new ResultHandler(6));
                    return;
                }
                return;
            case 5:
                BackWelcomeHolder backWelcomeHolder = (BackWelcomeHolder) this.target;
                StringResolver.resolve("", "");
                boolean z6 = StepUtils.widgetsFeatureFlag;
                BackWelcomeActivity backWelcomeActivity = backWelcomeHolder.activity;
                backWelcomeActivity.cancelLoading();
                ConfigAdapter configAdapter = BackWelcomeActivity.config;
                Context applicationContext = backWelcomeActivity.getApplicationContext();
                applicationContext.getClass();
                configAdapter.getClass();
                ConfigAdapter.trackBackWelcome(applicationContext);
                backWelcomeActivity.closeAndReturn();
                return;
            default:
                SplashAdManager.isShowingAd = false;
                boolean z7 = StepUtils.widgetsFeatureFlag;
                SplashAdManager splashAdManager = (SplashAdManager) this.target;
                splashAdManager.reset();
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper2 = AnalyticsBridge.bridge;
                if (bridgeWrapper2 != null) {
                    bridgeWrapper2.reportLoad(StringResolver.resolve("", ""), false, new ResultHandler(6));
                    if (!TextUtils.equals(ActivityLifecycleTracker.currentActivityName, "SplashInActivity")) {
                        ActivityHelper activityHelper = ActivityRegistry.helper;
                        if (activityHelper.findActivityOfClass(SplashInActivity.class) instanceof SplashStarter) {
                            ((SplashInActivity) ((SplashStarter) activityHelper.findActivityOfClass(SplashInActivity.class))).onSplashAdFailed();
                        }
                    }
                }
                if (ActivityRegistry.helper.hasVisibleActivity()) {
                    Reference reference2 = splashAdManager.appContextRef;
                    if (reference2 != null && reference2.get() != null) {
                        IntentDispatcher.create((Context) splashAdManager.appContextRef.get()).dispatch(new Intent(StringResolver.resolve("", "")));
                    }
                }
                Reference reference3 = splashAdManager.appContextRef;
                if (reference3 != null && reference3.get() != null) {
                    context = (Context) splashAdManager.appContextRef.get();
                } else {
                    context = null;
                }
                if (context == null) {
                    context = ActivityCheck.currentActivity;
                }
                if (context == null) {
                    context = MyApp.appContext;
                }
                WidgetRefresher.refreshWidgets(context);
                splashAdManager.clearAd();
                return;
        }
    }

    @Override // unnamed.AdEventListener
    public final void onResume(Context context) {
        switch (this.kind) {
            case 0:
                boolean z = StepUtils.widgetsFeatureFlag;
                LifecycleTask lifecycleTask = ((AppOpenAdManager) this.target).listener;
                if (lifecycleTask != null) {
                    lifecycleTask.onResume(context);
                    return;
                }
                return;
            case 1:
                BannerAdManager bannerAdManager = (BannerAdManager) this.target;
                int i = bannerAdManager.shownCount - 1;
                bannerAdManager.shownCount = i;
                if (context == null) {
                    context = MyApp.appContext;
                }
                if (i < 0) {
                    String resolve = StringResolver.resolve("", "");
                    String resolve2 = StringResolver.resolve("", "");
                    if (context != null) {
                        CloseableUtils.logAnalytics(context, resolve, resolve2);
                    }
                    bannerAdManager.shownCount = 0;
                    boolean z2 = StepUtils.widgetsFeatureFlag;
                }
                bannerAdManager.failed = true;
                boolean z3 = StepUtils.widgetsFeatureFlag;
                Reference reference = bannerAdManager.activityRef;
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
                if (reference2 == null || reference2.get() == null || StepUtils.isRemoveAds(context)) {
                    return;
                }
                Reference reference3 = bannerAdManager.activityRef;
                if (reference3 != null) {
                    Activity activity = (Activity) reference3.get();
                    if (activity != null) {
                        bannerAdManager.lastMessage = activity.getClass().getSimpleName();
                    }
                    boolean isAdEnabled = activity instanceof BaseAdActivity ? ((BaseAdActivity) activity).isAdEnabled() : true;
                    if (bannerAdManager.destroyed && bannerAdManager.placement.equals(bannerAdManager.lastMessage) && !(bannerAdManager.lastMessage.equals(StringResolver.resolve("", "")) && MainActivity.refreshBannerPending)) {
                        return;
                    }
                    Reference reference4 = bannerAdManager.containerRef;
                    if (reference4 != null && reference4.get() != null && isAdEnabled) {
                        bannerAdManager.showBanner();
                        bannerAdManager.clearForActivity(activity);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                return;
            case 3:
                NativeBannerHolder nativeBannerHolder = (NativeBannerHolder) this.target;
                StringResolver.resolve("", "");
                boolean z4 = StepUtils.widgetsFeatureFlag;
                LifecycleBinding lifecycleBinding = nativeBannerHolder.wrapper;
                if (lifecycleBinding != null) {
                    NativeBannerLifeCycle nativeBannerLifeCycle = (NativeBannerLifeCycle) lifecycleBinding.lifecycle;
                    nativeBannerLifeCycle.failCount = 0;
                    nativeBannerLifeCycle.handler.removeMessages(2);
                    if (nativeBannerLifeCycle.active) {
                        nativeBannerLifeCycle.startRefresh();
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
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper2 = AnalyticsBridge.bridge;
                if (bridgeWrapper2 != null) {
                    bridgeWrapper2.reportLoad(StringResolver.resolve("", ""), true, new ResultHandler(6));
                }
                return;
            case 5:
                BackWelcomeHolder backWelcomeHolder = (BackWelcomeHolder) this.target;
                StringResolver.resolve("", "");
                boolean z7 = StepUtils.widgetsFeatureFlag;
                backWelcomeHolder.activity.showAd();
                return;
            default:
                boolean z5 = StepUtils.widgetsFeatureFlag;
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper = AnalyticsBridge.bridge;
                if (bridgeWrapper != null) {
                    bridgeWrapper.reportLoad(StringResolver.resolve("", ""), true, new ResultHandler(6));
                    if (!TextUtils.equals(ActivityLifecycleTracker.currentActivityName, "SplashInActivity")) {
                        ActivityHelper activityHelper = ActivityRegistry.helper;
                        if (activityHelper.findActivityOfClass(SplashInActivity.class) instanceof SplashStarter) {
                            ((SplashInActivity) ((SplashStarter) activityHelper.findActivityOfClass(SplashInActivity.class))).onSplashAdLoaded();
                        }
                    }
                }
                WidgetRefresher.refreshWidgets(context);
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
            case 0:
                AppOpenAdManager appOpenAdManager = (AppOpenAdManager) obj;
                if (z) {
                    boolean z2 = StepUtils.widgetsFeatureFlag;
                    Context context3 = MyApp.appContext;
                    if (context3 == null) {
                        Reference reference = appOpenAdManager.activityRef;
                        if (reference != null && reference.get() != null) {
                            context3 = (Context) appOpenAdManager.activityRef.get();
                        }
                    }
                    if (context3 != null) {
                        LocaleStrings localeStrings = LocaleHolder.instance;
                        String resolve = StringResolver.resolve("", "");
                        localeStrings.getClass();
                        LocaleStrings.requestModuleLoad(context3, resolve);
                        AppOpenAdManager.getInstance().getClass();
                        StepUtils.longPref(context3, StringResolver.resolve("", ""), System.currentTimeMillis());
                        BackWelcomeActivity.config.getClass();
                        ConfigAdapter.trackBackWelcome(context3);
                    }
                    AppOpenAdManager.isAdShowing = true;
                }
                appOpenAdManager.isLoaded = z;
                LifecycleTask lifecycleTask = appOpenAdManager.listener;
                if (lifecycleTask != null) {
                    lifecycleTask.onVisibility(z);
                    return;
                }
                return;
            case 1:
                boolean z3 = StepUtils.widgetsFeatureFlag;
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
                    LocaleHolder.instance.getClass();
                    if (context != null) {
                        LocaleStrings.requestModuleLoad(context, StringResolver.resolve("", ""));
                    }
                }
                return;
            case 2:
                RetryTask retryTask = (RetryTask) obj;
                String str = retryTask.key;
                Reference reference3 = retryTask.contextRef;
                if (reference3 != null) {
                    context2 = (Context) reference3.get();
                } else {
                    context2 = null;
                }
                if (context2 != null) {
                    StepUtils.longPref(context2, str, System.currentTimeMillis());
                    return;
                }
                Context context4 = MyApp.appContext;
                if (context4 != null) {
                    StepUtils.longPref(context4, str, System.currentTimeMillis());
                    return;
                }
                return;
            case 3:
                NativeBannerHolder nativeBannerHolder = (NativeBannerHolder) obj;
                StringResolver.resolve("", "");
                boolean z4 = StepUtils.widgetsFeatureFlag;
                LifecycleBinding lifecycleBinding = nativeBannerHolder.wrapper;
                if (lifecycleBinding != null) {
                    NativeBannerLifeCycle nativeBannerLifeCycle = (NativeBannerLifeCycle) lifecycleBinding.lifecycle;
                    if (z) {
                        StringResolver.resolve("", "");
                        View view = nativeBannerLifeCycle.container;
                        if (view != null && view.getVisibility() != 0) {
                            view.setVisibility(0);
                        }
                        nativeBannerLifeCycle.shown = true;
                        nativeBannerLifeCycle.shownAt = SystemClock.elapsedRealtime();
                        if (nativeBannerLifeCycle.active) {
                            nativeBannerLifeCycle.scheduleRefresh(((Number) nativeBannerLifeCycle.refreshDelay.invoke(nativeBannerLifeCycle.host)).longValue());
                            return;
                        }
                        return;
                    }
                    return;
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
                adIdProvider.initialized = true;
                return;
            case 5:
                BackWelcomeHolder backWelcomeHolder = (BackWelcomeHolder) obj;
                StringResolver.resolve("", "");
                boolean z6 = StepUtils.widgetsFeatureFlag;
                BackWelcomeActivity backWelcomeActivity = backWelcomeHolder.activity;
                backWelcomeActivity.cancelLoading();
                ConfigAdapter configAdapter = BackWelcomeActivity.config;
                Context applicationContext = backWelcomeActivity.getApplicationContext();
                applicationContext.getClass();
                configAdapter.getClass();
                ConfigAdapter.trackBackWelcome(applicationContext);
                if (!z) {
                    backWelcomeActivity.closeAndReturn();
                    return;
                } else {
                    backWelcomeActivity.onAdDisplayed();
                    return;
                }
            default:
                SplashAdManager splashAdManager = (SplashAdManager) obj;
                if (z) {
                    SplashAdManager.isEnabled = true;
                    SplashAdManager.isLoaded = true;
                    boolean z7 = StepUtils.widgetsFeatureFlag;
                } else {
                    boolean z8 = StepUtils.widgetsFeatureFlag;
                    SplashAdManager.isLoaded = false;
                }
                AnalyticsBridge.instance.getClass();
                BridgeWrapper bridgeWrapper = AnalyticsBridge.bridge;
                if (bridgeWrapper != null) {
                    String resolve2 = StringResolver.resolve("", "");
                    bridgeWrapper.reportShow(resolve2, z, new ResultHandler(6));
                }
                splashAdManager.clearAd();
                if (z) {
                    Reference reference4 = splashAdManager.appContextRef;
                    Context context5;
                    if (reference4 != null && reference4.get() != null) {
                        context5 = (Context) splashAdManager.appContextRef.get();
                    } else {
                        context5 = null;
                    }
                    if (context5 == null) {
                        context5 = ActivityCheck.currentActivity;
                    }
                    if (context5 == null) {
                        context5 = MyApp.appContext;
                    }
                    int i3 = SessionPrefs.count;
                    if (context5 != null) {
                        if (!DayUtils.isSameDay(System.currentTimeMillis(), SessionPrefs.lastShowTime(context5, null))) {
                            SessionPrefs.setCount(0, context5);
                        }
                        SessionPrefs.lastShowTime(context5, System.currentTimeMillis());
                        SessionPrefs.setCount(1, context5);
                    }
                    Reference reference5 = splashAdManager.activityRef;
                    boolean isSplash = (reference5 == null || reference5.get() == null) ? false : (Activity) splashAdManager.activityRef.get() instanceof SplashInActivity;
                    if (isSplash) {
                        Activity activity2 = (Activity) splashAdManager.activityRef.get();
                        if (activity2 instanceof SplashInActivity) {
                            SplashInActivity splashInActivity = (SplashInActivity) activity2;
                            Object value = splashInActivity.splashContent.getValue();
                            value.getClass();
                            ((View) value).setAlpha(0.0f);
                            Window window = splashInActivity.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(R.color.black);
                            }
                        }
                        splashAdManager.lastLoadTime = SystemClock.elapsedRealtime();
                        EventLogger.logEventWithSuffix(context5, StringResolver.resolve("", ""), StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                        LogHelper.getInstance().appendNamedLog(context5, StringResolver.resolve("", ""), SplashAdManager.resolveAdapterName(splashAdManager));
                        Activity currentActivity = ActivityCheck.currentActivity;
                        if (currentActivity == null) {
                            // Fall back to the newest activity in the stack that is still alive
                            ActivityHelper activityHelper = ActivityRegistry.helper;
                            activityHelper.removeFinishedActivities();
                            ConcurrentLinkedDeque stack = (ConcurrentLinkedDeque) activityHelper.activityStack;
                            Activity found = null;
                            search: {
                                if (stack != null && !stack.isEmpty()) {
                                    Activity candidate = (Activity) ((ConcurrentLinkedDeque) activityHelper.activityStack).peekLast();
                                    if (candidate == null || candidate.isFinishing() || candidate.isDestroyed()) {
                                        Iterator it = ((ConcurrentLinkedDeque) activityHelper.activityStack).iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break search;
                                            }
                                            candidate = (Activity) it.next();
                                            if (candidate == null) {
                                                it.remove();
                                                continue;
                                            }
                                            if (!candidate.isFinishing() && !candidate.isDestroyed()) {
                                                boolean z9 = StepUtils.widgetsFeatureFlag;
                                                break;
                                            }
                                        }
                                    }
                                    found = candidate;
                                }
                            }
                            if (found != null) {
                                boolean z10 = StepUtils.widgetsFeatureFlag;
                                currentActivity = found;
                            }
                        }
                        if (currentActivity == null || !AdReturnState.isExcludedActivity(currentActivity)) {
                            boolean z11 = StepUtils.widgetsFeatureFlag;
                            return;
                        }
                        boolean z12 = StepUtils.widgetsFeatureFlag;
                        InactivityTracker inactivityTracker = new InactivityTracker(new TimeoutTask(this, 10));
                        splashAdManager.timeoutTask = inactivityTracker;
                        inactivityTracker.stopTracking();
                        inactivityTracker.foregroundActivity = new WeakReference<>(currentActivity);
                        if (currentActivity.getApplication() != null) {
                            currentActivity.getApplication().registerActivityLifecycleCallbacks(inactivityTracker);
                        }
                        if (inactivityTracker.expired) {
                            return;
                        }
                        inactivityTracker.startedAtMs = SystemClock.elapsedRealtime();
                        long j = 30000L - inactivityTracker.accumulatedMs;
                        if (j > 0) {
                            Handler handler = inactivityTracker.handler;
                            TimeoutTask timeoutTask = inactivityTracker.timeoutTask;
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
