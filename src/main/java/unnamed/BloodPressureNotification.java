package unnamed;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// The blood-pressure recording reminder (id 11, which BpHrCardUtils cancels): its text and a button to the measuring
// screen, shown as the heart-rate reminder shows its own.
public final class BloodPressureNotification extends HeartRateNotification {

    public BloodPressureNotification(NotificationStepService service, String channelId, CharSequence title, CharSequence actionLabel) {
        super(service, NotifyChannelUtils.NotifyType.BLOOD_PRESSURE, 11, channelId, title, actionLabel);
    }
}
