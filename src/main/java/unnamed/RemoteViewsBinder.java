package unnamed;

import android.widget.RemoteViews;

// Puts a notification's own views (normal, expanded, heads-up) into its builder.
public final class RemoteViewsBinder {

    public static final RemoteViewsBinder INSTANCE = new RemoteViewsBinder();

    private RemoteViewsBinder() {
    }

    public void bind(NotificationBuilder builder, RemoteViews content, RemoteViews big, RemoteViews headsUp) {
        builder.contentView = content;
        builder.bigContentView = big;
        builder.headsUpContentView = headsUp;
    }
}
