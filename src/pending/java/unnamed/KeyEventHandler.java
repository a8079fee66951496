/*
 * Links key handlers into a chain through locals. Each handler provides itself under
 * KeyHandlerLocal.key. When locals update, it takes the handler found under that key as next and
 * registers with the FocusNode found under FocusNodeLocal.key. Key-down events go to the callback
 * first and then along the chain, while key-up events are only forwarded to next.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler implements LocalsConsumer, PlacementListener, LocalProvider {

    public FocusNode host;
    public KeyEventHandler next;
    public Sortable pending;
    public final Function2 callback;

    public KeyEventHandler(Function2 callback) {
        this.callback = callback;
    }

    public final boolean dispatchKeyDown(KeyEvent keyEvent) {
        KeyEventWrapper event = new KeyEventWrapper(keyEvent);
        Boolean bool = (Boolean) this.callback.invoke(event);
        // A null or FALSE callback result counts as not handled and passes the event on to next;
        // with no next, the result is false.
        if (ObjectEquality.areEqual(bool, Boolean.TRUE)) {
            return bool.booleanValue();
        }
        KeyEventHandler keyEventHandler = this.next;
        if (keyEventHandler != null) {
            return keyEventHandler.dispatchKeyDown(keyEvent);
        }
        return false;
    }

    public final boolean dispatchKeyUp(KeyEvent keyEvent) {
        Boolean handled;
        KeyEventHandler keyEventHandler = this.next;
        if (keyEventHandler != null) {
            handled = Boolean.valueOf(keyEventHandler.dispatchKeyUp(keyEvent));
        } else {
            handled = null;
        }
        return ObjectEquality.areEqual(handled, Boolean.TRUE);
    }

    @Override
    public final CompositeBridge getKey() {
        return KeyHandlerLocal.key;
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final void onLocalsUpdated(LocalsScope scope) {
        ObjectList handlers;
        FocusNode previousHost = this.host;
        // Unregistering from the previous host before registering with the new one removes a
        // handler that moved to another host from the old host's list.
        if (previousHost != null && (handlers = previousHost.keyHandlers) != null) {
            handlers.remove(this);
        }
        FocusNode newHost = (FocusNode) scope.get(FocusNodeLocal.key);
        this.host = newHost;
        if (newHost != null && (handlers = newHost.keyHandlers) != null) {
            handlers.append(this);
        }
        this.next = (KeyEventHandler) scope.get(KeyHandlerLocal.key);
    }

    @Override
    public final void onPlaced(LayoutNode layoutNode) {
        layoutNode.getClass();
        this.pending = layoutNode.coordinates;
    }
}
