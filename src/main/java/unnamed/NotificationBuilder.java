package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

// A notification being put together, field by field, as the app's notifications set it up;
// build() makes it with androidx's NotificationCompat.Builder.
public class NotificationBuilder {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public RemoteViews headsUpContentView;
    public Bundle extras;
    public Bitmap largeIcon;
    public int priority;
    public int visibility;
    public String group;
    public String groupKey;
    public boolean groupSummary;
    public int foregroundServiceBehavior;
    // a notification this one starts from (the group summary made from the step notification)
    private Notification base;
    public final java.util.List<NotificationCompat.Action> actions = new java.util.ArrayList<>();
    private int defaults;
    private int flags;
    private Object style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public NotificationBuilder(Context context, Notification base) {
        this(context, android.os.Build.VERSION.SDK_INT >= 26 ? base.getChannelId() : null);
        this.base = base;
    }

    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public static CharSequence limitText(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = limitCharSequenceLength(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = limitCharSequenceLength(text);
        return this;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    // Notification.FLAG_* (16 auto cancel, 2 ongoing ...)
    public void setFlag(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    // a button under the notification
    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new NotificationCompat.Action(icon, title, intent));
        return this;
    }

    public void setStyle(Object style) {
        this.style = style;
    }

    public Notification build() {
        if (base != null) {
            NotificationCompat.Builder from = new NotificationCompat.Builder(context, base);
            if (group != null) from.setGroup(group);
            from.setGroupSummary(groupSummary);
            if (style instanceof NotificationCompat.Style) from.setStyle((NotificationCompat.Style) style);
            Notification built = from.build();
            built.flags |= flags;
            return built;
        }
        NotificationCompat.Builder builder = channelId == null
                ? new NotificationCompat.Builder(context)
                : new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setPriority(priority)
                .setVisibility(visibility)
                .setDefaults(defaults)
                .setGroupSummary(groupSummary)
                .setForegroundServiceBehavior(foregroundServiceBehavior)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (notification.vibrate != null) builder.setVibrate(notification.vibrate);
        if (groupKey != null || group != null) builder.setGroup(groupKey != null ? groupKey : group);
        if (extras != null) builder.setExtras(extras);
        if (contentView != null) builder.setCustomContentView(contentView);
        if (bigContentView != null) builder.setCustomBigContentView(bigContentView);
        if (headsUpContentView != null) builder.setCustomHeadsUpContentView(headsUpContentView);
        if (style instanceof NotificationCompat.Style) builder.setStyle((NotificationCompat.Style) style);
        for (NotificationCompat.Action action : actions) builder.addAction(action);
        Notification built = builder.build();
        built.flags |= flags;
        return built;
    }
}
