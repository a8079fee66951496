/*
 * Immutable pair of an int key and a boolean flag whose equality and hash both cover the two
 * fields.
 */
package unnamed;

public final class KeyFlagPair {
    public final int key;
    public final boolean enabled;

    public KeyFlagPair(int key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null && KeyFlagPair.class == other.getClass()) {
                KeyFlagPair keyFlagPair = (KeyFlagPair) other;
                return this.key == keyFlagPair.key && this.enabled == keyFlagPair.enabled;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag adds 1 to key times 31, so key 3 hashes to 94 when enabled and 93 when
        // disabled.
        return (this.key * 31) + (this.enabled ? 1 : 0);
    }
}
