package unnamed;

import android.app.PendingIntent;

import app.data.DateUtils;
import app.data.StepStore;
import app.backup.DailyUsage;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;

/**
 * Work the step notification service hands to its executor. Kind 6: the periodic step report, posted once its
 * checks passed (checkPeriodicNotify): the evening one tells today's steps, the morning one yesterday's, against
 * the goal; a tap opens the app.
 */
public final class ServiceTask implements Runnable {
    public static final int REPORT_NOTIFICATION_ID = 9;

    public final int kind;
    public final NotificationStepService service;
    public final boolean flag;

    public ServiceTask(int kind, NotificationStepService service, boolean flag) {
        this.kind = kind;
        this.service = service;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind != 6) return;
        long day = flag ? DateUtils.todayDateKey() : DateUtils.millisToDateKey(DateUtils.yesterdayMillis());
        DailyUsage usage = StepStore.load(service, day);
        int steps = usage != null ? usage.getSteps() : 0;
        int goal = StepUtils.getGoal(service);
        String text = service.getString(flag ? R.string.step_report_today : R.string.step_report_yesterday, steps, goal);
        PendingIntent open = PendingIntent.getActivity(service, REPORT_NOTIFICATION_ID,
                service.createNotificationIntent(false), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        ObjectEquality.reminderChannel = ObjectEquality.ensureVibrationChannel(service, ObjectEquality.reminderChannel,
                NotificationStepService.CHANNEL_REMINDER, ObjectEquality.vibrationPattern);
        NotificationBuilder builder = new NotificationBuilder(service, NotificationStepService.CHANNEL_REMINDER);
        builder.notification.icon = R.drawable.aa_ic_notification_icon;
        builder.setContentTitle(service.getString(2131887523));
        builder.setContentText(text);
        builder.contentIntent = open;
        builder.setFlag(16, true);
        builder.priority = 1;
        service.notifySafely(REPORT_NOTIFICATION_ID, builder.build());
    }
}
