package unnamed;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The day's step goal is reached (id 12, where the nearly-goal notice stood).
public final class GoalReachedNotification extends BaseNotification {
    public final CharSequence text;
    public final CharSequence title;

    public GoalReachedNotification(NotificationStepService service, String channelId, CharSequence text, CharSequence title) {
        super(service, NotifyChannelUtils.NotifyType.GOAL_REACHED, 12, channelId);
        this.text = text;
        this.title = title;
    }

    @Override
    public CharSequence getContentText() {
        return text;
    }
}
