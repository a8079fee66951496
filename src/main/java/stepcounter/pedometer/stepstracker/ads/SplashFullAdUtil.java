/*
 * Shows one full-screen interstitial on the splash screen through a lazily created shared
 * instance. showSplashAd installs adCallback and starts a load; attachToActivity later either
 * shows the loaded ad or sends the splash host straight on through goNext. adCallback reacts to
 * load, impression, show and dismiss events: it sets the static flags rewardEarned, adLoaded and
 * adVisible, reports each result to the registry's reporter, logs the ad source and display
 * seconds, and tells the splash host to go on. resetState and clearAdState release the listener,
 * the pending work, the timeout task and the activity reference after a dismissal or a failure.
 */
package stepcounter.pedometer.stepstracker.ads;

import base.SplashHost;
import base.TopActivity;
import base.AdReporter;
import base.AdRegistry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import session.AdSessionTracker;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import crypto.StringDecryptor;

import ads.AdPreloader;

import privacy.PrivacyState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.EventLogger;
import common.SplashPrefs;
import common.DebugSettings;
import common.AppLogger;

import app.support.ActivityStack;

import manager.AdManagerBase;

import listener.AdListener;

import broadcast.Broadcaster;

import adunit.NetworkPolicy;
import adunit.ChannelInfo;

import channel.DeviceInfo;

import ui.ActivityChecker;

import timeout.TimeoutTask;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.tracker.CurrentActivity;

/**
 * 欢迎页（Splash）全屏广告管理器
 * <p>
 * 功能说明：
 * - 单例模式管理欢迎页全屏广告的生命周期
 * - 处理广告加载、展示、关闭和预加载逻辑
 * - 管理广告展示后的状态切换（如跳转主页面）
 */
public class SplashFullAdUtil extends AdManagerBase {

    // region 常量定义

    /**
     * 日志标签
     */
    public static final String logTag = StringDecryptor.decrypt("", "");

    // endregion

    // region 静态单例与状态变量

    /**
     * 单例实例
     */
    private static SplashFullAdUtil instance;

    /**
     * 本次广告是否展示成功
     */
    public static boolean rewardEarned = false;

    /**
     * 广告展示成功后置为 true，关闭后复位
     */
    public static boolean adLoaded = false;

    /**
     * 广告是否正在展示
     */
    public static boolean adVisible = false;

    // endregion

    // region 实例字段

    /**
     * Activity 弱引用（避免内存泄漏）
     */
    private WeakReference<Activity> activityRef;

    /**
     * Context 弱引用（避免内存泄漏）
     */
    private WeakReference<Context> appContextRef;

    /**
     * 广告超时任务
     */
    private TimeoutTask timeoutTask;

    /**
     * 广告缓存来源
     */
    private String cachedAdSource = "";

    /**
     * 广告展示开始时间（elapsedRealtime）
     */
    private long lastShowTime = 0L;

    // endregion

    // region 构造函数与生命周期

    public void onActivityResumed(Activity activity) {
    }

    // endregion

    // region 抽象方法实现

