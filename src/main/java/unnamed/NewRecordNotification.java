package unnamed;

import android.app.PendingIntent;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// A new best day of steps (id 32, which the record screen cancels).
public final class NewRecordNotification extends BaseNotification {
    public final PendingIntent openIntent;

    public NewRecordNotification(NotificationStepService service, String channelId, PendingIntent openIntent) {
        super(service, NotifyChannelUtils.NotifyType.NEW_RECORD, 32, channelId);
        this.openIntent = openIntent;
    }
}
