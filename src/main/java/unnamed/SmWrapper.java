/*
 * Wraps a WrappedValue and hands equality and hashing to it, so two wrappers are equal exactly
 * when their delegates are, consistent with hashCode.
 */
package unnamed;

public final class SmWrapper {
    public final WrappedValue delegate;

    public SmWrapper(WrappedValue delegate) {
        this.delegate = delegate;
    }

    // 比較用
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SmWrapper)) return false;
        SmWrapper other = (SmWrapper) o;
        // A null delegate throws NullPointerException here.
        return this.delegate.equals(other.delegate);
    }

    // ハッシュ値
    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }
}
