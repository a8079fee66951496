/*
 * Per-component record holding whether it is bound, its connection object, a queue of pending
 * requests and a restart counter. A new record starts unbound, with an empty queue and zero
 * restarts.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ServiceConnectionRecord {
    public final ComponentName componentName;

    public boolean bound;

    public NotificationSideChannel serviceConnection;

    public final ArrayDeque pendingRequests;

    public int restartCount;

    public ServiceConnectionRecord(ComponentName componentName) {
      bound = false;
      pendingRequests = new ArrayDeque();
      restartCount = 0;
      this.componentName = componentName;
    }
  }
