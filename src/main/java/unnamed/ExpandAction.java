package unnamed;

import androidx.core.app.NotificationCompat;

/** The expandable custom-view style of the achievement notification. */
public final class ExpandAction extends NotificationCompat.DecoratedCustomViewStyle {
}
