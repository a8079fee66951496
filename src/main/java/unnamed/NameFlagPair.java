/*
 * Value holder pairing two strings with a mutable flag. Equality and hashCode both include all
 * three fields, so setting flagged on an instance already stored in a hash-based collection
 * changes its hash.
 */
package unnamed;

public final class NameFlagPair {
    public final String key;
    public final String value;
    public boolean flagged;

    public NameFlagPair(String key, String value) {
        StringResolver.resolve("", "");
        // getClass() throws NullPointerException when value is null. The key, by contrast, may be
        // null.
        value.getClass();
        this.key = key;
        this.value = value;
        // Every new instance starts unflagged.
        this.flagged = false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NameFlagPair)) {
            return false;
        }
        NameFlagPair other = (NameFlagPair) o;
        if (!ObjectEquality.areEqual(key, other.key)) {
            return false;
        }
        if (!ObjectEquality.areEqual(value, other.value)) {
            return false;
        }
        return flagged == other.flagged;
    }

    @Override
    public final int hashCode() {
        String str = key;
        // A null key contributes 0 before the multiplication by 31, and the flag's hash is added
        // last.
        return Boolean.hashCode(flagged) + Utils.hashCombineString(((str == null ? 0 : str.hashCode()) * 31), 31, value);
    }

    @Override
    public final String toString() {
        boolean isFlagged = flagged;
        StringBuilder sb = new StringBuilder();
        CommonUtils3.appendConcat("", "", sb, key);
        CommonUtils3.appendConcat("", "", sb, value);
        BooleanAppender.appendBoolean("", "", sb, isFlagged);
        return CommonUtils3.appendAndGet("", "", sb);
    }
}
