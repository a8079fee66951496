/*
 * Immutable pair of OutConfig values, one primary and one secondary. Equality, hashing and the
 * text form all depend on both parts.
 */
package unnamed;

public final class DualOutConfig {
    public final OutConfig primaryOutConfig;
    public final OutConfig secondaryOutConfig;

    public DualOutConfig(OutConfig primaryOutConfig, OutConfig secondaryOutConfig) {
        this.primaryOutConfig = primaryOutConfig;
        this.secondaryOutConfig = secondaryOutConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof DualOutConfig) {
                DualOutConfig config = (DualOutConfig) obj;
                // Order matters: swapping primary and secondary gives unequal objects. The
                // constructor accepts nulls unchecked, and a null primary throws
                // NullPointerException here.
                if (primaryOutConfig.equals(config.primaryOutConfig) && secondaryOutConfig.equals(config.secondaryOutConfig)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the odd constant 1000003. The int product wraps on overflow, and
        // equal pairs still get equal hashes.
        return (primaryOutConfig.hashCode() ^ 1000003) * 1000003 ^ secondaryOutConfig.hashCode();
    }

    @Override
    public final String toString() {
        return "DualOutConfig{primaryOutConfig=" + primaryOutConfig + ", secondaryOutConfig=" + secondaryOutConfig + "}";
    }
}
