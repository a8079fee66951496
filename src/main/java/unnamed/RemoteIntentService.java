/*
 * Marker interface for a binder service interface; it declares nothing beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteIntentService extends IInterface {
}
