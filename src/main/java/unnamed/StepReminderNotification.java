package unnamed;

import android.app.PendingIntent;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The daily "time to walk" reminder (id 111, as its tap's request code): the rotating reminder text and a button.
public final class StepReminderNotification extends BaseNotification {
    public final CharSequence actionLabel;
    public final CharSequence reminderText;
    public final PendingIntent actionIntent;

    public StepReminderNotification(NotificationStepService service, String channelId, CharSequence actionLabel,
            CharSequence reminderText, PendingIntent actionIntent) {
        super(service, NotifyChannelUtils.NotifyType.STEP_REMINDER, 111, channelId);
        this.actionLabel = actionLabel;
        this.reminderText = reminderText;
        this.actionIntent = actionIntent;
    }

    @Override
    public CharSequence getContentText() {
        return reminderText;
    }

    @Override
    public void applyActions(NotificationBuilder builder) {
        builder.addAction(0, actionLabel, actionIntent);
    }
}
