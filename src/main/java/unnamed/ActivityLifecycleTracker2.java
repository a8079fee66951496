/*
 * Watches every activity's lifecycle to notice when the app comes back from the background and to
 * decide, on each resume, whether to open the welcome-back page, defer that choice on the main
 * screen, or do nothing, and then to run the weekly step-goal summary. onActivityStarted and
 * onActivityStopped keep startedCount; when it drops to zero outside a configuration change,
 * inBackground is set, and the next onActivityResumed consumes it along with several static
 * one-shot flags that other screens set before they leave and return. A true shouldShowAd means
 * the current resume launches nothing. While SplashInActivity.lifecycleTrackingPaused is set, the
 * destroy, pause, resume, start and stop callbacks return early. showWeeklySummary keeps a
 * per-week bitmask of marked days in a data store and logs a goal event once three days are
 * marked.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import ltd.inston.core.activity.NotificationActivity;
import ltd.inston.core.activity.PolicyActivity;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.activity.EvraNixLanguageActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.activity.UnlockWaterRibbonActivity;
import stepcounter.pedometer.stepstracker.activity.profileguilde.ProfileGuideActivity;
import stepcounter.pedometer.stepstracker.activity.weight.WeightAchievementDialogActivity;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.billing.NorthStartEventHelper$IapSubscriptionState;
import stepcounter.pedometer.stepstracker.billing.SubscriptionStateListener;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;
import stepcounter.pedometer.stepstracker.web.CommonWebActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetPermissionGuideTransparentActivity;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsListActivity;

public final class ActivityLifecycleTracker2 implements Application.ActivityLifecycleCallbacks {
    public int startedCount = 0; // 已启动的Activity数量
    /**
     * Compared against SystemClock.elapsedRealtime, so it measures time since boot, not wall-clock
     * time; the starting value of -1 lets the first 1000 ms throttle check in onActivityResumed
     * pass.
     */
    public long lastBackgroundTime = -1; // 上次启动欢迎回来页的时间
    /**
     * Set during a resume when a welcome-back launch or the deferred main-screen task takes over
     * the summary, and reset at the end of every onActivityResumed, so it only ever affects the
     * call that set it.
     */
    public boolean skipSummaryCheck = false; // 是否跳过周总结逻辑
    /**
     * Runs the deferred main-screen check; every post is preceded by
     * removeCallbacksAndMessages(null), so at most one such task waits at a time, and destroying
     * MainActivity cancels it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 静态变量，用于跟踪状态
    public static boolean skipMainResume = false;
    public static int lastDayIndex = -1;
    /**
     * Only set here, inside the deferred main-screen task, just before the welcome-back page is
     * opened.
     */
    public static boolean splashFinished = false;
    /**
     * Set in onActivityStopped when the last started activity stops; it is consumed by the first
     * ordinary resume, and cleared early by overlays such as sign-in, billing, Play Core dialogs,
     * ad activities and guide screens so that returning from them does not count as coming back to
     * the app.
     */
    public static boolean inBackground = false; // 是否在后台
    /**
     * Read in onActivityResumed: while true, nothing is launched. A genuine return from the
     * background resets it to false, and after that any one-shot flag or any overlay screen sets
     * it again.
     */
    public static boolean shouldShowAd = false;
    /**
     * Set when the main screen returns from the background with a loaded ad, and when the deferred
     * welcome-back check is queued for it.
     */
    public static boolean mainScreenPending = false; // 主界面是否正在等待显示
    /**
     * One-shot: onActivityResumed consumes it and suppresses the launch for that single resume.
     */
    public static boolean forceShowAd = false;

    public static boolean adLoading = false;

    // 恢复时消费一次的标志，置位时本次恢复不启动欢迎回来页
    public static boolean pendingPurchaseCheck = false;
    public static boolean pendingSyncCheck = false;
    public static boolean pendingRateCheck = false;
    public static boolean pendingWidgetCheck = false;
    public static boolean pendingPermissionCheck = false;
    public static boolean pendingBackupCheck = false;
    public static boolean pendingNotifyCheck = false;
    public static boolean pendingUpdateCheck = false;

    public static boolean isMainScreenPending() {
        return mainScreenPending;
    }

    // 当前Activity
    public static Activity currentActivity = null;

    static {
        StringResolver.decode("", "");
    }

    /** The full-screen activities of the ad SDKs (an ad shows over the app: no welcome-back ad for it). */
    public static final java.util.Set<String> excludedNames = new java.util.HashSet<>(java.util.Arrays.asList(
            "com.google.android.gms.ads.AdActivity",
            "com.google.android.gms.ads.OutOfContextTestingActivity",
            "com.facebook.ads.AudienceNetworkActivity",
            "com.inmobi.ads.rendering.InMobiAdActivity"));

    // 判断是否需要排除某些类型的Activity
    public static boolean isExcludedActivity(Activity activity) {
        // A null activity is never treated as excluded.
        if (activity == null) return false;
        // Matching is done on the runtime class name, so the ad SDK activity classes do not have
        // to be referenced as types here.
        String name = activity.getClass().getName();
        // An exact match against excludedNames is tried first, then substring checks against
        // several resolved name fragments; any single hit excludes the activity.
        return excludedNames.contains(name) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false) ||
                StringUtils.contains(name, StringResolver.decode("", ""), false);
    }

    // 检查Activity生命周期变化的回调方法

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // 更新当前Activity
        currentActivity = activity;

        // 如果是通知Activity，设置标志并标记不在后台
        if (activity instanceof NotificationActivity) {
            // An activity opened from a notification is a fresh entry, not a return from the
            // background, so the welcome-back launch is suppressed and the background flag is
            // cleared.
            shouldShowAd = true;
            inBackground = false;
        }

        if (activity instanceof BaseAdActivity) {
            DebugFlags.userUnlocked = true; // an activity runs: the user has unlocked the device
        }

        // Play Core 对话框 Activity 创建
        if (activity instanceof PlayCoreDialogWrapperActivity) {
            // Marks that a Play Core dialog is on screen.
            Rate.appDialogPresent = true;
            String eventName = StringResolver.decode("", "");
            String eventKey = StringResolver.decode("", "");
            StringBuilder builder = new StringBuilder();
            // The event suffix is built from Rate.sourceLabel followed by Rate.sourceSetting;
            // onActivityDestroyed builds the same suffix, so the open and close events carry
            // matching labels.
            CommonUtils3.appendConcat("", "", builder, Rate.sourceLabel);
            DialogHelper.logEventWithSuffix(
                    activity,
                    eventName,
                    eventKey,
                    builder.append(Rate.sourceSetting).toString()
            );
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // 清除当前Activity引用
        if (currentActivity == activity) {
            // Only cleared when the destroyed instance is still the current one, so a late destroy
            // of an older activity does not drop the reference to a newer one.
            currentActivity = null;
        }

        // 启动页活动时跳过逻辑
        if (SplashInActivity.lifecycleTrackingPaused) return;

        // 如果是主界面Activity，清空消息队列
        if (activity instanceof MainActivity) {
            // Cancels the deferred main-screen task, so it cannot fire after the main screen is
            // gone.
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (
                activity instanceof SignInHubActivity
                        || activity instanceof PlayCoreDialogWrapperActivity
                        || activity instanceof ProxyBillingActivity
                        || activity instanceof AppGuideActivity
                        || activity instanceof PolicyActivity
                        || activity instanceof WeightAchievementDialogActivity
        ) {
            // These screens end a sign-in, review, billing, guide, policy or achievement flow, so
            // pending analytics are flushed and the shared flags are reset when one of them
            // closes.
            Analytics.flush();
            AppUtils4.resetFlags();
        }

        // Play Core 对话框 Activity 销毁
        if (activity instanceof PlayCoreDialogWrapperActivity) {
            String eventName = StringResolver.decode("", "");
            String eventKey = StringResolver.decode("", "");
            StringBuilder builder = new StringBuilder();
            CommonUtils3.appendConcat("", "", builder, Rate.sourceLabel);
            DialogHelper.logEventWithSuffix(
                    activity,
                    eventName,
                    eventKey,
                    builder.append(Rate.sourceSetting).toString()
            );
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (SplashInActivity.lifecycleTrackingPaused) return;

        // 排除的Activity、Play Core对话框或billing Activity暂停时，标记不在后台
        if (isExcludedActivity(activity) ||
                activity instanceof PlayCoreDialogWrapperActivity ||
                activity instanceof ProxyBillingActivity) {
            // Ad, review-dialog and billing activities cover the app; while they pause, the app is
            // kept from counting as being in the background, so coming back from them does not
            // trigger a welcome-back page.
            inBackground = false;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (SplashInActivity.lifecycleTrackingPaused) return;

        // 更新当前Activity
        currentActivity = activity;

        // 检查是否是ManageAccountActivity并有待确认数据
        boolean hasTwoStepData = false;
        // A ManageAccountActivity that is waiting for a confirmation is treated like an overlay
        // below, so returning to it opens nothing.
        if (activity instanceof ManageAccountActivity) {
            ManageAccountActivity act = (ManageAccountActivity) activity;
            hasTwoStepData = act.getPendingConfirm();
        }

        // Breaking out of this block skips flag consumption and the launch decision but still
        // reaches the weekly summary check after it.
        checkAd:
        {
            // 从后台返回时，这些Activity直接跳过状态检查
            if (inBackground) {
                if (activity instanceof ProfileGuideActivity ||
                        activity instanceof SignInHubActivity ||
                        activity instanceof PlayCoreDialogWrapperActivity ||
                        activity instanceof ProxyBillingActivity ||
                        activity instanceof EvraNixLanguageActivity ||
                        activity instanceof AppGuideActivity ||
                        isExcludedActivity(activity) ||
                        hasTwoStepData) {
                    // For these screens inBackground is left set, so the first later resume of an
                    // ordinary screen still counts as the return from the background.
                    break checkAd;
                }
                // A real return from the background: clear the previous suppression so the
                // decision is made anew, and clear inBackground so the return is handled only
                // once.
                shouldShowAd = false;
                inBackground = false;
            }

            // 消费各种一次性标志
            if (pendingRateCheck) {
                // Each pending flag is consumed on whichever resume comes next, whether or not the
                // app was in the background; any one of them suppresses this launch.
                pendingRateCheck = false;
                shouldShowAd = true;
            }
            if (pendingWidgetCheck) {
                pendingWidgetCheck = false;
                shouldShowAd = true;
            }
            if (pendingPermissionCheck) {
                pendingPermissionCheck = false;
                shouldShowAd = true;
            }
            if (pendingBackupCheck) {
                pendingBackupCheck = false;
                shouldShowAd = true;
            }
            if (pendingNotifyCheck) {
                pendingNotifyCheck = false;
                shouldShowAd = true;
            }
            if (pendingUpdateCheck) {
                pendingUpdateCheck = false;
                shouldShowAd = true;
            }
            if (AppRatingState.pendingResumeCheck) {
                AppRatingState.pendingResumeCheck = false;
                shouldShowAd = true;
            }
            if (pendingPurchaseCheck) {
                pendingPurchaseCheck = false;
                shouldShowAd = true;
            }
            if (pendingSyncCheck) {
                pendingSyncCheck = false;
                shouldShowAd = true;
            }
            if ((activity instanceof WidgetsListActivity) &&
                    ((WidgetsListActivity) activity).isRewardLoading) {
                // The widget list is waiting for a reward ad, so that ad returning control must
                // not trigger a welcome-back page.
                shouldShowAd = true;
            }
            if ((activity instanceof WidgetsListActivity) &&
                    ((WidgetsListActivity) activity).isRefreshing) {
                // Unlike isRewardLoading and needsRestore, which are only read, isRefreshing is
                // cleared here so it suppresses only one resume.
                shouldShowAd = true;
                ((WidgetsListActivity) activity).clearRefreshing();
            }
            if ((activity instanceof WidgetsListActivity) &&
                    ((WidgetsListActivity) activity).needsRestore) {
                // the reward-ad unlock dialog is up again
                shouldShowAd = true;
            }
            if (forceShowAd) {
                shouldShowAd = true;
                forceShowAd = false;
            }

            if (shouldShowAd) {
                // shouldShowAd stays true after this, so later resumes also launch nothing until
                // the next return from the background resets it.
                adLoading = false;
            } else {
                // 检查是否是特殊Activity
                if (activity instanceof SplashInActivity ||
                        activity instanceof ProfileGuideActivity ||
                        activity instanceof SignInHubActivity ||
                        activity instanceof PlayCoreDialogWrapperActivity ||
                        activity instanceof ProxyBillingActivity ||
                        activity instanceof EvraNixLanguageActivity ||
                        activity instanceof AppGuideActivity ||
                        isExcludedActivity(activity) ||
                        activity instanceof PolicyActivity ||
                        activity instanceof CommonWebActivity ||
                        activity instanceof WidgetPermissionGuideTransparentActivity ||
                        hasTwoStepData ||
                        activity instanceof BackWelcomeActivity ||
                        activity instanceof UnlockWaterRibbonActivity ||
                        activity instanceof CameraScanActivity ||
                        activity instanceof WeightAchievementDialogActivity) {
                    // 特殊Activity不处理广告
                    if (activity instanceof ProfileGuideActivity ||
                            activity instanceof SignInHubActivity ||
                            activity instanceof PlayCoreDialogWrapperActivity ||
                            activity instanceof ProxyBillingActivity ||
                            activity instanceof EvraNixLanguageActivity ||
                            activity instanceof AppGuideActivity ||
                            isExcludedActivity(activity) ||
                            activity instanceof PolicyActivity ||
                            activity instanceof CommonWebActivity ||
                            activity instanceof WidgetPermissionGuideTransparentActivity ||
                            hasTwoStepData ||
                            activity instanceof BackWelcomeActivity ||
                                activity instanceof UnlockWaterRibbonActivity ||
                            activity instanceof CameraScanActivity ||
                            activity instanceof WeightAchievementDialogActivity) {
                        shouldShowAd = true;
                    }
                } else {
                    // 避免频繁触发广告逻辑
                    if (currentActivity != null && SystemClock.elapsedRealtime() - lastBackgroundTime >= 1000) {
                        Activity weeklySummary = currentActivity;
                        // With no ad available and none loaded there is nothing to show, so the
                        // launch is suppressed.
                        if (!AppOpenAdManager.getInstance().isAdAvailable(weeklySummary) &&
                                !AppOpenAdManager.getInstance().isLoaded) {
                            shouldShowAd = true;
                        } else {
                            // 广告已允许或准备就绪
                            if (weeklySummary instanceof MainActivity) {
                                MainActivity mainActivity = (MainActivity) weeklySummary;
                                // The main screen is busy, or an app-open ad is already on screen.
                                // Only pending work clears skipMainResume; either case suppresses
                                // the launch.
                                if (mainActivity.hasPendingWork() || AppOpenAdManager.getInstance().isShowingAd) {
                                    // 主界面有待处理工作或广告正在显示
                                    if (mainActivity.hasPendingWork()) {
                                        skipMainResume = false;
                                    }
                                    shouldShowAd = true;
                                } else {
                                    // 主界面等待显示
                                    mainScreenPending = true;
                                    // The summary moves into the deferred task, so the call at the
                                    // end of this method is skipped for this resume.
                                    skipSummaryCheck = true;
                                    mainHandler.removeCallbacksAndMessages(null);
                                    // once the main screen has settled: the welcome-back page, else the weekly summary
                                    mainHandler.postDelayed(() -> {
                                        boolean launched = false;
                                        // The state is checked again because the activity may have
                                        // finished, or an ad may have started, between the post
                                        // and the run.
                                        if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                                            if (mainActivity.hasPendingWork() || AppOpenAdManager.getInstance().isShowingAd) {
                                                shouldShowAd = true;
                                            } else {
                                                splashFinished = true;
                                                lastBackgroundTime = SystemClock.elapsedRealtime();
                                                launched = ConfigAdapter.openBackWelcome(mainActivity);
                                            }
                                        }
                                        // The weekly summary runs whenever the welcome-back page
                                        // was not opened, including when the main screen was
                                        // already finishing.
                                        if (!launched) {
                                            showWeeklySummary(mainActivity);
                                        }
                                    }, 0L);
                                }
                            } else {
                                // 其他Activity跳过周总结检查
                                skipSummaryCheck = true;
                                // Set before launching, so the resume of this same activity after
                                // the welcome-back page closes does not open it again.
                                shouldShowAd = true;
                                mainHandler.removeCallbacksAndMessages(null);

                                // Recording the launch time also arms the 1000 ms throttle.
                                lastBackgroundTime = SystemClock.elapsedRealtime();
                                // 启动欢迎回来页
                                ConfigAdapter.openBackWelcome(weeklySummary);
                            }
                        }
                    }
                    adLoading = false;
                }
            }
        }

        // 未跳过时执行周总结检查
        if (!skipSummaryCheck) {
            // Runs on every resume that was not handed to a welcome-back launch or to the deferred
            // main-screen task.
            showWeeklySummary(activity);
        }
        skipSummaryCheck = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (SplashInActivity.lifecycleTrackingPaused) return;
        // Counted for every activity, excluded ones included, so it stays balanced with the
        // decrement in onActivityStopped.
        startedCount++;

        // 如果是Sign-in、Play Core对话框或billing Activity，标记不在后台
        if (activity instanceof SignInHubActivity ||
                activity instanceof PlayCoreDialogWrapperActivity ||
                activity instanceof ProxyBillingActivity) {
            inBackground = false;
        }

        // 如果在后台并且是主界面Activity，标记等待显示
        if (inBackground && (activity instanceof MainActivity)) {
            // The main screen is coming back from the background. It is only marked pending when
            // ads are not removed for the user and an app-open ad is already loaded.
            AppOpenAdManager adController = AppOpenAdManager.getInstance();
            MainActivity mainActivity = (MainActivity) activity;
            // users who removed the ads get none
            boolean showAd = !DebugFlags.isRemoveAds(mainActivity) && adController.isLoaded;
            if (showAd) {
                // Busy or already showing an ad: return without marking the main screen pending.
                if (mainActivity.hasPendingWork() || adController.isShowingAd) {
                    // 主界面有待处理工作或广告正在显示
                    return;
                }
                mainScreenPending = true;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (SplashInActivity.lifecycleTrackingPaused) return;
        // For example, A starts (1), B starts (2), A stops (1), B stops (0): the app counts as
        // being in the background unless B is only being recreated.
        startedCount--;

        // 如果所有Activity都停止且不是因为配置更改，标记进入后台
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
        }

        // 如果是引导页相关Activity，标记不在后台
        if (activity instanceof AppGuideActivity ||
                activity instanceof ProfileGuideActivity ||
                activity instanceof EvraNixLanguageActivity) {
            // Guide and language screens hand over to other screens as part of onboarding, so
            // leaving them is not a background exit; pending analytics are flushed and the shared
            // flags reset.
            inBackground = false;
            Analytics.flush();
            AppUtils4.resetFlags();
        }

        // 如果是排除的Activity，标记不在后台
        if (isExcludedActivity(activity)) {
            inBackground = false;
            SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public static void showWeeklySummary(Activity activity) {
        // CommonUtils2.adsDisabled acts as a one-shot gate: it is cleared on entry, so the body
        // runs once each time other code sets it.
        if (CommonUtils2.adsDisabled) {
            CommonUtils2.adsDisabled = false; // 重置标志

            if (activity != null) {
                CommonUtils2.getFirstDayOfWeek(activity);
                BaseDataStore sharedPreferences = DebugFlags.getStore(activity);

                // 获取一周的第一天
                int firstDay = CommonUtils2.getFirstDayOfWeek(activity);
                // A first day of -1 means no week start is known, and the bitmask update is
                // skipped.
                if (firstDay != -1) {
                    boolean isAllowed = CommonUtils2.isAdAllowed(activity);

                    if (isAllowed) {
                        // 当前时间和周开始时间
                        Calendar now = Calendar.getInstance();
                        Date nowDate = now.getTime();
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(nowDate);

                        // 计算本周的开始日期
                        int currentDayOfWeek = startCal.get(Calendar.DAY_OF_WEEK);
                        // The number of days since the start of the week. With Monday (2) as the
                        // first day, Wednesday (4) gives (4-2+7)%7 = 2 and Sunday (1) gives
                        // (1-2+7)%7 = 6; startCal then moves back that many days.
                        int offset = (currentDayOfWeek - firstDay + 7) % 7;
                        startCal.add(Calendar.DAY_OF_YEAR, -offset);

                        // 格式化周开始时间
                        String formattedStartDate = String.valueOf(DateUtils.formatDate(startCal.getTimeInMillis()));

                        // 获取存储的周总结信息
                        String summary = (String) sharedPreferences.readData(activity, StringResolver.decode("", ""), "");
                        // The stored record is split into at most 6 parts; fewer than 3 parts is
                        // treated as if nothing were stored.
                        List<String> summaryParts = StringUtils.splitWithLimit(summary, new String[]{StringResolver.decode("", "")}, 0, 6);

                        // 解析存储的各个部分
                        String storedStartDate = summaryParts.size() >= 3 ? summaryParts.get(0) : "";
                        boolean storedWeeklyAchieved = summaryParts.size() >= 3 && Intrinsics.areEqual(summaryParts.get(1), StringResolver.decode("", ""));
                        int storedBinaryCode = 0;
                        if (summaryParts.size() >= 3) {
                            try {
                                // The third part holds the day bits as a base-2 string; a
                                // malformed value falls back to 0.
                                storedBinaryCode = Integer.parseInt(summaryParts.get(2), 2);
                            } catch (NumberFormatException e) {
                                storedBinaryCode = 0;
                            }
                        }

                        // 日期相同时才沿用已存储的数据
                        boolean sameWeek = Intrinsics.areEqual(storedStartDate, formattedStartDate);
                        // A stored week start that differs from this week's drops both the stored
                        // bits and the achieved flag, so each week starts empty.
                        int binaryCode = sameWeek ? storedBinaryCode : 0;
                        boolean weeklyAchieved = sameWeek && storedWeeklyAchieved;

                        // 计算新的周状态
                        binaryCode |= 1 << (6 - offset); // 更新当天的达标状态
                        // The number of marked days. For example, bits 1100100 give 3, which is a
                        // milestone unless the week was already achieved.
                        int Achieve = Integer.bitCount(binaryCode); // 计算累计打卡天数
                        // Becomes true only on the first visit in a week that reaches 3 marked
                        // days; the achieved status saved below stops it from firing again that
                        // week.
                        boolean isMilestone = (Achieve >= 3) && !weeklyAchieved;

                        // 构造新状态字符串
                        String statusFirst = "";
                        String statusSecond;
                        if (isMilestone) {
                            statusSecond = "";
                        } else if (weeklyAchieved) {
                            statusSecond = "";
                        } else {
                            statusFirst = "";
                            statusSecond = "UraakTo2";
                        }
                        String newStatusString = StringResolver.decode(statusFirst, statusSecond);
                        // 将二进制位转成数字串
                        String newCode = String.format(Locale.ENGLISH,StringResolver.decode("", ""),
                              new Object[] { Integer.parseInt(Integer.toBinaryString(binaryCode))});
                        // 最终构造新的周总结数据
                        StringBuilder builder = CommonUtils3.newBuilderFrom(formattedStartDate);
                        CommonUtils3.appendPart("", "", builder, newStatusString);
                        String updatedSummary = CommonUtils3.appendWithSuffix("", "", builder, newCode);

                        // 保存更新的周总结数据
                        sharedPreferences.saveDataWithCommit(activity, StringResolver.decode("", ""), updatedSummary, false);

                        // 记录周目标事件
                        if (isMilestone) {
                            DialogHelper.logEventWithSuffix(activity, StringResolver.decode("", ""), StringResolver.decode("", ""), CommonUtils2.buildEventKey(activity, false));
                        }

                        // 判断本周是否已确认过，避免重复显示
                        int targetCheck = DebugFlags.intSetting(0, activity,  null, StringResolver.decode("", ""));
                        boolean confirmReceived;
                        if (!sameWeek) {
                            DebugFlags.intSetting(0, activity, 0, StringResolver.decode("", ""));
                            confirmReceived = false;
                        } else {
                            confirmReceived = targetCheck != 0;
                        }
                        // 如果是达标状态并且没有收到确认，显示完成通知
                        if ((Achieve >= 3) && !confirmReceived) {
                            // 计算本周的开始与结束时间
                            long startTime = DateUtils.toMillis(startCal);
                            long endTime = DateUtils.toMillis(now);
                            ArrayList<StepInfo> stepInfos = StepHistoryManager.getAll();
                            int goalSteps = DebugFlags.getGoal(activity);
                            int adjustedSteps = 0;
                            for (StepInfo step : stepInfos) {
                                long date = step.mDate;
                                if ((startTime <= date) && (date <= endTime) && (step.getStepsTotal() >= goalSteps)) {
                                    adjustedSteps++;
                                }
                                // The loop stops at the first record dated before the week start,
                                // so the count covers the whole week only when
                                // StepHistoryManager.getAll returns records newest first.
                                if (step.mDate < startTime) {
                                    break;
                                }
                            }
                            // 根据订阅状态继续处理
                            String weekStartStr = StringResolver.decode("", "");
                            String weekEndStr = StringResolver.decode("", "");
                            String adjustedStepsStr = String.valueOf(adjustedSteps);
                            String confirmKey = StringResolver.decode("", "");
                            // the weekly goal event, with the subscription state; then the week counts as reported
                            SubscriptionCheck action = state -> {
                                DialogHelper.logEventWithSuffix(activity, weekStartStr, weekEndStr,
                                        adjustedStepsStr + "_" + state.name().toLowerCase(Locale.ENGLISH));
                                DebugFlags.intSetting(0, activity, 1, confirmKey);
                            };
                            if (!DebugFlags.isRemoveAds(activity)) {
                                // Users with ads still enabled are logged as not subscribed
                                // without asking billing; the others have their state queried from
                                // BillingManager, and the SubscriptionStateListener receives the
                                // action.
                                action.invoke(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED);
                            } else {
                                BillingManager.getInstance().querySubscriptionState(activity.getApplicationContext(),
                                        new SubscriptionStateListener(action, activity));
                            }
                        }
                    }
                }
            }

            // 更新周总结状态
            CommonUtils2.updateWeeklyGoalState(activity, StepHistoryManager.getAll());

            if (activity != null) {
                // A stored value of 1 records one unique-visit event and is then reset to 0, so
                // the event fires once for each time the value is set.
                if (DebugFlags.intSetting(-1, activity, null, StringResolver.decode("", "")) == 1) {
                    CommonUtils4.trackUniqueVisit(activity,StringResolver.decode("", ""), CommonUtils4.joinNonEmpty(new String[]{StringResolver.decode("", ""),CommonUtils2.buildEventKey(activity, false)}),"",StringResolver.decode("", ""));
                    DebugFlags.intSetting(-1, activity, 0, StringResolver.decode("", ""));
                }
            }
        }
    }
}
