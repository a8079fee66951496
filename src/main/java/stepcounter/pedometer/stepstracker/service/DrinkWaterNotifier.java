/*
 * Schedules and posts two daily hydration reminders, a morning one and an afternoon one, and
 * builds the launch intent and report text that each one carries. A scheduling request goes
 * through scheduleMessage, which queues a what=3 message on a handler bound to the main looper.
 * handleMessage turns that message into scheduleReminder, which works out the delay to the next
 * 14:30 and passes it to ScheduleUtils.scheduleAlarm. Preference flags link the steps:
 * showAfternoonNotification stores true under teaReminderKey, and scheduleReminder stops
 * scheduling once it reads that flag. Both show methods go through buildMessageText,
 * buildPendingIntent and showNotification, so every reminder here uses request code 19 and
 * notification ids 15 and 16.
 */
package stepcounter.pedometer.stepstracker.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;

import unnamed.AppUtils4;
import unnamed.CommonUtils3;
import unnamed.CountdownHandler;
import unnamed.HostActivity;
import unnamed.LocaleHelper;
import unnamed.MessageHandlerCallback;
import unnamed.NotificationHelper3;
import unnamed.ObjectEquality;
import unnamed.ScheduleUtils;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.Utils;
import unnamed.VariantUtils;

public final class DrinkWaterNotifier implements MessageHandlerCallback {
    public static boolean initialized = false;
    public static final String logTag = StringResolver.i("", "");
    public static final String stepReminderKey = StringResolver.i("", "");
    public static final String teaReminderKey = StringResolver.i("", "");
    public static final AppUtils4 appUtils = new AppUtils4();
    /**
     * Bound to the main looper, so messages that scheduleMessage posts are handled on the main
     * thread whatever thread the caller is on.
     */
    public final CountdownHandler handler;
    /**
     * Caches the teaReminderKey preference. Only a TRUE value skips the preference read, so while
     * it is null or FALSE, scheduleReminder reads the preference again on every call.
     */
    public Boolean secondReminderReceived;
    public Boolean firstReminderNotified;
    /**
     * -1 means unset. buildMessageText picks its middle text only when this is 0 or more.
     */
    public int stepIndex;
    public int reminderIdOne;
    public int reminderIdTwo;
    public int reminderIdThree;

    public DrinkWaterNotifier() {
        this.stepIndex = -1;
        this.reminderIdOne = -1;
        this.reminderIdTwo = -1;
        this.reminderIdThree = -1;
        this.handler = new CountdownHandler(this, Looper.getMainLooper());
    }

    /**
     * Removes the notification posted under id 15, the id that showNotification passes to
     * showRemoteNotification. The system service is cast to NotificationManager, so the key
     * resolved for it must name that service.
     */
    public static final void cancelNotification(HostActivity activity) {
        appUtils.getClass();
        // 获取 NotificationManager 服务
        Object systemService = activity.getSystemService(StringResolver.i("", ""));
        systemService.getClass();
        ((NotificationManager) systemService).cancel(15);
    }

    /**
     * Builds the tap intent that opens SplashInActivity with the source (the callers pass 1 for
     * morning and 2 for afternoon) and the message text as extras. The second text is added only
     * when it is non-null and non-empty, so the afternoon call, which passes null, adds no second
     * text.
     */
    public static PendingIntent buildPendingIntent(
            Context context, String message, int source, String extraMessage) {
        Intent intent = new Intent(context, SplashInActivity.class);
        intent.putExtra(StringResolver.i("", ""), StringResolver.i("", ""));
        intent.setAction(StringResolver.i("", ""));
        intent.putExtra(StringResolver.i("", ""), true);
        intent.putExtra(StringResolver.i("", ""), source);
        intent.putExtra(StringResolver.i("", ""), message);
        if (extraMessage != null && extraMessage.length() != 0) {
            intent.putExtra(StringResolver.i("", ""), extraMessage);
        }
        intent.setPackage(StringResolver.i("", ""));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which an activity start from a non-activity
        // context such as MyApp.appContext requires.
        intent.addFlags(268435456);
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        // 201326592 is FLAG_IMMUTABLE plus FLAG_UPDATE_CURRENT. Because the request code is fixed
        // at 19, a later call replaces the extras of the earlier pending intent instead of adding
        // a second one.
        PendingIntent intent2 = PendingIntent.getActivity(
                context, 19, intent, 201326592);
        intent2.getClass();
        return intent2;
    }

