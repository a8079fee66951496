package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

// What NotificationStepService sets on a notification before BaseNotification.show() posts it; null leaves the default.
public final class NotificationOptions {
    public Integer smallIcon;
    public Integer largeIcon;
    public CharSequence title;
    public CharSequence text;
    public Boolean autoCancel;
    public PendingIntent contentIntent;
    public Bundle extras;
    public Integer priority;
    public Integer defaults;
    public long[] vibration;
    public String group;
    public String channelId;
}
