package unnamed;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The blood-pressure recording reminder (id 11, which BpHrCardUtils cancels): its text and a button to the measuring screen.
public final class BloodPressureNotification extends BaseNotification {
    public final CharSequence title;
    public final CharSequence actionLabel;

    public BloodPressureNotification(NotificationStepService service, String channelId, CharSequence title, CharSequence actionLabel) {
        super(service, NotifyChannelUtils.NotifyType.BLOOD_PRESSURE, 11, channelId);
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
