/*
 * Builds an achievement notification. The base notification class gets the achievement channel
 * type, the id and the title, and this subclass supplies the text, a large icon loaded from a
 * resource id, custom collapsed and expanded layouts, and one extra action button that fires the
 * caller's PendingIntent. buildLayouts picks which layouts to inflate from the API level and a
 * tablet check. The large icon and the layouts each load the icon bitmap through BitmapLoader.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.service.NotificationStepService;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils;

public final class AchievementNotification extends BaseNotification {

    public final CharSequence contentText;
    public final CharSequence description;
    public final int iconId;
    public final PendingIntent actionIntent;

    public AchievementNotification(NotificationStepService context, String title, int iconId, String contentText, String description, int id, PendingIntent actionIntent) {
        super(context, NotifyChannelUtils.NotifyType.ACHIEVEMENT, id, title);
        this.iconId = iconId;
        this.contentText = contentText;
        this.description = description;
        this.actionIntent = actionIntent;
    }

    @Override
    public final CharSequence getDescription() { return this.description; }

    @Override
    public final CharSequence getContentText() { return this.contentText; }

    @Override
    public final IconCompat getLargeIcon() {
        Bitmap bitmap = BitmapLoader.load(this.service, this.iconId);
        // A failed load returns null instead of throwing, so the notification is shown without a
        // large icon.
        return bitmap != null ? IconCompat.createWithBitmap(bitmap) : null;
    }

    @Override
    public final void buildLayouts(NotificationBuilder builder) {
        boolean isTablet = DeviceUtils.isTablet();
        boolean customViewSupported = isCustomViewSupported();
        boolean useBigLayout = customViewSupported || isTablet;
        NotificationStepService context = this.service;
        RemoteViews bigLayout = null;
        int smallLayoutId = R.layout.notification_get_achievement_layout;
        if (useBigLayout) {
            bigLayout = new RemoteViews(context.getPackageName(), R.layout.notification_get_achievement_layout_big);
            // When an expanded layout exists, the collapsed view switches to the compact _small
            // layout; otherwise the plain layout is the only view.
            smallLayoutId = R.layout.notification_get_achievement_layout_small;
        }
        Bitmap achBitmap = BitmapLoader.load(context, this.iconId);
        RemoteViews smallLayout = new RemoteViews(context.getPackageName(), smallLayoutId);
        // If the bitmap failed to load, the layout's own default image stays in place.
        if (achBitmap != null) {
            smallLayout.setImageViewBitmap(R.id.iv_ach_icon, achBitmap);
        }
        smallLayout.setTextViewText(R.id.tv_ach_desc, this.description);
        if (bigLayout != null) {
            if (achBitmap != null) {
                bigLayout.setImageViewBitmap(R.id.iv_ach_icon, achBitmap);
            }
            bigLayout.setTextViewText(R.id.tv_ach_desc, this.description);
        }
        builder.contentView = smallLayout;
        if (bigLayout != null) {
            builder.bigContentView = bigLayout;
            // The ExpandAction style is set only from API 24, so a tablet below that gets
            // bigContentView assigned directly with no style.
            if (isCustomViewSupported()) {
                builder.setStyle(new ExpandAction());
            }
        }
    }

    @Override
    public final void applyActions(NotificationBuilder builder) {
        super.applyActions(builder);
        // super runs first so the base actions come before this one, which is appended with icon 0
        // and a label taken from a string resource.
        builder.addAction(0, this.service.getString(2131886395), this.actionIntent);
    }

    @Override
    public final Pair2 getIdAndName() {
        String id = StringResolver.resolve("", "");
        String name = StringResolver.resolve("", "");
        return new Pair2(id, name);
    }

    // decorated custom views (the expanded layout) exist from Android 7
    private static boolean isCustomViewSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }
}