    @Override
    protected String getAdUnitId(Context context) {
        // 符合条件的渠道走专用广告位
        if (shouldShowSplashAd(context)) {
            // Debug-only logging; the unit id returned does not depend on it.
            if (DebugSettings.isDebug()) {
                Log.e(logTag, StringDecryptor.decrypt("", ""));
            }
            // Channels that pass shouldShowSplashAd get the splash-specific unit id, which also
            // depends on the personalization flag.
            return NetworkPolicy.getSplashUnitId(context, AdsConfig.INSTANCE.isPersonalized(context));
        } else {
            // The personalization flag is read once here and used both to pick the debug message
            // and to choose the unit id on the last line.
            boolean adsPersonalized = AdsConfig.INSTANCE.isPersonalized(context);
            if (DebugSettings.isDebug()) {
                String logFlag = StringDecryptor.decrypt("", "");
                // The channel list exists only in debug builds and only decides which of the two
                // non-personalized log messages is written.
                List<String> supportedChannels = new ArrayList<>();
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                supportedChannels.add(StringDecryptor.decrypt("", ""));
                // Personalized requests log the channel description; otherwise the message depends
                // on whether the device channel is in the list above.
                if (adsPersonalized) {
                    Log.d(logFlag, StringDecryptor.decrypt("", "") + ChannelInfo.describe(context));
                } else {
                    if (supportedChannels.contains(DeviceInfo.getChannel(context))) {
                        Log.d(logFlag, StringDecryptor.decrypt("", "") + DeviceInfo.getChannel(context) + StringDecryptor.decrypt("", ""));
                    } else {
                        Log.d(logFlag, StringDecryptor.decrypt("", "") + ChannelInfo.describe(context));
                    }
                }
            }
            // Every channel that fails shouldShowSplashAd, including a null context, falls through
            // to the general unit id.
            return NetworkPolicy.getUnitId(context, adsPersonalized);
        }
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    // endregion

    // region 公开方法 - 单例管理

    /**
     * 获取单例实例（线程安全）
     *
     * @return SplashFullAdUtil 单例对象
     */
    public static synchronized SplashFullAdUtil getInstance() {
        // Because the method is synchronized, two threads cannot both see null here and build two
        // instances.
        if (instance == null) {
            if (DebugSettings.isLogEnabled()) {
                AppLogger.getInstance().d(logTag, StringDecryptor.decrypt("", ""));
            }
            instance = new SplashFullAdUtil();
        }
        return instance;
    }

    // endregion

    // region 公开方法 - 广告加载与展示

    /**
     * 检查广告是否可用
     *
     * @return true-可用，false-不可用
     */
    public boolean isAdAvailable() {
        // Readiness comes entirely from the base class's isReady.
        return isReady();
    }

    /**
     * 加载广告
     *
     * @param activity 当前 Activity
     */
    public void loadAd(Activity activity) {
        // The request starts before the application context is stored, so the activity must be
        // non-null. The context is kept weakly so that later callbacks can reach a Context without
        // holding the activity.
        requestAd(activity, true);
        appContextRef = new WeakReference<>(activity.getApplicationContext());
    }

    /**
     * 重置状态
     */
    public void resetState() {
        // The listener is removed first so that further events from the current ad no longer reach
        // adCallback while the state is being torn down.
        setListener(null); // 移除广告回调
        cancelPending();
        adVisible = false;
        // clearAdState cancels any timeout task and empties cachedAdSource. resetState does not
        // touch adLoaded, rewardEarned or appContextRef.
        clearAdState();
        lastShowTime = 0L;
        // 清理引用
        if (activityRef != null) {
            // The reference is cleared and nulled, so isSplashActivityOnTop returns false after
            // any reset.
            activityRef.clear();
            activityRef = null;
        }
    }

    /**
     * 附加到 Activity（设置必要的引用和监听器）
     *
     * @param activity 当前 Activity
     */
    public void attachToActivity(Activity activity) {
        // 需要跳过广告时直接跳过广告等待
        if (DebugSettings.shouldSkipAd(activity)) {
            // On the skip path the state is reset before navigation, so no listener or activity
            // reference survives the skip.
            resetState();
            if (activity instanceof SplashHost) {
                ((SplashHost) activity).goNext();
            }
            return;
        }
        // Both references are stored before the availability check, so even the no-ad path leaves
        // activityRef pointing at this activity.
        appContextRef = new WeakReference<>(activity.getApplicationContext());
        activityRef = new WeakReference<>(activity);

        // With no held ad, or with a finishing activity, the host moves on without showing
        // anything.
        if (!hasAd() || activity.isFinishing()) {
            // 没有可用广告或 Activity 正在结束，直接跳过广告等待
            if (activity instanceof SplashHost) {
                ((SplashHost) activity).goNext();
            }
            return;
        }

        // For a FragmentActivity the record call waits until the activity stops. The observer
        // removes itself, so each attach records at most once.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    if (owner instanceof FragmentActivity) {
                        Context ctx = ((FragmentActivity) owner).getApplicationContext();
                        if (ctx != null) {
                            AdsConfig.INSTANCE.record(ctx, StringDecryptor.decrypt("", ""));
                        }
                        owner.getLifecycle().removeObserver(this);
                    }
                }
            });
        } else {
            // Activities without a lifecycle record immediately, before the ad is shown.
            AdsConfig.INSTANCE.record(activity, StringDecryptor.decrypt("", ""));
        }
        showAd(activity);
    }

    /**
     * 显示欢迎页全屏广告
     *
     * @param activity 当前 Activity
     */
    public synchronized void showSplashAd(Activity activity) {
        if (DebugSettings.isLogEnabled()) {
            logMessage(StringDecryptor.decrypt("", ""));
        }

        // 需要跳过广告时直接跳转
        if (DebugSettings.shouldSkipAd(activity)) {
            // The host navigates before resetState here, which is the reverse of the order in
            // attachToActivity.
            if (activity instanceof SplashHost) {
                ((SplashHost) activity).goNext();
            }
            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", ""));
            }
            resetState();
            return;
        }

        // 已有可用广告，直接上报
        if (hasAd()) {
            // When an ad is already held, this only reports a successful load and returns; the
            // listener is not reinstalled and no new load starts.
            AdReporter reporter = AdRegistry.INSTANCE.getReporter();
            if (reporter != null) {
                reporter.reportLoad(
                        StringDecryptor.decrypt("", ""),
                        true, () -> null
                );
            }
            return;
        }

        // The source and the start time are cleared so that a new load cannot reuse values from an
        // earlier show.
        cachedAdSource = "";
        lastShowTime = 0L;
        // The listener must be set before loadAd so that onAdLoaded and onAdLoadFailed reach
        // adCallback.
        setListener(adCallback); // 设置广告回调
        loadAd(activity);
    }

    //endregion

    // region 静态工具方法 - 渠道与地区判断

    /**
     * 判断是否应该展示欢迎页广告
     * <p>
     * 条件：
     * 1. 当前渠道在指定渠道之内
     * 2. 用户允许广告
     *
     * @param context 应用 Context
     * @return true-可展示，false-不可展示
     */
    public static boolean shouldShowSplashAd(Context context) {
        // A null context means not eligible, so getAdUnitId uses the general unit.
        if (context == null) {
            return false;
        }

        // 获取渠道 ID 并判断是否符合条件
        String channelId = DeviceInfo.getChannel(context);
        // equals is called on the decrypted constants, so a null channelId simply compares false.
        boolean isChannelEligible = StringDecryptor.decrypt("", "").equals(channelId)
                || StringDecryptor.decrypt("", "").equals(channelId)
                || StringDecryptor.decrypt("", "").equals(channelId);
        // 获取是否允许广告展示
        boolean isAdAllowed = !PrivacyState.INSTANCE.isRestricted();

        if (DebugSettings.isDebug()) {
            Log.e(logTag, StringDecryptor.decrypt("", "") + channelId + StringDecryptor.decrypt("", "") + isAdAllowed);
            Log.e(logTag, StringDecryptor.decrypt("", "") + (isChannelEligible && isAdAllowed));
        }

        // Both the channel match and the privacy check must pass. For example, an eligible channel
        // while PrivacyState reports restricted gives false.
        return isChannelEligible && isAdAllowed;
    }

    // endregion

    // region 私有辅助方法

    private void logMessage(String message) {
        // All messages from this class go out at error level through AppLogger.
        AppLogger.getInstance().e(logTag, message);
    }

    // endregion

    // region 广告回调 - adCallback

    /**
     * 广告事件回调
     */
    private final AdListener adCallback = new AdListener() {

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            // adVisible becomes true only on impression and is cleared on dismissal or load
            // failure.
            adVisible = true; // 标记广告正在展示
            AdSessionTracker.getInstance().refresh();
            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", ""));
            }
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            adLoaded = false; // 标记广告已关闭
            adVisible = false; // 标记广告已隐藏
            AdSessionTracker.getInstance().refresh();

            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", "") + rewardEarned);
            }

            // 记录广告关闭时间
            if (appContextRef != null && appContextRef.get() != null) {
                // Dismissal time is saved as wall-clock milliseconds, unlike lastShowTime, which
                // uses elapsedRealtime.
                SplashPrefs.saveShowTime(appContextRef.get(), System.currentTimeMillis());
            }

            // 上报广告关闭
            AdReporter reporter = AdRegistry.INSTANCE.getReporter();
            if (reporter != null) {
                reporter.reportClose(
                        StringDecryptor.decrypt("", ""),
                        () -> null
                );
            }

            // 判断绑定的 Activity 是否是 Splash
            boolean isOnTop = isSplashActivityOnTop();
            // The duration is logged only when the bound activity is the splash activity and the
            // show succeeded. For example, lastShowTime 10000 and elapsedRealtime now 17500 give
            // 7500 / 1000 = 7 seconds, because integer division truncates.
            if (isOnTop && rewardEarned) {
                long displaySeconds = (SystemClock.elapsedRealtime() - lastShowTime) / 1000L;
                Context eventCtx = resolveContext();
                if (eventCtx != null) {
                    EventLogger.log(eventCtx, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), resolveAdSource() + StringDecryptor.decrypt("", "") + displaySeconds);
                    AppLogger.getInstance().track(eventCtx, StringDecryptor.decrypt("", ""), resolveAdSource() + StringDecryptor.decrypt("", "") + displaySeconds);
                }
            }

            // 清理状态
            clearAdState();
            resetState();
            rewardEarned = false;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
        }

        @Override
        public void onAdLoadFailed(String errorMessage) {
            super.onAdLoadFailed(errorMessage);
            // The failure path resets everything first, which removes the listener, cancels any
            // timeout and drops activityRef.
            adVisible = false;

            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", "") + errorMessage);
            }

            resetState();

            // 上报加载失败
            AdReporter reporter = AdRegistry.INSTANCE.getReporter();
            // The splash navigation check sits inside the reporter check, so with no reporter
            // registered this callback does not advance the splash host.
            if (reporter != null) {
                reporter.reportLoad(
                        StringDecryptor.decrypt("", ""),
                        false,
                        () -> null
                );
                // 检查当前正在显示的 Activity
                String currentActivityName = CurrentActivity.getName();
                if (DebugSettings.isDebug()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + currentActivityName);
                }

                // 当前不是 Splash 页面时，让 Splash 继续跳转
                if (!TextUtils.equals(currentActivityName, SplashInActivity.class.getSimpleName())) {
                    if (DebugSettings.isDebug()) {
                        Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    }
                    Activity topActivity = ActivityStack.getInstance().find(SplashInActivity.class);
                    if (topActivity instanceof SplashHost) {
                        ((SplashHost) topActivity).goNext();
                    }
                }
            }

            // 发送广播通知
            if (ActivityStack.getInstance().isBackground() && appContextRef != null && appContextRef.get() != null) {
                Broadcaster.getInstance(appContextRef.get())
                    .send(new Intent(StringDecryptor.decrypt("", "")));
            }

            // resetState leaves appContextRef intact, so the stored context is tried first, then
            // TopActivity, then the application context from MyApp.
            Context context = appContextRef != null && appContextRef.get() != null
                    ? appContextRef.get() : null;
            if (context == null) context = TopActivity.get();
            if (context == null) context = MyApp.getAppContext();
            preloadAd(context);
            clearAdState();
        }

        @Override
        public void onAdLoaded(Context context) {
            // After reporting success, a splash host that is not the current screen is told
            // through onSplashAdLoaded rather than goNext.
            super.onAdLoaded(context);

            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", ""));
            }

            // 上报加载成功
            AdReporter reporter = AdRegistry.INSTANCE.getReporter();
            if (reporter != null) {
                reporter.reportLoad(
                        StringDecryptor.decrypt("", ""),
                        true,
                        () -> null
                );

                String currentActivityName = CurrentActivity.getName();
                if (DebugSettings.isDebug()) {
                    Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + currentActivityName);
                }

                if (!TextUtils.equals(currentActivityName, SplashInActivity.class.getSimpleName())) {
                    if (DebugSettings.isDebug()) {
                        Log.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
                    }
                    Activity topActivity = ActivityStack.getInstance().find(SplashInActivity.class);
                    if (topActivity instanceof SplashHost) {
                        ((SplashHost) topActivity).onSplashAdLoaded();
                    }
                }
            }

            // The next ad is preloaded with the context the load callback supplied.
            preloadAd(context);
        }

        @Override
        public void onAdShowResult(boolean isVip) {
            super.onAdShowResult(isVip);
            // 情况1：成功
            if (isVip) {
                // A true flag sets both adLoaded and rewardEarned. onAdDismissed later reads
                // rewardEarned to decide whether to log the display duration.
                adLoaded = true;
                rewardEarned = true;
                if (DebugSettings.isLogEnabled()) {
                    logMessage(StringDecryptor.decrypt("", ""));
                }
            } else {
                if (DebugSettings.isLogEnabled()) {
                    logMessage(StringDecryptor.decrypt("", ""));
                }
                rewardEarned = false;
            }

            // 上报展示结果
            AdReporter reporter = AdRegistry.INSTANCE.getReporter();
            if (reporter != null) {
                reporter.reportShow(
                        StringDecryptor.decrypt("", ""),
                        isVip,
                        () -> null
                );
            }

            // Any earlier timeout task is cancelled here, so at most one task exists after this
            // callback.
            clearAdState();

            if (isVip) {
                // Context falls back from the stored application context to TopActivity to MyApp
                // before marking the splash ad as shown.
                Context context = appContextRef != null && appContextRef.get() != null ? appContextRef.get() : TopActivity.get();
                if (context == null) context = MyApp.getAppContext();
                SplashPrefs.markShown(context);

                boolean appOnTop = isSplashActivityOnTop();
                if (appOnTop) {
                    // The start time is recorded only when the bound activity is the splash
                    // screen; otherwise lastShowTime keeps its earlier value.
                    lastShowTime = SystemClock.elapsedRealtime();
                    EventLogger.log(context, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), resolveAdSource());
                    AppLogger.getInstance().track(context, StringDecryptor.decrypt("", ""), resolveAdSource());
                    // 先取 TopActivity，取不到再取 ActivityStack 的栈顶
                    Activity activity = TopActivity.get();
                    if (activity == null) {
                        Activity fallbackActivity = ActivityStack.getInstance().getTop();
                        if (fallbackActivity != null) {
                            if (DebugSettings.isLogEnabled()) {
                                logMessage(StringDecryptor.decrypt("", "") + fallbackActivity.getClass().getSimpleName());
                            }
                            activity = fallbackActivity;
                        }
                    } else {
                        if (DebugSettings.isLogEnabled()) {
                            logMessage(StringDecryptor.decrypt("", "") + activity.getClass().getSimpleName());
                        }
                    }

                    // The timeout starts only on an activity that ActivityChecker reports as
                    // active. If it fires before clearAdState cancels it, recordAdEvent runs.
                    if (activity != null && ActivityChecker.isActive(activity)) {
                        if (DebugSettings.isLogEnabled()) {
                            logMessage(StringDecryptor.decrypt("", "") + activity.getClass().getSimpleName());
                        }
                        timeoutTask = new TimeoutTask(this::recordAdEvent);
                        timeoutTask.start(activity);
                    } else {
                        if (DebugSettings.isLogEnabled()) {
                            logMessage(StringDecryptor.decrypt("", ""));
                        }
                    }
                }
            }
        }

        /**
         * 记录广告事件
         */
        private void recordAdEvent() {
            // Event logging is skipped when no context can be resolved.
            Context ctx = resolveContext();
            if (ctx != null) {
                EventLogger.log(ctx, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), resolveAdSource());
                AppLogger.getInstance().track(ctx, StringDecryptor.decrypt("", ""), resolveAdSource());
            }

            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", ""));
            }
        }

    };

    // endregion

    // region 私有方法 - 广告源解析

    /**
     * 解析广告缓存来源
     * <p>
     * 通过 ResponseInfo 判断广告来源
     *
     * @return 广告来源标识
     */
    private String resolveAdSource() {
        // Without a held ad, the last cached source is returned, or a fixed default when nothing
        // is cached.
        InterstitialAd ad = getInterstitialAd();
        if (ad == null) {
            return !TextUtils.isEmpty(cachedAdSource) ? cachedAdSource : StringDecryptor.decrypt("", "");
        }

        // 通过 ResponseInfo 判断来源
        ResponseInfo responseInfo = ad.getResponseInfo();
        if (responseInfo != null) {
            // The lowercased response text is matched in order and the first branch that matches
            // wins. The third branch applies only when neither of its two markers appears.
            String responseString = responseInfo.a();
            if (!TextUtils.isEmpty(responseString)) {
                String infoLower = responseString.toLowerCase();
                if (DebugSettings.isDebug()) {
                    Log.e(logTag, StringDecryptor.decrypt("", "") + infoLower);
                }
                if (infoLower.contains(StringDecryptor.decrypt("", ""))) {
                    // Each branch caches its result so that later calls can reuse it after the ad
                    // is released, until clearAdState empties the cache.
                    cachedAdSource = StringDecryptor.decrypt("", "");
                    return StringDecryptor.decrypt("", "");
                } else if (infoLower.contains(StringDecryptor.decrypt("", ""))) {
                    cachedAdSource = StringDecryptor.decrypt("", "");
                    return StringDecryptor.decrypt("", "");
                } else if (!infoLower.contains(StringDecryptor.decrypt("", "")) && !infoLower.contains(StringDecryptor.decrypt("", ""))) {
                    cachedAdSource = StringDecryptor.decrypt("", "");
                    return StringDecryptor.decrypt("", "");
                } else {
                    cachedAdSource = StringDecryptor.decrypt("", "");
                    return StringDecryptor.decrypt("", "");
                }
            }
        }
        // A null ResponseInfo or an empty response string ends here with a fixed default.
        cachedAdSource = StringDecryptor.decrypt("", "");
        return StringDecryptor.decrypt("", "");
    }

    /**
     * 预加载广告
     *
     * @param context 当前 Context
     */
    private void preloadAd(Context context) {
        // Preloading is left entirely to AdPreloader.
        AdPreloader.preload(context);
    }

    /**
     * 清除广告状态（取消超时任务并清空缓存来源）
     */
    private void clearAdState() {
        // Cancelling and nulling the task keeps a dismissed or failed ad from later firing
        // recordAdEvent.
        if (timeoutTask != null) {
            if (DebugSettings.isLogEnabled()) {
                logMessage(StringDecryptor.decrypt("", ""));
            }
            timeoutTask.cancel();
            timeoutTask = null;
        }
        cachedAdSource = "";
    }

    /**
     * 解析 Context（优先级：应用 Context > 弱引用 > TopActivity）
     */
    private Context resolveContext() {
        // 使用应用 Context
        Context appContext = MyApp.getAppContext();
        // The application context comes first, then the stored weak reference, then the current
        // top activity, which may be null.
        if (appContext != null) {
            return appContext;
        }
        // 兜底：使用弱引用中的 Context
        if (appContextRef != null && appContextRef.get() != null) {
            return appContextRef.get();
        }
        // 再兜底：使用 TopActivity
        return TopActivity.get();
    }

    /**
     * 检查绑定的 Activity 是否是 SplashInActivity
     *
     * @return true-是；false-不是
     */
    private boolean isSplashActivityOnTop() {
        // This returns true only while the bound activity is still alive and is a
        // SplashInActivity. onAdDismissed calls it before resetState for that reason.
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            if (DebugSettings.isDebug()) {
                logMessage(StringDecryptor.decrypt("", "") + activity.getClass().getSimpleName());
            }
            return activity instanceof SplashInActivity;
        }
        return false;
    }

    //endregion
}
