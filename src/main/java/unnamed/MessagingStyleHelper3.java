/*
 * Static wrappers over the platform notification API: one casts an android.app.Person to
 * Parcelable, and one builds a MessagingStyle message from text, a timestamp and a sender.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.os.Parcelable;

public abstract class MessagingStyleHelper3 {
    public static Parcelable asParcelable(Person receiver) {
        // The cast works because android.app.Person implements Parcelable.
        return (Parcelable) receiver;
    }

    public static Notification.MessagingStyle.Message newMessage(CharSequence charSequence, long j, Person person) {
        return new Notification.MessagingStyle.Message(charSequence, j, person);
    }
}
