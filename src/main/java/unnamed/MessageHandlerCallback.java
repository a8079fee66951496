/*
 * Contract for passing an android.os.Message to an implementer.
 */
package unnamed;

import android.os.Message;

public interface MessageHandlerCallback {
    void handleMessage(Message msg);
}
