/*
 * Decides whether to post the reminder notifications and builds them. dispatch sends reminder
 * types 38 and 39 through a chain of checks: a one-time preference flag, profiling, the
 * once-per-day check, a card config entry, a permission and a feature flag. The first check that
 * fails hands the type to the helper's scheduleMessage. Type 40 goes to the deal-notification
 * plan. showRemoteNotification builds a notification from three custom layouts and, only if the
 * post succeeds, stores today's day under lastShownKey; dispatch reads that day back through
 * isShownToday and defers when it matches.
 */
package stepcounter.pedometer.stepstracker.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.widget.RemoteViews;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.common.ConstantType;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;

import unnamed.PermissionChecker;
import unnamed.FeatureGate;
import unnamed.ObjectEquality;
import unnamed.MetadataDecoder;
import unnamed.StepUtils;
import unnamed.CloseableUtils;
import unnamed.NotificationHelper3;
import unnamed.ActivityHelper;
import unnamed.ConfigAdapter;
import unnamed.StringResolver;
import unnamed.AppHelper3;
import unnamed.RemoteViewsBinder;
import unnamed.NotificationBuilder;
import stepcounter.pedometer.stepstracker.service.FoodScanNotificationHelper;

public final class NotificationScheduler {

  /**
   * Setting key that holds the ActivityHelper.currentDay() value of the last notification posted
   * by showRemoteNotification; isShownToday compares against it.
   */
  public static final String lastShownKey;

  public static final String channelId;

  /**
   * Setting key that RecallNotificationHelper writes with the wall-clock millis each time it posts
   * notification 19.
   */
  public static final String timeKey;

  public static final NotificationScheduler INSTANCE;

  /**
   * Helper that dispatch uses for type 38: its cached flag, its scheduleMessage fallback and the
   * notification it finally shows.
   */
  public static final HeartRateNotifier stepHelper;
  /**
   * Helper for type 39, used in the same way as the type 38 helper.
   */
  public static final DrinkWaterNotifier drinkHelper;
  /**
   * Helper handed to the deal-notification plan for type 40.
   */
  public static final FoodScanNotificationHelper foodHelper;

  public static int lastType;
  // today's steps when the step-based reminders were last checked (NotificationStepService)
  public static int lastSteps = -1;

  static {
    StringResolver.resolve("", "");
    lastShownKey = StringResolver.resolve("", "");
    channelId = StringResolver.resolve("", "");
    timeKey = StringResolver.resolve("", "");
    INSTANCE = new NotificationScheduler();
    stepHelper = new HeartRateNotifier();
    drinkHelper = new DrinkWaterNotifier();
    foodHelper = new FoodScanNotificationHelper();
    lastType = -1;
  }

