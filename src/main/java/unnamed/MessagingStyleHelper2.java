/*
 * Adds a message to the style's history through addHistoricMessage and returns the style that call
 * returns, so calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleHelper2 {
    public static Notification.MessagingStyle appendHistoricMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        return messagingStyle.addHistoricMessage(message);
    }
}
