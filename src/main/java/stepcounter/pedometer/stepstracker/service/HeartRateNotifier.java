/*
 * Schedules and posts two heart-rate reminders: a measure reminder that shows today's distance,
 * and an evening sleep reminder. scheduleMessage queues a what=2 message on a main-looper handler.
 * handleMessage then checks the sleepKey flag and BpHrCardUtils.isHrChecked before asking
 * ScheduleUtils.scheduleAlarm for the delay until the next 21:00. Both show methods build their
 * text with buildMessageText, wrap it in a SplashInActivity pending intent with request code 18,
 * and post through NotificationScheduler under ids 13 and 14. Each then stores a shown flag in
 * preferences and reports its source through AdsInitializer. The flag that showSleepNotification
 * writes under sleepKey is what stops further 21:00 scheduling.
 */
package stepcounter.pedometer.stepstracker.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;

import java.util.Calendar;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;

import unnamed.AdsInitializer;
import unnamed.CommonUtils3;
import unnamed.CountdownHandler;
import unnamed.ErrorFactory;
import unnamed.HostActivity;
import unnamed.LabelFormatter;
import unnamed.LocaleHelper;
import unnamed.MessageHandlerCallback;
import unnamed.ObjectEquality;
import unnamed.ScheduleUtils;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.VariantUtils;