  /**
   * Handles one reminder type; any type other than 38, 39 or 40 does nothing.
   */
  public static void dispatch(int type, Context context) {
    // Dereferencing context makes a null context throw before any work is done.
    context.getClass();
    // Starts true, so when the cached flag is already TRUE the preference is not read and the
    // reminder counts as sent.
    boolean alreadySent = true;
    NotificationScheduler scheduler = INSTANCE;
    switch (type) {
      case 38: {
        HeartRateNotifier stepHelper = NotificationScheduler.stepHelper;
        stepHelper.getClass();
        // Once isHrChecked is true the type 38 reminder is dropped without scheduling anything.
        if (BpHrCardUtils.isHrChecked(context)) {
          boolean debug = StepUtils.widgetsFeatureFlag;
          return;
        }

        Boolean cachedFlag = stepHelper.firstReminderNotified;
        Boolean trueValue = Boolean.TRUE;
        // The preference is read only while the cached value is not TRUE; a cached false therefore
        // causes the preference to be read again on every call.
        if (!ObjectEquality.areEqual(cachedFlag, trueValue)) {
          alreadySent = StepUtils.boolPref(context, null, HeartRateNotifier.sleepKey, false);
          stepHelper.firstReminderNotified = alreadySent;
        }

        if (alreadySent) {
          boolean debug = StepUtils.widgetsFeatureFlag;
          return;
        }

        boolean debug = StepUtils.widgetsFeatureFlag;
        // From here on, each failing check passes the type to scheduleMessage instead of dropping
        // it; the checks run in this order and the first failure wins.
        if (AppHelper3.isProfilingEnabled()) {
          stepHelper.scheduleMessage(type);
          return;
        }

        scheduler.getClass();
        // A notification was already posted today, so this one is deferred.
        if (isShownToday(context)) {
          stepHelper.scheduleMessage(type);
          return;
        }

        if (!MetadataDecoder.isAllowed(2, context)) {
          stepHelper.scheduleMessage(type);
          return;
        }

        // Entry 4 of today's card status map must be exactly TRUE; a missing entry gives null, and
        // equals treats it as off.
        if (!trueValue.equals(ConfigAdapter.loadTodayCardConfig(context).getStatusMap().get(4))) {
          stepHelper.scheduleMessage(type);
          return;
        }

        if (!PermissionChecker.isGranted(context)) {
          stepHelper.scheduleMessage(type);
          return;
        }

        String tag = FeatureGate.TAG;
        if (!FeatureGate.resolveTypeFlag(context, ConstantType.HEART_RATE_REMINDER)) {
          stepHelper.scheduleMessage(type);
          return;
        }

        // Reached only when every check above has passed.
        stepHelper.showSleepNotification(context);
        return;
      }
      case 39: {
        DrinkWaterNotifier drinkHelper = NotificationScheduler.drinkHelper;
        drinkHelper.getClass();
        NotificationHelper3.INSTANCE.getClass();
        // The pending state is a precondition here and is also the argument later passed to
        // showAfternoonNotification, where it is always true.
        boolean pending = DrinkWaterUtils.isUnlockPending(context);
        if (!pending) {
          boolean debug = StepUtils.widgetsFeatureFlag;
          return;
        }

        // Same read-while-not-TRUE caching as type 38, keyed by the tea reminder preference.
        Boolean cachedSentFlag = drinkHelper.secondReminderReceived;
        Boolean trueValue = Boolean.TRUE;
        if (!ObjectEquality.areEqual(cachedSentFlag, trueValue)) {
          alreadySent = StepUtils.boolPref(context, null, DrinkWaterNotifier.teaReminderKey, false);
          drinkHelper.secondReminderReceived = alreadySent;
        }

        if (alreadySent) {
          boolean debug = StepUtils.widgetsFeatureFlag;
          return;
        }

        boolean debug = StepUtils.widgetsFeatureFlag;
        if (AppHelper3.isProfilingEnabled()) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        scheduler.getClass();
        if (isShownToday(context)) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        if (!MetadataDecoder.isAllowed(2, context)) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        // Type 39 checks entry 3 of the same status map instead of entry 4.
        if (!trueValue.equals(ConfigAdapter.loadTodayCardConfig(context).getStatusMap().get(3))) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        if (!PermissionChecker.isGranted(context)) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        String tag = FeatureGate.TAG;
        if (!FeatureGate.resolveTypeFlag(context, ConstantType.DRINK_WATER_REMINDER)) {
          drinkHelper.scheduleMessage(type);
          return;
        }

        drinkHelper.showAfternoonNotification(context, pending);
        return;
      }
      case 40: {
        FoodScanNotificationHelper foodHelper = NotificationScheduler.foodHelper;
        foodHelper.getClass();
        // Type 40 skips all the checks above; the plan receives the helper, the context and the
        // type.
        DealNotificationPlanKt.launchDealNotificationPlan(foodHelper, context, type);
        return;
      }
      default:
        return;
    }
  }

  /**
   * Creates or refreshes the reminder channel with the shared vibration pattern, passing the
   * current ObjectEquality.reminderChannel in and storing the result back there.
   */
  public static void ensureChannel(Context context) {
    context.getClass();
    ObjectEquality.reminderChannel = ObjectEquality.createVibrationChannel(context, ObjectEquality.reminderChannel,
        StringResolver.resolve("", ""), ObjectEquality.REMINDER_VIBRATION_PATTERN);
  }

  /**
   * longSetting is used here as a read with default 0, while showRemoteNotification passes today's
   * value to write it. Example: with day 19800 stored, a check on day 19800 returns true and one
   * on day 19801 returns false.
   */
  public static boolean isShownToday(Context context) {
    context.getClass();
    return StepUtils.longSetting(context, lastShownKey, null, 0L) == ActivityHelper.currentDay();
  }

  /**
   * Posts a group summary under id for the group named by text, so notifications that share that
   * group key are collected under it.
   */
  public static void showNotification(int id, Context context, String text) {
    context.getClass();
    // The group summary notification is only posted on API 27 and 36
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt != 27 && sdkInt != 36) {
      return;
    }

