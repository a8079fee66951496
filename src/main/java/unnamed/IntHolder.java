package unnamed;

import java.io.Serializable;

/** A mutable int a lambda can write into. */
public final class IntHolder implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