    /**
     * Posts the reminder with the localized common_add label as its action text under id 15, then
     * makes the second NotificationScheduler call with id 16. The show methods fill str, str2 and
     * str3 with the title, the title with two appended pieces, and the tips.
     */
    public static void showNotification(
            Context context, PendingIntent intent, int icon, String str, String str2, String str3) {
        Resources resources = context.getResources();
        NotificationScheduler scheduler = NotificationScheduler.INSTANCE;
        String action = resources.getString(R.string.common_add);
        action.getClass();
        // 创建通知
        scheduler.getClass();
        NotificationScheduler.showRemoteNotification(context, intent, icon, str, str2, str3, action, 15, StringResolver.i("", ""));
        NotificationScheduler.showNotification(16, context, StringResolver.i("", ""));
    }

    @Override
    public final void handleMessage(Message message) {
        // what 1 and 2 start ProcessMsgKt.processMsg in a new main-dispatcher coroutine. what 3
        // must carry an Integer request code in obj, and it is dropped if obj is anything else or
        // if the app context is not yet set. Any other what value is ignored.
        if (message != null) {
            int what = message.what;
            if (1 == what || 2 == what) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, (scope, continuation) -> ProcessMsgKt.processMsg(this, continuation));
            } else if (3 == what) {
                Context context = MyApp.appContext;
                if (context != null) {
                    Object obj = message.obj;
                    Integer value = obj instanceof Integer ? (Integer) obj : null;
                    if (value != null) {
                        scheduleReminder(value.intValue(), context);
                    }
                }
            }
        }
    }

    /**
     * Only mode 1 adds anything beyond the variant-dependent prefix. Any other mode, such as the 2
     * from the afternoon reminder, returns the prefix alone and ignores flag and inBq. For mode 1
     * the text is the prefix, a fixed piece, a piece chosen by flag, a second fixed piece, and
     * then a piece chosen by inBq first, else by stepIndex >= 0, else a default.
     */
    public final String buildMessageText(Context context, boolean flag, boolean inBq, int mode) {
        StringBuilder builder = new StringBuilder();
        if (VariantUtils.isVariantEnabled(context)) {
            builder.append(StringResolver.i("", ""));
        } else {
            builder.append(StringResolver.i("", ""));
        }
        if (mode == 1) {
            builder.append(StringResolver.i("", ""));
            if (flag) {
                builder.append(StringResolver.i("", ""));
            } else {
                builder.append(StringResolver.i("", ""));
            }
            builder.append(StringResolver.i("", ""));
            if (inBq) {
                builder.append(StringResolver.i("", ""));
            } else if (stepIndex >= 0) {
                builder.append(StringResolver.i("", ""));
            } else {
                builder.append(StringResolver.i("", ""));
            }
        }
        String sb = builder.toString();
        return sb;
    }

    /**
     * Schedules the alarm for reqCode only while the afternoon reminder has not been shown
     * (teaReminderKey is false) and DrinkWaterUtils.isUnlockPending returns true. Otherwise it
     * returns without scheduling anything.
     */
    public final void scheduleReminder(int reqCode, Context context2) {
        boolean flag;
        // A FALSE result is cached too but read again on the next call, so the true value written
        // by showAfternoonNotification is still picked up later.
        if (ObjectEquality.areEqual(secondReminderReceived, Boolean.TRUE)) {
            flag = true;
        } else {
            flag = StepUtils.boolPref(context2, null, teaReminderKey, false);
            secondReminderReceived = flag;
        }
        if (flag) {
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        NotificationHelper3.helper.getClass();
        if (!DrinkWaterUtils.isUnlockPending(context2)) {
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        // 下一个 14:30
        Calendar calendar2 = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, and field 6 is
        // DAY_OF_YEAR.
        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTimeInMillis(System.currentTimeMillis());
        calendar3.set(11, 14);
        calendar3.set(12, 30);
        calendar3.set(13, 0);
        calendar3.set(14, 0);
        // Because the test is <=, a call at exactly 14:30:00.000 also moves the target to the next
        // day. Example: at 10:00 the delay is 4.5 h, which is 16,200,000 ms. At 15:00 the target
        // becomes tomorrow at 14:30, and the delay is 23.5 h, which is 84,600,000 ms.
        if (calendar3.getTimeInMillis() <= calendar2.getTimeInMillis()) {
            calendar3.add(6, 1);
        }
        long timeInMillis = calendar3.getTimeInMillis() - calendar2.getTimeInMillis();
        String text = Utils.appendLongWithKey(
                timeInMillis,
                "",
                "",
                new StringBuilder());
        Log.d(logTag, text);
        // Passes the delay from now in milliseconds, not the clock time of the target.
        ScheduleUtils.scheduleAlarm(reqCode, timeInMillis, context2);
    }

    /**
     * Removes any what=3 message still waiting before queueing the new one, so a burst of calls
     * schedules only the newest request code. The work runs later on the main looper, not within
     * the caller's call.
     */
    public final void scheduleMessage(int message) {
        this.handler.removeMessages(3);
        Message.obtain(this.handler, 3, Integer.valueOf(message)).sendToTarget();
    }

    /**
     * Does nothing until MyApp.appContext is set, and applies the locale before any text or
     * resource lookup. The text built with inBq false becomes the intent's main message and the
     * inBq variant becomes its extra. Both texts are reported through AppUtils4.sendMessage with
     * source 1.
     */
    public final void showMorningNotification() {
        Context context = MyApp.appContext;
        if (context == null) {
            return;
        }
        LocaleHelper.applyLocale(context, true);
        NotificationHelper3.helper.getClass();
        boolean unlockPending = DrinkWaterUtils.isUnlockPending(context);
        String content = buildMessageText(context, unlockPending, false, 1);
        String inBq = buildMessageText(context, unlockPending, true, 1);
        PendingIntent intent = buildPendingIntent(
                context, content, 1, inBq);
        String title = context.getResources().getString(R.string.pedo_notice_mor_title);
        title.getClass();
        String str1 = CommonUtils3.appendAndGet(
                "",
                "",
                CommonUtils3.newBuilderFrom(title));
        String tips = context.getResources().getString(R.string.pedo_notice_mor_tips);
        tips.getClass();
        showNotification(context, intent, R.drawable.ic_water_step, title, str1, tips);
        //这个参数，设置为true 即用户已经收到通知了
        String str = stepReminderKey;
        StepUtils.boolPref(context, true, str, false);
        appUtils.getClass();
        AppUtils4.sendNotification(context, 1, false);
        AppUtils4.sendMessage(context, content, 1, false);
        AppUtils4.sendMessage(context, inBq, 1, false);
    }

    /**
     * Unlike the morning path, this builds its text before applying the locale and uses mode 2, so
     * gtReminder does not change the text. Storing true under teaReminderKey is what makes later
     * scheduleReminder calls return without scheduling.
     */
    public final void  showAfternoonNotification(Context context, boolean gtReminder) {
        String content = buildMessageText(context, gtReminder, false, 2);
        PendingIntent intent = buildPendingIntent(context, content, 2, null);
        LocaleHelper.applyLocale(context, true);
        String title = context.getResources().getString(R.string.pedo_notice_aft_title);
        title.getClass();
        String str1 = CommonUtils3.appendAndGet(
                "",
                "",
                CommonUtils3.newBuilderFrom(title));
        String tips = context.getResources().getString(R.string.pedo_notice_aft_tips);
        tips.getClass();
        showNotification(context, intent, R.drawable.ic_water_afternoon_tea, title, str1, tips);
        String str = teaReminderKey;
        StepUtils.boolPref(context, true, str, false);
        appUtils.getClass();
        AppUtils4.sendNotification(context, 2, false);
        AppUtils4.sendMessage(context, content, 2, false);
    }
}
