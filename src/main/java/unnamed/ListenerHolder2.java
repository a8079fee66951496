package unnamed;

import java.io.Serializable;

/** A mutable reference a lambda can write into. */
public final class ListenerHolder2 implements Serializable {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
