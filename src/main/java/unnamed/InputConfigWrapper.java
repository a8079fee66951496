/*
 * Wraps a camera input configuration so equality, hashing and text all come from that
 * configuration.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;

import java.util.Objects;

public class InputConfigWrapper {
    public final InputConfiguration configuration;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InputConfigWrapper)) {
            return false;
        }
        return Objects.equals(this.configuration, ((InputConfigWrapper) obj).configuration);
    }

    @Override
    public final int hashCode() {
        return this.configuration.hashCode();
    }

    @Override
    public final String toString() {
        return this.configuration.toString();
    }

    /**
     * Casts the argument, so anything but an InputConfiguration throws ClassCastException;
     * hashCode and toString then need it non-null.
     */
    public InputConfigWrapper(Object obj) {
        this.configuration = (InputConfiguration) obj;
    }
}
