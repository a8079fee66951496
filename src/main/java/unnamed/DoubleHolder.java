package unnamed;

import java.io.Serializable;

/** A mutable double a lambda can write into. */
public final class DoubleHolder implements Serializable {
    public double value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