public final class HeartRateNotifier
        implements MessageHandlerCallback {
    static {
        StringResolver.i("", "");
    }

    public static final String measureKey = StringResolver.i("", "");
    public static final String sleepKey = StringResolver.i("", "");
    /** The stored "measure notification shown" flag (measureKey) as the step service reads it. */
    public static final String KEY_DONE = measureKey;
    public static final AdsInitializer adsInitializer = new AdsInitializer();
    /**
     * Bound to the main looper, so what=2 requests are handled on the main thread whatever thread
     * the caller is on.
     */
    public final CountdownHandler handler;
    public Boolean done;
    /**
     * Caches the sleepKey preference read in handleMessage. Only TRUE skips the next read, so a
     * cached FALSE is checked again on the next message.
     */
    public Boolean firstReminderNotified;
    /**
     * -1 means unset. buildMessageText uses its middle text only when this is 0 or more.
     */
    public int pendingHour;
    public int lastSteps;
    public int lastHour;
    public int lastHourSteps;

    public HeartRateNotifier() {
        this.pendingHour = -1;
        this.lastSteps = -1;
        this.lastHour = -1;
        this.lastHourSteps = -1;
        this.handler = new CountdownHandler(this, Looper.getMainLooper());
    }

    /**
     * Removes the notification posted under id 13, the id showNotification passes to
     * showRemoteNotification.
     */
    public static final void cancelNotification(HostActivity activity) {
        adsInitializer.getClass();
        // 获取 NotificationManager 服务
        Object systemService = activity.getSystemService(StringResolver.i("", ""));
        systemService.getClass();
        ((NotificationManager) systemService).cancel(13);
    }

    /**
     * Request code 18 combined with 201326592 (FLAG_IMMUTABLE plus FLAG_UPDATE_CURRENT) means each
     * call updates one shared pending intent. str2 is attached only when it is non-empty, so the
     * sleep path attaches none.
     */
    public static PendingIntent buildPendingIntent(Context context, String str, int source, String str2) {
        Intent intent = new Intent(context, SplashInActivity.class);
        intent.putExtra(StringResolver.i("", ""), StringResolver.i("", ""));
        intent.setAction(StringResolver.i("", ""));
        intent.putExtra(StringResolver.i("", ""), true);
        intent.putExtra(StringResolver.i("", ""), source);
        intent.putExtra(StringResolver.i("", ""), str);
        if (str2 != null && str2.length() != 0) {
            intent.putExtra(StringResolver.i("", ""), str2);
        }
        intent.setPackage(StringResolver.i("", ""));
        // FLAG_ACTIVITY_NEW_TASK, which an activity start from the application context requires.
        intent.addFlags(268435456);
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        PendingIntent intent2 =
                PendingIntent.getActivity(context, 18, intent, 201326592);
        intent2.getClass();
        return intent2;
    }

    /**
     * The title is the tracker_heart_name string, str is that title with two pieces appended, and
     * subText is the line the caller passes in. The action label comes from resource id
     * 2131887009. The reminder is posted under id 13, and the second scheduler call uses id 14.
     */
    public static void showNotification(Context context, PendingIntent intent, int icon, String subText) {
        Resources resources = context.getResources();
        String title = resources.getString(R.string.tracker_heart_name);
        title.getClass();

        // 构造 title，拼接标题
        String str = CommonUtils3.appendAndGet("", "", new StringBuilder().append((Object) title));
        NotificationScheduler scheduler = NotificationScheduler.INSTANCE;

        // 获取按钮文本
        String result = resources.getString(2131887009);
        result.getClass();
        scheduler.getClass();
        // 创建通知
        NotificationScheduler.showRemoteNotification(context, intent, icon, title, str, subText, result, 13, StringResolver.i("", ""));
        NotificationScheduler.showNotification(14, context, StringResolver.i("", ""));
    }

    // 处理接收到的消息
    @Override
    public final void handleMessage(Message message) {
        // what 1 starts HeartRateProcessMsg.processMsg in a main-dispatcher coroutine. what 2
        // needs an Integer request code in obj and a set app context, and is dropped otherwise.
        // Other values are ignored.
        if (message != null) {
            int what = message.what;
            if (1 == what) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> HeartRateProcessMsg.processMsg(this, continuation));
            } else if (2 == what) {
                Context context = MyApp.appContext;
                if (context != null) {
                    Object obj = message.obj;
                    Integer cacheResult = obj instanceof Integer ? (Integer) obj : null;
                    if (cacheResult != null) {
                        boolean sleepReminderCache;
                        int intValue = cacheResult.intValue();
                        // Once the sleep reminder has been shown, this returns before any
                        // scheduling. A cached TRUE skips the preference read.
                        if (ObjectEquality.areEqual(this.firstReminderNotified, Boolean.TRUE)) {
                            sleepReminderCache = true;
                        } else {
                            sleepReminderCache = StepUtils.boolPref(context, null, sleepKey, false);
                            this.firstReminderNotified = sleepReminderCache;
                        }
                        if (sleepReminderCache) {
                            boolean featureFlag = StepUtils.widgetsFeatureFlag;
                            return;
                        }
                        // If BpHrCardUtils reports the heart rate as already checked, this round
                        // returns without scheduling as well.
                        boolean z2 = BpHrCardUtils.isHrChecked(context);
                        if (z2) {
                            boolean featureFlag = StepUtils.widgetsFeatureFlag;
                            return;
                        }
                        // 下一个 21:00
                        Calendar calendar2 = Calendar.getInstance();
                        Calendar calendar3 = Calendar.getInstance();
                        calendar3.setTimeInMillis(System.currentTimeMillis());
                        calendar3.set(11, 21);
                        calendar3.set(12, 0);
                        calendar3.set(13, 0);
                        calendar3.set(14, 0);
                        // Because the test is <=, exactly 21:00:00.000 also rolls over to the next
                        // day. Example: at 20:00 the delay is 3,600,000 ms. At 22:30 the target
                        // becomes tomorrow at 21:00, and the delay is 22.5 h, which is 81,000,000
                        // ms.
                        if (calendar3.getTimeInMillis() <= calendar2.getTimeInMillis()) {
                            calendar3.add(6, 1);
                        }
                        long timeInMillis = calendar3.getTimeInMillis() - calendar2.getTimeInMillis();
                        boolean featureFlag = StepUtils.widgetsFeatureFlag;
                        // Passes the delay from now, not the clock time of the target.
                        ScheduleUtils.scheduleAlarm(intValue, timeInMillis, context);
                    }
                }
            }
        }
    }

    /**
     * Only i == 1 adds pieces after the variant prefix. For that mode, flag picks one piece, and
     * then bundle4pair, else pendingHour >= 0, else a default picks the last piece. The sleep path
     * passes 2 and so gets the prefix alone.
     */
    public final String buildMessageText(Context context, boolean flag, boolean bundle4pair, int i) {
        StringBuilder builder = new StringBuilder();
        if (VariantUtils.isVariantEnabled(context)) {
            builder.append(StringResolver.i("", ""));
        } else {
            builder.append(StringResolver.i("", ""));
        }
        if (i == 1) {
            builder.append(StringResolver.i("", ""));
            if (flag) {
                builder.append(StringResolver.i("", ""));
            } else {
                builder.append(StringResolver.i("", ""));
            }
            builder.append(StringResolver.i("", ""));
            if (bundle4pair) {
                builder.append(StringResolver.i("", ""));
            } else if (pendingHour >= 0) {
                builder.append(StringResolver.i("", ""));
            } else {
                builder.append(StringResolver.i("", ""));
            }
        }
        String sb = builder.toString();
        return sb;
    }

    // 调度消息的发送
    public final void scheduleMessage(int requestCode) {
        // Removes any what=2 message still waiting before queueing, so only the newest request
        // code in a burst is handled.
        this.handler.removeMessages(2);
        Message.obtain(this.handler, 2, Integer.valueOf(requestCode)).sendToTarget();
    }

    /**
     * Returns early if MyApp.appContext is not set, and applies the locale before any resource
     * lookup. The distance goes through LabelFormatter.roundTo with 2. When StepUtils.getUnitType
     * is 0, it is labelled with the lowercased common_mi string. Any other unit type scales it by
     * 0.62137 and takes the label from LocaleHelper.getFontScaleName.
     */
    public final void showMeasureNotification() {
        Context context = MyApp.appContext;
        if (context == null) {
            return;
        }
        LocaleHelper.applyLocale(context, true);
        Resources resources = context.getResources();
        float distance = LabelFormatter.roundTo(
                StepUtils.distance,
                2);
        String unitString = context.getString(R.string.common_mi);
        unitString.getClass();
        Locale defaultLocale = Locale.getDefault();
        defaultLocale.getClass();
        String unitLower = unitString.toLowerCase(defaultLocale);
        unitLower.getClass();
        if (StepUtils.getUnitType(context) != 0) {
            float fOneDecimal = LabelFormatter.roundTo(
                    (float) StepUtils.distance * 0.62137F, 2);
            distance = fOneDecimal;
            String unitNameByCurrentLocale = LocaleHelper.getFontScaleName(context, fOneDecimal);
            unitNameByCurrentLocale.getClass();
            Locale localeCurrent = Locale.getDefault();
            localeCurrent.getClass();
            String str2 = unitNameByCurrentLocale.toLowerCase(localeCurrent);
            str2.getClass();
            unitLower = str2;
        }
        String ad = LabelFormatter.formatDecimal(context,
                distance,
                2,
                false);
        // The formatted number and the unit label, joined by a space, fill the placeholder of
        // pedo_text_km_tips_notice. This string becomes the notification's sub text.
        String sText = resources.getString(R.string.pedo_text_km_tips_notice, ErrorFactory.concat(ad, " ", unitLower));
        sText.getClass();
        // isHrChecked picks the flag-dependent piece in both texts. The bundle4pair=false text is
        // the intent's main message and the true one is its extra, and all three reports use
        // source 1.
        boolean z3 = BpHrCardUtils.isHrChecked(context);
        // 构建消息文本
        String sText2 = buildMessageText(
                context,
                z3,
                false,
                1);
        String msg = buildMessageText(
                context,
                z3,
                true,
                1);
        PendingIntent intent = buildPendingIntent(
                context,
                sText2,
                1,
                msg);
        showNotification(context, intent, R.drawable.ic_measure_step, sText);
        String str = measureKey;
        // Marks the measure reminder as shown under measureKey, the same key exposed as KEY_DONE.
        StepUtils.boolPref(context, true, str, false);
        adsInitializer.getClass();
        AdsInitializer.reportEvent(context, 1, false);
        AdsInitializer.reportEventWithValue(context, sText2, 1, false);
        AdsInitializer.reportEventWithValue(context, msg, 1, false);
    }

    // 显示睡眠通知
    public final void showSleepNotification(Context context) {
        // Throws NullPointerException at once if context is null.
        context.getClass();
        LocaleHelper.applyLocale(
                context,
                true);
        // Mode 2 yields only the variant prefix, so no flags are needed here. The notification's
        // sub text is pedo_noti_night_hr_text.
        String str1 = buildMessageText(context, false, false, 2);
        PendingIntent intent = buildPendingIntent(
                context,
                str1,
                2,
                null);
        String title = context.getResources().getString(R.string.pedo_noti_night_hr_text);
        title.getClass();
        showNotification(
                context,
                intent,
                R.drawable.ic_measure_sleep,
                title);
        String str = sleepKey;
        // While this flag stays set, later what=2 messages return before scheduling another 21:00
        // alarm.
        StepUtils.boolPref(context, true, str, false);
        adsInitializer.getClass();
        AdsInitializer.reportEvent(context, 2, false);
        AdsInitializer.reportEventWithValue(context, str1, 2, false);
    }
}
