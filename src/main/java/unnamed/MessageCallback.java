package unnamed;

import android.os.Message;

/** Takes the messages its handler delivers (RemoveAdActivity2). */
public interface MessageCallback {
    void handleMessage(Message message);
}
