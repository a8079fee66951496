/*
 * Holds a level and two flags, with field-by-field equality, a matching hash, and a text form
 * built by shared string helpers.
 */
package unnamed;

public final class StateFlags {
    public final int level;
    public final boolean enabled;
    /**
     * This is the only mutable field, and it takes part in equals and hashCode. Changing it while
     * the object sits in a hash-based collection changes its hash.
     */
    public boolean visible;

    public StateFlags(int level, boolean enabled, boolean visible) {
        this.level = level;
        this.enabled = enabled;
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StateFlags)) {
            return false;
        }
        StateFlags casted = (StateFlags) other;
        if (this.level != casted.level) {
            return false;
        }
        if (this.enabled != casted.enabled) {
            return false;
        }
        return this.visible == casted.visible;
    }

    @Override
    public final int hashCode() {
        // Starts from level × 31, lets ErrorFactory.hashBoolean fold in enabled with factor 31,
        // and then adds the Boolean hash of visible.
        return Boolean.hashCode(this.visible) + ErrorFactory.hashBoolean(Integer.hashCode(this.level) * 31, 31, this.enabled);
    }

    @Override
    public final String toString() {
        boolean visible = this.visible;
        StringBuilder out = new StringBuilder();
        CommonUtils3.appendInt(this.level, "", "", out);
        BooleanAppender.appendBoolean("", "", out, this.enabled);
        BooleanAppender.appendBoolean("", "", out, visible);
        return CommonUtils3.finish("", "", out);
    }
}
