/*
 * A value record whose constructor derives cycleNext from kind. Its equals, hashCode and toString
 * cover kind, count, payload, timeMillis and flags but not cycleNext. Because cycleNext depends
 * only on kind, leaving it out of equals and hashCode cannot make equal records differ. count is
 * the only non-final field, so changing it after a record is placed in a hash-based collection
 * changes its hash code.
 */
package unnamed;

/**
 * Record of a kind, a count, a payload, a time value and flags, with an order value derived
 * from the kind.
 */
public final class StateRecord {

    /** Identifier; 1..10 have a defined order value. */
    public final int kind;

    public int count;

    public final long timeMillis;

    public final Object payload;

    public final int flags;

    /** Derived from kind: 1..8 map to the next number, 9 to 1, 10 to 0, others to MAX_VALUE. */
    public final int cycleNext;

    public StateRecord(int kind, int count, int flags, long timeMillis, Object payload) {
        this.kind = kind;
        this.count = count;
        this.payload = payload;
        this.timeMillis = timeMillis;
        this.flags = flags;

        // Kinds 1 to 8 step forward by one and 9 wraps to 1, so following cycleNext from kind 3
        // gives 4, 5, 6, 7, 8, 9, 1, 2. Kind 10 gives 0, and any other kind, such as 0 or 11,
        // gives Integer.MAX_VALUE.
        switch (kind) {
            case 1: this.cycleNext = 2; break;
            case 2: this.cycleNext = 3; break;
            case 3: this.cycleNext = 4; break;
            case 4: this.cycleNext = 5; break;
            case 5: this.cycleNext = 6; break;
            case 6: this.cycleNext = 7; break;
            case 7: this.cycleNext = 8; break;
            case 8: this.cycleNext = 9; break;
            case 9: this.cycleNext = 1; break;
            case 10: this.cycleNext = 0; break;
            default: this.cycleNext = Integer.MAX_VALUE;
        }
    }

    /** Value equality across all fields. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StateRecord)) return false;
        StateRecord other = (StateRecord) o;
        return this.kind == other.kind
                && this.count == other.count
                && ObjectEquality.areEqual(this.payload, other.payload)
                && this.timeMillis == other.timeMillis
                && this.flags == other.flags;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and folds in the next field, in the same order that equals
        // compares them; a null payload contributes 0.
        int hash = Integer.hashCode(kind) * 31;
        hash = MiscUtils.mixHash(count, hash, 31);
        hash = HashUtils.mixLongHash((hash + (payload != null ? payload.hashCode() : 0)) * 31, 31, timeMillis);
        return Integer.hashCode(flags) + hash;
    }

    @Override
    public String toString() {
        int prevValue = count;
        StringBuilder builder = new StringBuilder();
        CommonUtils3.appendInt(kind, "", "", builder);
        CommonUtils3.appendInt(prevValue, "", "", builder);
        builder.append(StringResolver.resolve("", ""));
        builder.append(payload);
        CommonUtils3.appendLongBetween(timeMillis, "", "", builder);
        CommonUtils3.appendInt(flags, "", "", builder);
        return CommonUtils3.finish("", "", builder);
    }

}
