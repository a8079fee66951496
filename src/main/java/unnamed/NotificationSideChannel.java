/*
 * Binder interface whose descriptor is a dotted class name, built by replacing each '$' with '.'.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
