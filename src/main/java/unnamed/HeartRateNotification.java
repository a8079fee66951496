package unnamed;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The heart-rate measuring reminder (id 10, which BpHrCardUtils cancels): its text and a button to the measuring screen.
public final class HeartRateNotification extends BaseNotification {
    public final CharSequence title;
    public final CharSequence actionLabel;

    public HeartRateNotification(NotificationStepService service, String channelId, CharSequence title, CharSequence actionLabel) {
        super(service, NotifyChannelUtils.NotifyType.HEART_RATE, 10, channelId);
        this.title = title;
        this.actionLabel = actionLabel;
    }

    @Override
    public CharSequence getDescription() {
        return title;
    }

    @Override
    public void applyActions(NotificationBuilder builder) {
        builder.addAction(0, actionLabel, options.contentIntent);
    }
}
