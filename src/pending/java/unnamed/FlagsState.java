/*
 * Mutable holder of four boolean flags and a long timestamp, with equals, hashCode and toString
 * over all five fields.
 */
package unnamed;

public final class FlagsState {

    public boolean enabled;
    public boolean visible;
    public boolean muted;
    public boolean locked;
    public long timestamp;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlagsState)) {
            return false;
        }
        FlagsState flagsState = (FlagsState) o;
        // Every field takes part in equality. Changing any field after the object is placed in a
        // hashed collection changes its hash and leaves it unfindable there.
        if (this.enabled != flagsState.enabled || this.visible != flagsState.visible || this.muted != flagsState.muted || this.locked != flagsState.locked || this.timestamp != flagsState.timestamp) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(enabled) times 31 and folds in visible, muted and locked
        // through ErrorFactory.hashCombineBoolean with multiplier 31. It then adds
        // Long.hashCode(timestamp), which xors the high and low 32 bits.
        return Long.hashCode(this.timestamp) + ErrorFactory.hashCombineBoolean(ErrorFactory.hashCombineBoolean(ErrorFactory.hashCombineBoolean(Boolean.hashCode(this.enabled) * 31, 31, this.visible), 31, this.muted), 31, this.locked);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        BooleanAppender.appendBoolean("", "", sb, this.enabled);
        BooleanAppender.appendBoolean("", "", sb, this.visible);
        BooleanAppender.appendBoolean("", "76CSuakM", sb, this.muted);
        BooleanAppender.appendBoolean("", "", sb, this.locked);
        SqlBuilder.appendLong(this.timestamp, "", "", sb);
        return CommonUtils3.appendAndGet("", "", sb);
    }
}
