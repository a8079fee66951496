/*
 * Implements two notification styles chosen by styleType: 0 is big text and any other value is
 * inbox. In big-text mode, content holds a CharSequence; in inbox mode, it holds an ArrayList of
 * lines. apply puts the style on the platform builder. clearExtras and restoreFromExtras handle
 * the extras key for each style. getClassName returns the matching androidx class name. title and
 * summaryText come from ModifierNodeBase.
 */
package unnamed;

import android.app.Notification;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

public final class NotificationStyleCompat extends ModifierNodeBase {
    public final int styleType;
    public Object content;

    public NotificationStyleCompat(int styleType) {
        super();
        this.styleType = styleType;
        // The inbox code paths cast content to an ArrayList, and only styleType 1 creates that
        // list here.
        switch (styleType) {
            case 1:
                content = new ArrayList();
                break;
            default:
                break;
        }
    }

    @Override
    public final void apply(NotificationBuilderWrapper builder) {
        switch (styleType) {
            case 0:
                // Constructing the platform style with the builder attaches it to that builder, so
                // the style object is not needed afterwards.
                Notification.BigTextStyle style = new Notification.BigTextStyle((Notification.Builder) builder.platformBuilder)
                        .setBigContentTitle((CharSequence) title)
                        .bigText((CharSequence) content);
                // The summary is applied only when summaryTextSet is true, so an unset summary
                // never overwrites the platform default.
                if (summaryTextSet) {
                    style.setSummaryText((CharSequence) summaryText);
                }
                return;
            default:
                Notification.InboxStyle style2 = new Notification.InboxStyle((Notification.Builder) builder.platformBuilder)
                        .setBigContentTitle((CharSequence) title);
                if (summaryTextSet) {
                    style2.setSummaryText((CharSequence) summaryText);
                }
                // Lines are added in list order.
                for (Object line : (ArrayList) content) {
                    style2.addLine((CharSequence) line);
                }
                return;
        }
    }

    @Override
    public final void clearExtras(Bundle extras) {
        switch (styleType) {
            case 0:
                // The base class clears its own keys first; then the key for this style is
                // removed.
                super.clearExtras(extras);
                extras.remove("android.bigText");
                return;
            default:
                super.clearExtras(extras);
                extras.remove("android.textLines");
                return;
        }
    }

    @Override
    public final String getClassName() {
        switch (styleType) {
            case 0:
                return "androidx.core.app.NotificationCompat$BigTextStyle";
            default:
                return "androidx.core.app.NotificationCompat$InboxStyle";
        }
    }

    @Override
    public final void restoreFromExtras(Bundle extras) {
        switch (styleType) {
            case 0:
                super.restoreFromExtras(extras);
                // getCharSequence returns null when the key is missing, which leaves content null.
                content = extras.getCharSequence("android.bigText");
                return;
            default:
                super.restoreFromExtras(extras);
                ArrayList lines = (ArrayList) content;
                // The list is cleared first so restored lines replace the old ones; it stays empty
                // when the extras have no lines.
                lines.clear();
                if (extras.containsKey("android.textLines")) {
                    Collections.addAll(lines, extras.getCharSequenceArray("android.textLines"));
                }
                return;
        }
    }
}
