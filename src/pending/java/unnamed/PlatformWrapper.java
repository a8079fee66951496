/*
 * Wraps a platform input-configuration object in InputConfigWrapper, using the
 * InputConfigWrapperApi31 subclass on API 31 and later, and forwards equality, hashing and text to
 * it.
 */
package unnamed;

import android.os.Build;

public final class PlatformWrapper {
    public final InputConfigWrapper delegate;

    public PlatformWrapper(InputConfigWrapper delegate) {
        this.delegate = delegate;
    }

    public static PlatformWrapper wrap(Object underlying) {
        // A null underlying object yields a null wrapper instead of one with an empty delegate.
        if (underlying == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= 31) {
            return new PlatformWrapper(new InputConfigWrapperApi31(underlying));
        }

        return new PlatformWrapper(new InputConfigWrapper(underlying));
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PlatformWrapper)) return false;
        PlatformWrapper other = (PlatformWrapper) o;
        return this.delegate.equals(other.delegate);
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate's configuration while equals uses delegate.equals, so the two stay
        // consistent only while that equals compares configurations.
        return delegate.configuration.hashCode();
    }

    @Override
    public final String toString() {
        return delegate.configuration.toString();
    }
}
