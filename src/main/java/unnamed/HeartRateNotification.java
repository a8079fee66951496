package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The heart-rate measuring reminder (id 10, which BpHrCardUtils cancels): its text, a button to the measuring screen
// and "later" (PedometerStepReceiver reminds again in 10 minutes).
// The blood-pressure reminder is the same under its own type and id (BloodPressureNotification).
public class HeartRateNotification extends BaseNotification {
    public final CharSequence title;
    public final CharSequence actionLabel;

    public HeartRateNotification(NotificationStepService service, String channelId, CharSequence title, CharSequence actionLabel) {
        this(service, NotifyChannelUtils.NotifyType.HEART_RATE, 10, channelId, title, actionLabel);
    }

    protected HeartRateNotification(NotificationStepService service, NotifyChannelUtils.NotifyType type, int id, String channelId,
            CharSequence title, CharSequence actionLabel) {
        super(service, type, id, channelId);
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
        Intent later = new Intent(id == 10 ? "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_HR_LATER"
                : "stepcounter.pedometer.stepstracker.ACTION_BROADCAST_NOTIFICATION_BP_LATER").setPackage(service.getPackageName());
        builder.addAction(0, service.getString(R.string.Ad_Btn_Later), PendingIntent.getBroadcast(service, id, later,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
