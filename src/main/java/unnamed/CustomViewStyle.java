package unnamed;

import androidx.core.app.NotificationCompat;

// The decorated custom-view notification style (the system frame around the app's own views).
public class CustomViewStyle extends NotificationCompat.DecoratedCustomViewStyle {
}
