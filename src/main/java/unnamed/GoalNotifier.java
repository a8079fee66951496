package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;

/**
 * Tells the user about the running weight plan: an event (GoalEvent types) is kept for the food diary's toast, and a
 * reached target is also notified.
 */
public final class GoalNotifier {
    /** The state of the notification of the plan ("" after a new plan started). */
    public static final String PREF_KEY = "food_goal_notify_state";
    private static final String CHANNEL_ID = "food_scan_goal";
    private static final int NOTIFICATION_ID = 7301;

    private GoalNotifier() {
    }

    /** Records an event of the plan on day {@code date}; a reached target is notified at once. */
    public static void schedule(int type, long date, Context context) {
        GoalEventStore.saveLatestGoalEvent(context, new GoalEvent(type, date));
        if (type == GoalEvent.TYPE_REACHED) {
            StepUtils.putString2(context, PREF_KEY, String.valueOf(date));
            notifyGoal(context, false);
        }
    }

    /** Forgets the events of the plan and removes its notification. */
    public static void cancelAll(Context context) {
        GoalEventStore.clearLatestGoalEvent(context);
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    /** Notifies that the target weight was reached ({@code force}: also when notifications of the plan are off). */
    public static void notifyGoal(Context context, boolean force) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!force && !manager.areNotificationsEnabled()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager system = context.getSystemService(NotificationManager.class);
            if (system != null && system.getNotificationChannel(CHANNEL_ID) == null) {
                system.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.food_scan_goal_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        Intent intent = new Intent(context, ScanHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_neargoal)
                .setContentTitle(context.getString(R.string.goal_achieved_toast_title))
                .setContentText(context.getString(R.string.food_scan_goal_reached_text))
                .setContentIntent(content)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
