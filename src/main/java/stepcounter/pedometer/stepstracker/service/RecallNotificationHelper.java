/*
 * Posts recall notification 19, which reopens the app through SplashInActivity. dispatch picks a
 * type from its two flags, stores it in currentType and starts the delay check.
 * showRecallNotification reads currentType and SplashAdManager.isEnabled to choose the source
 * value placed in the intent and in the analytics event. A post is allowed at most once per second
 * and needs the decoder initialized and the permission granted; unless the call is direct, no
 * activity may be started. handleMessage handles message 2 by cancelling alarm and job 41 and then
 * trying a non-direct post.
 */
package stepcounter.pedometer.stepstracker.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Message;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.util.Locale;

import ltd.inston.decode.Decoder;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;

import unnamed.ObjectEquality;
import unnamed.StepUtils;
import unnamed.CloseableUtils;
import unnamed.ActivityLifecycleTracker;
import unnamed.LocaleHelper;
import unnamed.MessageHandlerCallback;
import unnamed.ScheduleUtils;
import unnamed.StringResolver;
import unnamed.RemoteViewsBinder;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper4;
import unnamed.ValueSupplier2;
import unnamed.Lazy2;

public final class RecallNotificationHelper implements MessageHandlerCallback {

  /**
   * Set to true when the recall notification is built; nothing in this class resets it.
   */
  public static boolean notified;

  /**
   * elapsedRealtime of the last call that passed the one-second throttle; it starts at 0.
   */
  public static long lastShownTime;

  public static final String channelKey;

  public static final String defaultType;
  public static final String actionType;
  public static final String adType;

  public static final RecallNotificationHelper INSTANCE;

  public static final Lazy2 scheduler;

  /**
   * Type chosen by the last dispatch call; showRecallNotification compares it with actionType.
   */
  public static String currentType;

  static {
    StringResolver.resolve("", "");
    channelKey = StringResolver.resolve("", "");
    defaultType = StringResolver.resolve("", "");
    actionType = StringResolver.resolve("", "");
    adType = StringResolver.resolve("", "");
    INSTANCE = new RecallNotificationHelper();
    ValueSupplier2 supplier = new ValueSupplier2(12);
    scheduler = new Lazy2(supplier);
    currentType = StringResolver.resolve("", "");
  }

  /**
   * A resume action takes precedence over the network flag, and the default type applies when both
   * flags are false.
   */
  public static void dispatch(Activity activity, boolean isActionResume, boolean isNetEnabled) {
    activity.getClass();
    String type;
    if (isActionResume) {
      type = actionType;
    } else if (isNetEnabled) {
      type = adType;
    } else {
      type = defaultType;
    }

    currentType = type;
    boolean debug = StepUtils.widgetsFeatureFlag;
    CheckDelayNotificationKt.launchCheckDelayNotification(activity, type);
  }

