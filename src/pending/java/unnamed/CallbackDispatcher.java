/*
 * Holds an optional callback and runs it on demand; subclasses decide how to attach to animation
 * events.
 */
package unnamed;

public abstract class CallbackDispatcher {
    public Supplier2 callback;

    public Supplier2 getCallback() {
        return callback;
    }

    public final void invokeCallback() {
        // Read through the getter so that a subclass overriding getCallback controls what runs; a
        // null callback makes this a no-op.
        Supplier2 callback = getCallback();
        if (callback != null) {
            callback.invoke();
        }
    }

    public abstract void attach(AnimationEvent animationEvent);

    public void setCallback(Supplier2 supplier2) {
        this.callback = supplier2;
    }
}
