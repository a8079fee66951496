/*
 * Static wrappers around single Android platform calls, plus two app-level checks. Channel setters
 * configure a NotificationChannel, the create methods build channels that differ only by
 * importance, and the vibrate methods build one-shot effects at default amplitude. The remaining
 * methods pass their arguments straight to a receiver, job, widget, service or layout call. None
 * of the methods keeps state, so they can be called in any order.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.VibrationEffect;
import android.text.StaticLayout;

public abstract class NotificationHelper {

    /**
     * Channel setters like this one only take effect if they run before the channel is handed to
     * NotificationManager.createNotificationChannel, because the system keeps the user-facing
     * settings of an existing channel.
     */
    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    /**
     * Passing a null Uri together with null attributes leaves the channel with no sound.
     */
    public static void clearChannelSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    /**
     * Uses the platform's default notification audio attributes, so only the sound Uri varies
     * between callers.
     */
    public static void setChannelSound(NotificationChannel channel, Uri uri) {
        channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    /**
     * Gives a 40 ms one-shot pulse, compared with 990 ms in vibrateLong.
     */
    public static VibrationEffect vibrateShort() {
        return VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect vibrateLong() {
        return VibrationEffect.createOneShot(990, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect vibrateForDuration(long durationMs) {
        return VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    /**
     * With RECEIVER_EXPORTED, other apps can deliver broadcasts to the receiver. The returned
     * Intent is the current sticky broadcast matching the filter, or null if there is none.
     */
    public static Intent registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * With RECEIVER_NOT_EXPORTED, broadcasts sent by other apps do not reach the receiver.
     */
    public static Intent registerPrivateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    /**
     * Passes null extras, so the pin request carries only the provider and the callback that fires
     * once the widget is placed.
     */
    public static void requestWidgetPin(AppWidgetManager manager, ComponentName provider, PendingIntent successCallback) {
        manager.requestPinAppWidget(provider, null, successCallback);
    }

    /**
     * The started service has to call startForeground shortly afterwards, or the system treats the
     * start as an error.
     */
    public static void startServiceForeground(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setJustification(StaticLayout.Builder builder, int justification) {
        builder.setJustificationMode(justification);
    }

    public static NotificationChannel createLowChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createDefaultChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * Builds exactly the same channel as createDefaultChannel and createDefaultChannelSecond, at
     * default importance.
     */
    public static NotificationChannel createDefaultChannelAlt(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDefaultChannelSecond(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createHighChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    /** The user lets the app show notifications. */
    public static boolean isEnabled(Context context) {
        // A null context short-circuits to false without touching NotificationManagerCompat.
        return context != null && androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** An achievement was unlocked that the user has not looked at yet (the settings list marks it). */
    public static boolean hasNewAchievement(Context context, boolean clear) {
        // When clear is true and the flag was set, updateRedDot runs, but the value returned is
        // the one read before that call.
        boolean fresh = app.achievement.AchievementUtils.hasRedDot(context);
        if (clear && fresh) {
            app.achievement.AchievementUtils.updateRedDot(context, true);
        }
        return fresh;
    }
}
