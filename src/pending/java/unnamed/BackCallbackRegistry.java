/*
 * Keeps at most one OnBackInvokedCallback registered with a view's back dispatcher, and removes it
 * on request. The callback field holds the registered instance and also blocks a second
 * registration until unregisterCallback clears it.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistry {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackEventHandler handler) {
        Objects.requireNonNull(handler);
        // Wraps the handler in a BackCallback with mode 2.
        return new BackCallback(handler, 2);
    }

    public void registerCallback(BackEventHandler handler, View view, boolean highPriority) {
        // Repeated calls are ignored while a callback is held.
        if (this.callback != null) {
            return;
        }
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY and 0 is PRIORITY_DEFAULT.
        int priority = highPriority ? 1000000 : 0;
        OnBackInvokedCallback createdCallback = createCallback(handler);
        this.callback = createdCallback;
        dispatcher.registerOnBackInvokedCallback(priority, createdCallback);
    }

    public void unregisterCallback(View view) {
        // With no dispatcher, the field stays set, so registerCallback keeps refusing until a
        // later unregister succeeds.
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
