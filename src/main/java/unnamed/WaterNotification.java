package unnamed;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The drink-water reminder (id 100): a tip as its text and a button that opens the water screen.
public final class WaterNotification extends BaseNotification {
    public final CharSequence title;
    public final CharSequence tip;
    public final CharSequence description;
    public final CharSequence actionLabel;

    public WaterNotification(NotificationStepService service, String channelId, CharSequence title, CharSequence tip,
            CharSequence description, CharSequence actionLabel) {
        super(service, NotifyChannelUtils.NotifyType.WATER, 100, channelId);
        this.title = title;
        this.tip = tip;
        this.description = description;
        this.actionLabel = actionLabel;
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    @Override
    public CharSequence getContentText() {
        return tip;
    }

    @Override
    public void applyActions(NotificationBuilder builder) {
        builder.addAction(0, actionLabel, options.contentIntent);
    }
}
