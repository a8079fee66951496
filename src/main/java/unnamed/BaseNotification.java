package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

// One notification of NotificationStepService: the caller fills options, the kind adds its text, layouts and
// actions, and show() posts it under the kind's id on its channel.
public abstract class BaseNotification {
    public final NotificationStepService service;
    public final NotifyChannelUtils.NotifyType type;
    public final int id;
    public final String channelId;
    public final NotificationOptions options = new NotificationOptions();

    protected BaseNotification(NotificationStepService service, NotifyChannelUtils.NotifyType type, int id, String channelId) {
        this.service = service;
        this.type = type;
        this.id = id;
        this.channelId = channelId;
    }

    public CharSequence getDescription() {
        return null;
    }

    public CharSequence getContentText() {
        return getDescription();
    }

    public IconCompat getLargeIcon() {
        return null;
    }

    // custom content views of the kind, if it has any
    public void buildLayouts(NotificationBuilder builder) {
    }

    public void applyActions(NotificationBuilder builder) {
    }

    // the channel's id and the name it is shown under
    public Pair2 getIdAndName() {
        return new Pair2(channelId, channelId);
    }

    public final void show() {
        NotificationOptions o = options;
        String channel = o.channelId != null ? o.channelId : channelId;
        ensureChannel(channel);
        NotificationBuilder builder = new NotificationBuilder(service, channel);
        if (o.smallIcon != null) {
            builder.notification.icon = o.smallIcon;
        }
        builder.contentTitle = NotificationBuilder.limitText(o.title);
        builder.contentText = NotificationBuilder.limitText(o.text != null ? o.text : getContentText());
        builder.contentIntent = o.contentIntent;
        builder.setFlag(16, Boolean.TRUE.equals(o.autoCancel));
        if (o.priority != null) {
            builder.priority = o.priority;
        }
        if (o.defaults != null) {
            builder.setDefaults(o.defaults);
        }
        if (o.vibration != null) {
            builder.notification.vibrate = o.vibration;
        }
        builder.extras = o.extras;
        builder.group = o.group;
        Bitmap large = toBitmap(service, getLargeIcon());
        if (large == null && o.largeIcon != null) {
            large = decode(service, o.largeIcon);
        }
        builder.largeIcon = large;
        buildLayouts(builder);
        applyActions(builder);
        service.notifySafely(id, builder.build());
    }

    private void ensureChannel(String channel) {
        if (Build.VERSION.SDK_INT < 26 || channel == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(channel) == null) {
            Pair2 idAndName = getIdAndName();
            Object name = idAndName != null && idAndName.second != null ? idAndName.second : channel;
            manager.createNotificationChannel(new NotificationChannel(channel, String.valueOf(name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    private static Bitmap decode(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap != null) {
            return bitmap;
        }
        return toBitmap(context, IconCompat.createWithResource(context, resId));
    }

    private static Bitmap toBitmap(Context context, IconCompat icon) {
        if (icon == null) {
            return null;
        }
        try {
            Drawable drawable = icon.loadDrawable(context);
            if (drawable == null) {
                return null;
            }
            int width = Math.max(1, drawable.getIntrinsicWidth());
            int height = Math.max(1, drawable.getIntrinsicHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
