/*
 * Static wrappers over the platform Notification.CallStyle API. Three factories build incoming,
 * ongoing or screening call styles from a Person and the PendingIntents fired by its buttons. The
 * setters pass a color hint, video flag, verification icon or text to the given style and return
 * what the platform setter returns, so calls can be chained. No state is kept; every call goes
 * straight to the platform.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.graphics.drawable.Icon;

public abstract class CallStyleCompat {
    /**
     * The decline intent is passed before the answer intent, the order forIncomingCall takes.
     */
    public static Notification.CallStyle createIncomingCall(Person person, PendingIntent declineIntent, PendingIntent answerIntent) {
        return Notification.CallStyle.forIncomingCall(person, declineIntent, answerIntent);
    }

    public static Notification.CallStyle createOngoingCall(Person person, PendingIntent pendingIntent) {
        return Notification.CallStyle.forOngoingCall(person, pendingIntent);
    }

    public static Notification.CallStyle createScreeningCall(Person person, PendingIntent hangUpIntent, PendingIntent answerIntent) {
        return Notification.CallStyle.forScreeningCall(person, hangUpIntent, answerIntent);
    }

    public static Notification.CallStyle setAnswerButtonColor(Notification.CallStyle callStyle, int color) {
        return callStyle.setAnswerButtonColorHint(color);
    }

    public static Notification.CallStyle setDeclineButtonColor(Notification.CallStyle callStyle, int color) {
        return callStyle.setDeclineButtonColorHint(color);
    }

    public static Notification.CallStyle setIsVideo(Notification.CallStyle callStyle, boolean isVideo) {
        return callStyle.setIsVideo(isVideo);
    }

    public static Notification.CallStyle setVerificationIcon(Notification.CallStyle callStyle, Icon icon) {
        return callStyle.setVerificationIcon(icon);
    }

    public static Notification.CallStyle setVerificationText(Notification.CallStyle callStyle, CharSequence charSequence) {
        return callStyle.setVerificationText(charSequence);
    }
}
