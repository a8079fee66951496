/*
 * Runs a subclass's execute() while holding the Lock taken from apiManager and releases it in
 * finally. A RuntimeException from execute() is not rethrown; it is sent as a message with what 2
 * to the Handler reached through apiManager.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.api.internal.zaar;

import java.util.concurrent.locks.Lock;

public abstract class ApiTaskRunnable implements Runnable {

    public final zaar apiManager;

    public ApiTaskRunnable(zaar apiManager) {
        this.apiManager = apiManager;
    }

    @Override
    public final void run() {
        Lock lock = this.apiManager.b;
        lock.lock();
        try {
            // Thread.interrupted() also clears the interrupt flag, so an interrupted run skips
            // execute() and leaves the thread uninterrupted.
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException runtimeException) {
            Handler handler = this.apiManager.a.e;
            handler.sendMessage(handler.obtainMessage(2, runtimeException));
        } finally {
            this.apiManager.b.unlock();
        }
    }

    public abstract void execute();
}
