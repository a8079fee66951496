package unnamed;

/**
 * A pending message from a fragment or dialog to its host: a code and a value. Callers name the pair
 * differently (what/payload, kind/value, status/value); each one uses its own pair consistently.
 */
public class PendingState {
    public int what;
    public Object payload;
    public int kind;
    public int status;
    public Object value;
    public final int capacity;
    public final boolean sticky;

    public PendingState(int capacity, boolean sticky) {
        this.capacity = capacity;
        this.sticky = sticky;
    }

    public PendingState(int capacity) {
        this(capacity, false);
    }

    /** The code of the message, whichever pair was used to set it. */
    public int code() {
        return what != 0 ? what : kind != 0 ? kind : status;
    }

    /** The value of the message, whichever pair was used to set it. */
    public Object data() {
        return payload != null ? payload : value;
    }

    public synchronized void clear() {
        what = 0;
        kind = 0;
        status = 0;
        payload = null;
        value = null;
    }
}
