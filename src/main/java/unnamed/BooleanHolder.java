package unnamed;

import java.io.Serializable;

/** A mutable boolean a lambda can write into. */
public final class BooleanHolder implements Serializable {
    public boolean value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
