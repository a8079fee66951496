/*
 * Completes a binder connection on the owner's shared ConnectionState. It converts the binder to
 * the service interface, links the death recipient and clears the binding mark. It then runs every
 * task queued before the call, in order, and empties the queue.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderConnectTask extends AbstractConnectTask {
    public final IBinder binder;
    public final ConnectionHolder owner;

    public BinderConnectTask(ConnectionHolder connectionHolder, IBinder iBinder) {
        this.owner = connectionHolder;
        this.binder = iBinder;
    }

    @Override // unnamed.AbstractConnectTask
    public final void onConnected() {
        // The owner's state must be a ConnectionState, or this cast throws.
        ConnectionState connectionState = (ConnectionState) this.owner.state;
        connectionState.service = (IInterface) connectionState.binderConverter.asInterface(this.binder);
        connectionState.logger.debug("linkToDeath");
        try {
            // A failed link is only logged, so the connection still proceeds and the queued tasks
            // still run.
            connectionState.service.asBinder().linkToDeath(connectionState.deathRecipient, 0);
        } catch (RemoteException e) {
            connectionState.logger.error(e, "linkToDeath failed");
        }
        connectionState.binding = false;
        ArrayList pendingTasks = connectionState.pendingTasks;
        int size = pendingTasks.size();
        int i = 0;
        // Size is read once, so tasks added while this loop runs are not executed and are dropped
        // by the clear below.
        while (i < size) {
            Object task = pendingTasks.get(i);
            i++;
            ((Runnable) task).run();
        }
        connectionState.pendingTasks.clear();
    }
}
