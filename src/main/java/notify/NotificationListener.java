package notify;

/** Told when the update notification changes. */
public interface NotificationListener {
    void onNotificationChanged();
}
