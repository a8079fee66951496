/*
 * Handles messages on a Looper for one of two owners, chosen by mode. In mode 0 the owner is a
 * zaaz: message 1 runs a check and an action under its lock, and message 2 calls i(). In any other
 * mode the owner is a zabd: message 1 runs a StateTransition under its lock only while the state
 * still matches, and message 2 rethrows a RuntimeException. Unknown ids are only logged.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.api.internal.zaaz;
import com.google.android.gms.common.api.internal.zabd;
import com.google.android.gms.internal.base.zao;

import java.util.concurrent.locks.ReentrantLock;

public final class ApiClientHandler extends zao {
  /**
   * 0 requires the owner to be a zaaz; any other value requires a zabd, otherwise the cast fails
   * in handleMessage.
   */
  public final int mode;
  public final Object owner;

  public ApiClientHandler(Object owner, Looper looper, int mode) {
    super(looper);
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (mode) {
      case 0:
        zaaz client = (zaaz) this.owner;
        int what = msg.what;
        if (what != 1) {
          if (what != 2) {
            int length = String.valueOf(what).length();
            // 20 is the length of the text "Unknown message id: ", so the builder fits the prefix
            // plus the digits of the id.
            StringBuilder sb =
                new StringBuilder(length + 20);
            sb.append("Unknown message id: ");
            sb.append(what);
            Log.w("GoogleApiClientImpl", sb.toString());
            return;
          }
          client.i();
          return;
        }
        // The lock is taken before the try so that finally only unlocks a lock that was actually
        // acquired.
        ReentrantLock reentrantLock = client.b;
        reentrantLock.lock();
        try {
          if (client.g()) {
            client.l();
          }
          return;
        } finally {
          reentrantLock.unlock();
        }
      default:
        int what2 = msg.what;
        if (what2 == 1) {
          StateTransition transition = (StateTransition) msg.obj;
          zabd stateManager = (zabd) this.owner;
          stateManager.a.lock();
          try {
            // A transition posted for an earlier state is dropped if the state changed before the
            // message ran; the lock is released in finally even if execute throws.
            if (stateManager.k == transition.expectedState) {
              transition.execute();
            }
            return;
          } finally {
            stateManager.a.unlock();
          }
        } else if (what2 == 2) {
          // Rethrows the exception carried in the message so that it surfaces on this looper's
          // thread.
          throw ((RuntimeException) msg.obj);
        } else {
          int length2 = String.valueOf(what2).length();
          StringBuilder sb2 =
              new StringBuilder(length2 + 20);
          sb2.append("Unknown message id: ");
          sb2.append(what2);
          Log.w("GACStateManager", sb2.toString());
          return;
        }
    }
  }
}