  public static final void showRecallNotification(Context context, boolean direct) {
    // Cleared on every call, including calls the throttle rejects.
    SplashAdManager.isShowingAd = false;
    // Ignore calls that arrive within one second of the previous one
    if (SystemClock.elapsedRealtime() - lastShownTime >= 1000L) {
      // Recorded before the other checks, so a call that then fails the permission or activity
      // check still blocks calls for a second. Example: last pass at 5000 ms; a call at 5600 ms
      // gives 600 and is ignored, while a call at 6000 ms passes.
      lastShownTime = SystemClock.elapsedRealtime();
      Context appContext;
      // A null context falls back to the application context; if that is also null, nothing is
      // posted.
      if (context == null) {
        appContext = MyApp.appContext;
      } else {
        appContext = context;
      }

      // A checkSelfPermission result of 0 is PackageManager.PERMISSION_GRANTED.
      if (appContext != null && Decoder.initialized
          && androidx.core.content.ContextCompat.checkSelfPermission(appContext, StringResolver.resolve("", "")) == 0) {
        // The locale is applied before the title and labels are read from resources.
        LocaleHelper.applyLocale(appContext, true);
        // A direct call posts even while the app is in the foreground; otherwise it posts only
        // when no activity is started.
        if (direct || ActivityLifecycleTracker.startedActivityCount <= 0) {
          // Any earlier notification 19 is cancelled before the new one is posted under the same
          // id.
          new NotificationHelper4(appContext).cancel(19);
          notified = true;
          Resources resources = appContext.getResources();
          String title = resources.getString(2131887499);
          title.getClass();
          String text;
          String key;
          // currentType is checked first, then whether splash ads are enabled, to choose the
          // arguments that produce fromValue.
          if (ObjectEquality.areEqual(currentType, actionType)) {
            text = "";
            key = "";
          } else if (SplashAdManager.isEnabled) {
            text = "";
            key = "";
          } else {
            text = "";
            key = "";
          }

          String fromValue = StringResolver.resolve(text, key);
          INSTANCE.getClass();
          Intent intent = new Intent(appContext, SplashInActivity.class);
          intent.putExtra(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
          intent.setAction(StringResolver.resolve("", ""));
          intent.putExtra(StringResolver.resolve("", ""), true);
          intent.putExtra(StringResolver.resolve("", ""), fromValue);
          intent.setPackage(StringResolver.resolve("", ""));
          // FLAG_ACTIVITY_NEW_TASK, needed because the activity may be started from a non-activity
          // context.
          intent.addFlags(268435456);
          boolean debug = StepUtils.widgetsFeatureFlag;
          // Request code 21 with FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE, so each post updates the
          // extras of the same PendingIntent.
          PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 21, intent, 201326592);
          pendingIntent.getClass();
          app.support.AnalyticsLogger.logEvent(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), fromValue);
          String actionLabel = resources.getString(2131886395);
          actionLabel.getClass();
          // Locale.ROOT keeps the upper-casing independent of the device language's casing rules.
          String actionText = actionLabel.toUpperCase(Locale.ROOT);
          actionText.getClass();
          String groupKey = StringResolver.resolve("", "");
          Resources appResources = appContext.getResources();
          Object systemService = appContext.getSystemService(StringResolver.resolve("", ""));
          systemService.getClass();
          NotificationManager manager = (NotificationManager) systemService;
          NotificationScheduler.INSTANCE.getClass();
          // Uses the same reminder channel setup as NotificationScheduler before building.
          NotificationScheduler.ensureChannel(appContext);
          // The collapsed, big and heads-up layouts all show the title and the button text; the
          // action views are made visible (0 is View.VISIBLE).
          RemoteViews views = new RemoteViews(appContext.getPackageName(), R.layout.notification_food_scan_new_and_active);
          views.setTextViewText(R.id.tv_notification_title, title);
          views.setViewVisibility(R.id.tv_notification_action, 0);
          views.setViewVisibility(R.id.tv_notification_action_space, 0);
          views.setTextViewText(R.id.tv_notification_action, actionText);
          RemoteViews bigViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_food_scan_new_and_active_big);
          bigViews.setViewVisibility(R.id.tv_notification_action_big, 0);
          bigViews.setTextViewText(R.id.tv_notification_title, title);
          bigViews.setTextViewText(R.id.tv_notification_action_big, actionText);
          RemoteViews headsUpViews = new RemoteViews(appContext.getPackageName(), R.layout.notification_food_scan_new_and_active_headup);
          headsUpViews.setViewVisibility(R.id.tv_notification_action_headup, 0);
          headsUpViews.setTextViewText(R.id.tv_notification_title, title);
          headsUpViews.setTextViewText(R.id.tv_notification_action_headup, actionText);
          NotificationBuilder builder = new NotificationBuilder(appContext, StringResolver.resolve("", ""));
          Notification notification = builder.notification;
          notification.icon = R.drawable.aa_ic_notification_icon;
          builder.contentTitle = NotificationBuilder.limitText(appResources.getString(2131887523));
          builder.setDefaults(1);
          builder.setFlag(16, true);
          builder.priority = 2;
          notification.vibrate = ObjectEquality.REMINDER_VIBRATION_PATTERN;
          builder.contentIntent = pendingIntent;
          builder.groupKey = groupKey;
          RemoteViewsBinder.INSTANCE.bind(builder, views, bigViews, headsUpViews);
          manager.notify(19, builder.build());
          // Stores the post time in wall-clock millis, unlike the elapsedRealtime value used for
          // the throttle.
          StepUtils.longSetting(appContext, NotificationScheduler.timeKey, System.currentTimeMillis(), 0L);
          return;
        }
      }
    }
  }

  @Override
  public final void handleMessage(Message msg) {
    // Only message code 2 is handled; a null message or any other code is ignored.
    if (msg != null && msg.what == 2) {
      boolean debug = StepUtils.widgetsFeatureFlag;
      Context appContext = MyApp.appContext;
      if (appContext != null) {
        INSTANCE.getClass();
        // Cancels the alarm and job with id 41 before the post attempt.
        ScheduleUtils.cancelAlarmAndJob(41, appContext);
      }

      // direct is false, so this posts only when no activity is started, and it still passes
      // through the throttle.
      showRecallNotification(MyApp.appContext, false);
    }
  }
}
