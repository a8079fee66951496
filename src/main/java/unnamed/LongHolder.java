package unnamed;

import java.io.Serializable;

/** A mutable long a lambda can write into. */
public final class LongHolder implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