    Object systemService = context.getSystemService(StringResolver.resolve("", ""));
    systemService.getClass();
    NotificationManager manager = (NotificationManager) systemService;
    // The group channel is created or refreshed before the builder is pointed at a channel.
    ObjectEquality.groupChannel = ObjectEquality.createChannel(context, ObjectEquality.groupChannel,
        StringResolver.resolve("", ""));
    NotificationBuilder builder = new NotificationBuilder(context, StringResolver.resolve("", ""));
    builder.notification.icon = R.drawable.aa_ic_notification_icon;
    builder.setStyle(new androidx.core.app.NotificationCompat.InboxStyle());
    // Marks this notification as the summary of group text, with priority -1, below the default of
    // 0.
    builder.groupKey = text;
    builder.groupSummary = true;
    builder.priority = -1;
    Notification notification = builder.build();
    notification.getClass();
    manager.notify(id, notification);
  }

  /**
   * Posts under notificationId; pendingIntent runs on tap and showDelayKey becomes the group key.
   * A null application context makes the call do nothing.
   */
  public static void showRemoteNotification(Context context, PendingIntent pendingIntent, int illustration, String cardTitle, String title, String subTitle, String btnText, int notificationId, String showDelayKey) {
    context.getClass();
    Context applicationContext = context.getApplicationContext();
    if (applicationContext != null) {
      Resources resources = applicationContext.getResources();
      Object systemService = applicationContext.getSystemService(StringResolver.resolve("", ""));
      systemService.getClass();
      NotificationManager manager = (NotificationManager) systemService;
      // The reminder channel is ensured before the notification is built and posted.
      ensureChannel(applicationContext);
      // The collapsed layout shows title, while the big and heads-up layouts show cardTitle with
      // the illustration; the big layout sets no button text.
      RemoteViews views = new RemoteViews(applicationContext.getPackageName(), R.layout.notification_new_and_active);
      views.setTextViewText(R.id.tv_notification_title, title);
      views.setTextViewText(R.id.tv_notification_desc, subTitle);
      views.setTextViewText(R.id.tv_notification_action, btnText);
      RemoteViews bigViews = new RemoteViews(applicationContext.getPackageName(), R.layout.notification_new_and_active_big);
      bigViews.setImageViewResource(R.id.iv_notification_icon, illustration);
      bigViews.setTextViewText(R.id.tv_notification_title, cardTitle);
      bigViews.setTextViewText(R.id.tv_notification_desc, subTitle);
      RemoteViews headsUpViews = new RemoteViews(applicationContext.getPackageName(), R.layout.notification_new_and_active_heads_up);
      headsUpViews.setImageViewResource(R.id.iv_notification_icon, illustration);
      headsUpViews.setTextViewText(R.id.tv_notification_title, cardTitle);
      headsUpViews.setTextViewText(R.id.tv_notification_desc, subTitle);
      headsUpViews.setTextViewText(R.id.tv_notification_action, btnText);
      NotificationBuilder builder = new NotificationBuilder(applicationContext, StringResolver.resolve("", ""));
      Notification notification = builder.notification;
      notification.icon = R.drawable.aa_ic_notification_icon;
      builder.contentTitle = NotificationBuilder.limitText(resources.getString(2131887523));
      // Default sound, flag 16 (Notification.FLAG_AUTO_CANCEL, so a tap dismisses it) and priority
      // 2 make this an alerting notification.
      builder.setDefaults(1);
      builder.setFlag(16, true);
      builder.priority = 2;
      notification.vibrate = ObjectEquality.REMINDER_VIBRATION_PATTERN;
      builder.contentIntent = pendingIntent;
      builder.groupKey = showDelayKey;
      RemoteViewsBinder.INSTANCE.bind(builder, views, bigViews, headsUpViews);

      Notification built;
      // A missing resource during build is logged and treated as no notification.
      try {
        built = builder.build();
      } catch (Resources.NotFoundException e) {
        e.printStackTrace();
        built = null;
      }

      // Only a successful post stores today's day, so a failed build leaves isShownToday false and
      // a later dispatch can try again.
      if (built != null) {
        manager.notify(notificationId, built);
        INSTANCE.getClass();
        Long today = ActivityHelper.currentDay();
        StepUtils.longSetting(applicationContext, lastShownKey, today, 0L);
      }
    }
  }

  public NotificationScheduler() {
  }
}
