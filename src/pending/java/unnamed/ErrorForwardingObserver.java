/*
 * Handles the result of a font metadata load for a shared LoaderState. Errors go to the owning
 * CompatLoader. On success it builds a processor, sets loadState to 1 and posts the pending
 * callbacks to the main handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ErrorForwardingObserver extends AppUtils3 {
    public final LoaderState state;

    public ErrorForwardingObserver(LoaderState state) {
        this.state = state;
    }

    @Override
    public final void onError(Throwable e) {
        ((CompatLoader) this.state.owner).onLoadFailed(e);
    }

    @Override
    public final void handleEvent(FontManager metadata) {
        LoaderState state = this.state;
        state.metadata = metadata;
        // On API 34 and later the last argument comes from a separate factory.
        ExecutionNode processor = new ExecutionNode((FontManager) state.metadata, ((CompatLoader) state.owner).spanFactory, ((CompatLoader) state.owner).glyphChecker, Build.VERSION.SDK_INT >= 34 ? Api34Support.create() : CommonUtils2.createDefault());
        state.processor = processor;
        CompatLoader loader = (CompatLoader) state.owner;
        ArrayList callbacks = new ArrayList();

        ((ReadWriteLock) loader.initLock).writeLock().lock();
        // The state change and the move of the pending callbacks happen together under the write
        // lock; the post runs after the lock is released.
        try {
            loader.loadState = 1;
            callbacks.addAll(loader.pendingCallbacks);
            loader.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) loader.initLock).writeLock().unlock();
        }
        loader.mainHandler.post(new DispatchTaskLibraryParts(callbacks, loader.loadState, null));
    }
}
